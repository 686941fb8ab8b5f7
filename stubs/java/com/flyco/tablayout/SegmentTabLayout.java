// Stand-in for FlycoTabLayout (not served by any registry), written for this project: a row
// of TextView segments inside a rounded outline. The selected segment is filled with the
// accent colour and has white text; the others are white with accent-coloured text.
// Clicking a segment selects it and calls onTabSelect, or onTabReselect when it already was;
// setCurrentTab selects without calling the listener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {

    private static final int ACCENT = 0xff3f9cf0;

    private final float density;
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Styling below is fixed and attrs reach only the LinearLayout, unlike FlycoTabLayout, which
     * reads its tl_ colour, corner radius and padding attributes from XML.
     */
    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        int pad = dp(1);
        setPadding(pad, pad, pad, pad);
        GradientDrawable outline = new GradientDrawable();
        outline.setColor(Color.WHITE);
        outline.setStroke(dp(1), ACCENT);
        outline.setCornerRadius(dp(4));
        setBackground(outline);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        // Here null only clears the row, and an empty array leaves it empty; FlycoTabLayout throws
        // IllegalStateException for null or empty titles.
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setPadding(dp(8), dp(6), dp(8), dp(6));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSegmentClick(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setCurrentTab(int position) {
        if (position < 0 || (getChildCount() > 0 && position >= getChildCount())) {
            return;
        }
        currentTab = position;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return getChildCount();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void onSegmentClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        currentTab = position;
        updateTabs();
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean on = i == currentTab;
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(on ? ACCENT : Color.WHITE);
            bg.setCornerRadius(dp(3));
            tab.setBackground(bg);
            tab.setTextColor(on ? Color.WHITE : ACCENT);
            tab.setSelected(on);
        }
    }

    private int dp(float value) {
        return Math.round(value * density);
    }
}
