// Stand-in for MPAndroidChart 2.x (not served by any registry), written for this project. It only
// appears as a formatter parameter here; nothing is drawn.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
