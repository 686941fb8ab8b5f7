// Stand-in for autolayout (not served by any registry), written for this project.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    /** Does nothing: the project's layouts are written in dp, so there is nothing to scale. */
    public static void autoSize(View view) {
    }
}
