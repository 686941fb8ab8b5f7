/*
 * A WebView with a thin horizontal ProgressBar laid along its top edge. Callers reach the bar
 * through getProgressBar and set its progress themselves, on a scale of 0 to 100.
 */
package com.renrenor.www.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 顶部带横向加载进度条的WebView
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // The bar is 3dp tall, which is 9 pixels at density 3.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // AbsoluteLayout params place the bar at x 0 and y 0 and stretch it across the full width.
        addView(progressBar, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
