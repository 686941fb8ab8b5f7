// Stand-in for MPAndroidChart 2.x (not served by any registry), written for this project: what
// every data set exposes, so a test can read back what a chart holds.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    String getLabel();

    List<T> getYVals();

    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor();
}
