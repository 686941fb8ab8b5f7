// Stand-in for MPAndroidChart 2.x (not served by any registry), written for this project: a value
// shown with one decimal and a percent sign, e.g. 87.5 gives "87.5 %".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class PercentFormatter implements ValueFormatter {

    /**
     * Unlike the library, this has no digit grouping, so 1234.5 gives "1234.5 %", not "1,234.5 %".
     */
    private final DecimalFormat format = new DecimalFormat("0.0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
            ViewPortHandler viewPortHandler) {
        return format.format(value) + " %";
    }
}
