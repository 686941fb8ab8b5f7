// Stand-in for MPAndroidChart 2.x (not served by any registry), written for this project.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.FillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> implements ILineDataSet {

    private float circleSize = 8f;
    private int circleColor = 0xff8ceaff;
    private int circleColorHole = 0xffffffff;
    private boolean drawCircles = true;
    private boolean drawCubic;
    private float cubicIntensity = 0.2f;
    private FillFormatter fillFormatter;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setCircleSize(float size) {
        // Kept in the units given; MPAndroidChart converts the size from dp to pixels.
        this.circleSize = size;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setCircleColorHole(int color) {
        this.circleColorHole = color;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void setDrawCubic(boolean enabled) {
        this.drawCubic = enabled;
    }

    public void setCubicIntensity(float intensity) {
        // Stored unclamped; MPAndroidChart keeps the intensity within 0.05 to 1.
        this.cubicIntensity = intensity;
    }

    public void setFillFormatter(FillFormatter formatter) {
        this.fillFormatter = formatter;
    }

    public FillFormatter getFillFormatter() {
        return fillFormatter;
    }
}
