/*
 * Draws one dot per ViewPager page, with the current page filled and the others outlined, and
 * keeps the dots in step with the pager. setViewPager registers this view as the pager's
 * page-change listener, so onPageSelected updates currentPage and redraws. All three page
 * callbacks are then passed on to the optional listener set through setOnPageChangeListener. The
 * dot count is read from the pager's adapter on every measure and draw, so notifyDataSetChanged
 * only needs to request layout and a redraw. setViewPager has to run before setCurrentItem, which
 * uses the stored pager.
 */
package com.renrenor.www.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点指示器：ViewPager每页一个圆点，当前页实心，其余空心
 */
public class CirclePageIndicator extends View implements PageIndicator {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The radius is 4dp, so at density 2 it is 8 pixels; the outline stroke below is 1dp wide.
        radius = 4 * density;
        fillPaint.setColor(0xffffffff);
        strokePaint.setColor(0xffffffff);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Detaching from the previous pager first stops it from still driving this indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's own position, so the filled dot is right before any page event
        // arrives.
        currentPage = view.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    private int count() {
        // Gives zero dots when no pager or no adapter is attached, so measuring and drawing still
        // work before setup.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes 2 radii and each gap between dots takes 2 radii, so n dots span (4n - 2)
        // radii. For example, 3 dots at radius 8 give 10 * 8 = 80 pixels, plus padding and 1
        // pixel. The max keeps zero dots from producing a negative width.
        int width = (int) (getPaddingLeft() + getPaddingRight() + Math.max(0, count() * 4 - 2) * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        // 圆点间距为一个直径，整排居中
        float left = (getWidth() - Math.max(0, count * 4 - 2) * radius) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Dot centres are 4 radii apart. For example, with width 100, 3 dots and radius 8,
            // left = (100 - 80) / 2 + 8 = 18, so the centres fall at x = 18, 50 and 82.
            float x = left + i * 4 * radius;
            canvas.drawCircle(x, y, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // This is the only place where currentPage follows swipes; the scroll callbacks are only
        // forwarded.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
