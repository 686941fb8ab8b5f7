// Stand-in for MPAndroidChart 2.x (not served by any registry), written for this project.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
