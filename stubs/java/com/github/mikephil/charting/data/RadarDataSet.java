// Stand-in for MPAndroidChart 2.x (not served by any registry), written for this project.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends LineRadarDataSet<Entry> implements IRadarDataSet {

    public RadarDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }
}
