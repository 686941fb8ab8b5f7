/*
 * Shows one student's answer sheet for a case by feeding server data into a local HTML page in a
 * WebView. onCreate resolves the selected student, sets the title from the "tngName" extra, sets
 * up the WebView with JavaScript and a "demo" bridge, loads the answersheet.html asset and calls
 * loadData. loadData asks HomeWorkApi for the sheet by the "tngCaseUuid" extra and the student,
 * then calls the page's wave function with the raw response and the "tngType" extra.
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

public class StudentAnswerSheetActivity extends BaseFragmentActivity {
	private WebView mWebView;
	/**
	 * Created with the activity on the main thread, so work posted here runs on the UI thread
	 * where the WebView must be touched.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Holds the last non-empty response, and it is read later when the posted JavaScript call
	 * runs.
	 */
	String JsonData = "";
	HomeWorkApi homeWorkApi;
	StudentEx studentEx;
	MultiStateView multiStateView;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_student_answer_sheet);
		setSystemBarColor(getResources().getColor(R.color.blue_statusbar));
		// 加载提示
		multiStateView = (MultiStateView) findViewById(R.id.multi_state_view);
		// 返回按钮
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 刷新按钮
		findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refresh reloads with the student chosen in onCreate.
				loadData(studentEx);
			}
		});
		// 获取当前选中的学生
		int index = CApp.getIns().getIndex();
		studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
		// 设置标题和学生姓名
		TextView title = ((TextView) findViewById(R.id.title));
		// The title is "<tngName>-<student name>", and a missing extra shows as "null".
		title.setText(getIntent().getStringExtra("tngName") + "-" + studentEx.getStuName());
		// 初始化接口
		homeWorkApi = new HomeWorkApi(this);
		// webView
		mWebView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = mWebView.getSettings();
		// Turn off password and form data saving
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		// Enable the normally disabled JavaScript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		// Chrome client that confirms JavaScript alerts silently
		mWebView.setWebChromeClient(new MyWebChromeClient());
		// The page sees this object as window.demo. Only methods marked @JavascriptInterface are
		// callable from script.
		mWebView.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
		// The page is loaded before any data arrives. The data is pushed in later through a
		// javascript: URL.
		mWebView.loadUrl("file:///android_asset/answersheet.html");
		// 加载数据
		loadData(studentEx);
	}

	/**
	 * 加载数据
	 * 
	 * @param studentEx
	 */
	private void loadData(final StudentEx studentEx) {
		multiStateView.setViewState(MultiStateView.ViewState.LOADING);
		multiStateView.setTryListening(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				multiStateView.setViewState(MultiStateView.ViewState.LOADING);
				loadData(studentEx);
			}
		});
		homeWorkApi.getStuAnsPaper(getIntent().getStringExtra("tngCaseUuid"), studentEx.getGuuid(), studentEx.getClassUuid(),
				new ResponseResult<String>() {
					@Override
					public void succeedResponse(String obj) {
						// Null, "" and "[]" all count as no answer sheet and show EMPTY instead of
						// calling the page.
						if (obj != null && !obj.equals("") && !obj.equals("[]")) {
							JsonData = obj;
							multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									String type = getIntent().getStringExtra("tngType");
									// Both values are spliced into the script text unquoted, so
									// they must already be valid JavaScript. For example,
									// "[{...}]" and "2" become javascript:wave([{...}],2).
									mWebView.loadUrl("javascript:wave(" + JsonData + "," + type + ")");
								}
							});
						} else {
							multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
						}
					}

					@Override
					public void failResponse(String error) {
						ToastUtil.showToast(StudentAnswerSheetActivity.this, error);
						multiStateView.setViewState(MultiStateView.ViewState.ERROR);
					}
				});
	}

	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Confirming and returning true closes the alert at once without a dialog, so the
			// page's script carries on.
			result.confirm();
			return true;
		}
	}

	final class DemoJavaScriptInterface {
		@JavascriptInterface
		public void clickOnAndroid() {
			mHandler.post(new Runnable() {
				public void run() {
				}
			});
		}
	}

}
