/*
 * Shows a web page in a ProgressWebView with a title bar, a back button and a refresh button. The
 * page address and title come from the launching Intent extras "Path" and "Title". Both the first
 * load and each refresh post a message to handler, which shows the progress bar and loads
 * queryPath 200 ms later; onDestroy removes any pending message. The WebViewClient intercepts
 * custom-scheme links and, for the Token_Invalid host, shows a notice and restarts the app.
 */
package com.jn.xqb.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renrenor.www.common.Common;
import com.renrenor.www.common.LogUtils;
import com.renrenor.www.widget.ProgressWebView;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.utils.TShow;

public class WebActivity extends BaseActivity {
    ProgressWebView progressWebView;
    String queryPath;
    /**
     * Every message reloads queryPath whatever its what value; only what 0 is ever posted.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressWebView.getProgressBar().setVisibility(View.VISIBLE);
            progressWebView.loadUrl(queryPath);
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressWebView = (ProgressWebView) findViewById(R.id.webview);
        WebSettings webSettings = progressWebView.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With LOAD_NO_CACHE, each load, refresh included, fetches from the network instead of the
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "");

        queryPath = getIntent().getStringExtra("Path");
        String title = getIntent().getStringExtra("Title");
        TextView titleName = (TextView) findViewById(R.id.title);
        titleName.setText(title);
        LogUtils.d(queryPath);
        findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posting instead of calling loadUrl directly makes refresh go through the same
                // progress-bar reset in handleMessage.
                handler.sendEmptyMessageDelayed(0, 200);
            }

        });
        progressWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressWebView.getProgressBar().setProgress(newProgress);
                // Progress 100 hides the bar; any lower value shows it again, so a new navigation
                // brings it back.
                if (newProgress == 100) {
                    progressWebView.getProgressBar().setVisibility(View.GONE);
                } else {
                    if (progressWebView.getProgressBar().getVisibility() == View.GONE)
                        progressWebView.getProgressBar().setVisibility(View.VISIBLE);
                }
            }
        });
        progressWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                boolean isValid = false;
                // URLs with the renrenor scheme are always consumed and never loaded. Hosts other
                // than Token_Invalid are dropped silently.
                if ("renrenor".equals(uri.getScheme())) {
                    isValid = true;
                    String error_code = uri.getHost();
                    if ("Token_Invalid".equals(error_code)) {
                        TShow.show("您的账号在另一地点登陆,或者登陆超时!\n\r请重新登陆");
                        // Every activity is finished before the restart, so the user comes back to
                        // a fresh start.
                        CApp.getIns().finishAllActivity();
                        Common.restartApplication(WebActivity.this);
                    }
                }
                // True tells the WebView that this code handled the URL; false lets the WebView
                // load it normally.
                return isValid;
            }
        });

        // The first load takes the same delayed path as refresh.
        handler.sendEmptyMessageDelayed(0, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending load so that handleMessage does not run against a destroyed WebView.
        handler.removeMessages(0);
    }
}
