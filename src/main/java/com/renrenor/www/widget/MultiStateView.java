/*
 * A FrameLayout that holds one content view plus inflated error, empty and loading views, and
 * shows only the one that matches the current state. The constructor inflates the three fixed
 * views into slots 1 to 3. Slot 0 is filled by whatever child the layout adds, through the addView
 * override. setViewState walks every slot, makes the matching one visible and hides the rest;
 * slots that are still null are skipped.
 */
package com.renrenor.www.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.renrenor.www.common.R;

/**
 * 多状态布局：内容（布局里的子View）、出错、空、加载中，一次只显示一个
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    /** 旧版页面用的状态名，次序与上面的数值一致 */
    public enum ViewState {
        CONTENT, ERROR, EMPTY, LOADING
    }

    /**
     * Indexed by state value; slot 0 has no layout because the content comes from the layout's
     * children.
     */
    private static final int[] LAYOUTS = {0, R.layout.msv_error, R.layout.msv_empty, R.layout.msv_loading};

    private final View[] views = new View[LAYOUTS.length];
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 1; i < LAYOUTS.length; i++) {
            views[i] = LayoutInflater.from(context).inflate(LAYOUTS[i], this, false);
            views[i].setVisibility(GONE);
            // Calls super.addView so these views bypass the override below and do not replace the
            // content slot.
            super.addView(views[i], -1, views[i].getLayoutParams());
        }
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // 布局里写的子View就是内容
        views[VIEW_STATE_CONTENT] = child;
        // A child added after the state has moved away from content starts hidden.
        child.setVisibility(viewState == VIEW_STATE_CONTENT ? VISIBLE : GONE);
        super.addView(child, index, params);
    }

    public View getView(int state) {
        return views[state];
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        // Relies on the enum order matching the int constants; for example, LOADING.ordinal() is
        // 3.
        setViewState(state.ordinal());
    }

    /** 出错时点击重试 */
    public void setTryListening(OnClickListener listener) {
        views[VIEW_STATE_ERROR].setOnClickListener(listener);
    }

    public void setViewState(int state) {
        // Any int is stored as it is; a value outside 0 to 3 matches no slot and so hides every
        // view.
        viewState = state;
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setVisibility(i == state ? VISIBLE : GONE);
            }
        }
    }
}
