// Stand-in for MPAndroidChart 2.x (not served by any registry), written for this project: the
// settings shared by the x and y axes.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int gridColor = 0xff808080;
    private int axisLineColor = 0xff808080;

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }
}
