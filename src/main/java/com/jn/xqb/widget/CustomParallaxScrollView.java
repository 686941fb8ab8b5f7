/*
 * ScrollView that forwards every scroll change to one optional listener, passing itself with the
 * new and old offsets.
 */
package com.jn.xqb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时通知监听者的ScrollView（页面据此让标题栏渐变）
 */
public class CustomParallaxScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public CustomParallaxScrollView(Context context) {
        super(context);
    }

    public CustomParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScrollViewListener {
        void onScrollChanged(CustomParallaxScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Only one listener is kept. A new call replaces the old one, and null removes it.
     */
    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // super runs first, so the view's own scroll handling is done before the listener sees the
        // offsets.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
