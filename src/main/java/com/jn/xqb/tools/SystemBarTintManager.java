/*
 * Colors the status and navigation bars of one Activity's window. The two setters only record
 * which bars to tint, and setTintColor paints the enabled ones, so enable them first.
 */
package com.jn.xqb.tools;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

/**
 * 状态栏、导航栏着色
 */
public class SystemBarTintManager {
    private final Window window;
    private boolean statusBarTintEnabled;
    private boolean navigationBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarTintEnabled = enabled;
    }

    public void setTintColor(int color) {
        // setStatusBarColor and setNavigationBarColor exist from API 21, so older devices are left
        // unchanged.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        if (statusBarTintEnabled) {
            window.setStatusBarColor(color);
        }
        if (navigationBarTintEnabled) {
            window.setNavigationBarColor(color);
        }
    }
}
