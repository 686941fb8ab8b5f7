// Stand-in for MPAndroidChart 2.x (not served by any registry), written for this project. The
// app's copy of the library declares a second method, getFormattedValue1, with the same
// parameters; both are kept here.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface ValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex,
            ViewPortHandler viewPortHandler);

    String getFormattedValue1(float value, Entry entry, int dataSetIndex,
            ViewPortHandler viewPortHandler);
}
