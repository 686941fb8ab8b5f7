// Stand-in for MPAndroidChart 2.x (not served by any registry), written for this project: the view
// shown over a highlighted entry. It inflates the given layout into itself; subclasses fill
// it in refreshContent. Nothing here draws it over a chart.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal offset of the marker from the entry; by default it is centred on it. */
    public int getXOffset(float xpos) {
        // Both offsets are abstract in MPAndroidChart 2.x; here they have defaults, so subclasses
        // need not override them.
        return -(getWidth() / 2);
    }

    /** Vertical offset of the marker from the entry; by default it sits above it. */
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
