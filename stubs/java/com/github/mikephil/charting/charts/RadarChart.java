// Stand-in for MPAndroidChart 2.x (not served by any registry), written for this project: keeps its
// radar data, its y axis and the web settings the app sets; no chart is drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;

public class RadarChart extends Chart<RadarData> {

    private final YAxis yAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = 0xff7a7a7a;
    private int webColorInner = 0xff7a7a7a;
    private int webAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    /**
     * The web setters only store values that nothing reads; MPAndroidChart draws the radar web
     * with them.
     */
    public void setWebLineWidth(float width) {
        this.webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        this.webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        this.webColor = color;
    }

    public void setWebColorInner(int color) {
        this.webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        this.webAlpha = alpha;
    }
}
