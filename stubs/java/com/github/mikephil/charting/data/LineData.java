// Stand-in for MPAndroidChart 2.x (not served by any registry), written for this project.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        super(xVals, dataSets);
    }

    public LineData(List<String> xVals, ILineDataSet dataSet) {
        super(xVals, one(dataSet));
    }

    private static List<ILineDataSet> one(ILineDataSet dataSet) {
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(dataSet);
        return sets;
    }
}
