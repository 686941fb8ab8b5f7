// Stand-in for MPAndroidChart 2.x (not served by any registry), written for this project: the
// settings shared by axes and the legend. Setters only store their value.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = 0xff000000;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Stored unchanged; MPAndroidChart clamps it to 6–24 and converts dp to pixels.
     */
    public void setTextSize(float size) {
        this.textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
