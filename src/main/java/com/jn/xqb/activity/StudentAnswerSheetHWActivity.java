/*
 * Shows one student's homework or exam answer sheet by loading a bundled HTML page into a WebView
 * and passing it JSON fetched from the server. onCreate picks the current student, sets the title
 * from intent extras, configures the WebView and calls loadData. loadData moves the MultiStateView
 * through loading, content, empty or error states, and on success calls the page's wave function
 * through a javascript: URL.
 */
package com.jn.xqb.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.jn.api.HomeWorkApi;
import com.jn.api.ResponseResult;
import com.jn.modle.StudentEx;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.widget.MultiStateView;

public class StudentAnswerSheetHWActivity extends BaseFragmentActivity {
	MultiStateView multiStateView;
	StudentEx studentEx;
	private WebView mWebView;//webview
	private Handler mHandler = new Handler();
	HomeWorkApi homeWorkApi;
	/**
	 * Holds the last non-empty response so the posted Runnable can read it after the callback
	 * returns.
	 */
	String JsonData="";
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_student_answer_sheet_hw);
		setSystemBarColor(getResources().getColor(R.color.purple_statusbar));
		multiStateView = (MultiStateView) findViewById(R.id.multi_state_view);
		
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData(studentEx);
			}
		});

		// The student is picked by the index stored in the app singleton, so that position must
		// already exist in the student list.
		int index = CApp.getIns().getIndex();
		studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
		//设置标题
		TextView title=(TextView)findViewById(R.id.title);
		title.setText(getIntent().getStringExtra("tngName")+"-"+studentEx.getStuName());
		
		homeWorkApi = new HomeWorkApi(this);
		//WebView加载web资源
		mWebView = (WebView) findViewById(R.id.webview);
		//允许js执行
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		mWebView.setWebChromeClient(new MyWebChromeClient());
		//把Java中的方法加到JS中
		mWebView.addJavascriptInterface(new DemoJavaScriptInterface(), "demo"); 
		mWebView.loadUrl("file:///android_asset/answersheet.html");
		//加载数据
		loadData(studentEx);
	}

	//加载数据
	private void loadData(final StudentEx studentEx) {
		multiStateView.setViewState(MultiStateView.ViewState.LOADING);
		// The retry button calls loadData again with the same student, which sets LOADING and
		// replaces this listener.
		multiStateView.setTryListening(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				multiStateView.setViewState(MultiStateView.ViewState.LOADING);
				loadData(studentEx);
			}
		});
		//作业考试答卷数据
		homeWorkApi.getStuAnsPaper(getIntent().getStringExtra("tngCaseUuid"), studentEx.getGuuid(), studentEx.getClassUuid(), new ResponseResult<String>() {
			@Override
			public void succeedResponse(String obj) {
				// Null, an empty string and "[]" all count as no answers, so the page is not
				// called and the empty state is shown.
				if (obj!=null&&!obj.equals("")&&!obj.equals("[]")) {
					JsonData=obj;
					multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
					mHandler.post(new Runnable() {
						public void run() {
							String type=getIntent().getStringExtra("tngType");
								// Both values are concatenated without quotes, so the call comes
								// out as wave(<json>,<type>), for example wave([...],1).
								mWebView.loadUrl("javascript:wave(" + JsonData + "," + type + ")");
						}
					});
				} else {
					multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
				}
			}

			@Override
			public void failResponse(String error) {
				ToastUtil.showToast(StudentAnswerSheetHWActivity.this, error);
				// On failure the server message is shown as a toast and the view switches to
				// ERROR.
				multiStateView.setViewState(MultiStateView.ViewState.ERROR);
			}
		});
	}
	//重写 onJsAlert
	//这个是专门用来处理 alert的 相当于JS 中调用 alert（string）方法
	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
		{
			// Confirming the result and returning true marks the alert as handled, so no native
			// dialog appears and the script carries on.
			result.confirm();
			return true;
		}
	}

	/**
	 * Page script reaches this object as "demo", and can call only the methods marked with
	 * JavascriptInterface.
	 */
	final class DemoJavaScriptInterface  {
		@JavascriptInterface
		public void clickOnAndroid() {
			mHandler.post(new Runnable() {
				public void run() {
				}
			});
		}
	}
}
