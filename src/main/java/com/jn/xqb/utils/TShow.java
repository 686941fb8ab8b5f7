/*
 * Shows a short toast with the application from CApp.getIns(), so callers need no Activity.
 */
package com.jn.xqb.utils;

import android.widget.Toast;

import com.jn.xqb.CApp;

/**
 * 不需要页面的Toast（用Application）
 */
public class TShow {
    public static void show(String message) {
        Toast.makeText(CApp.getIns(), message, Toast.LENGTH_SHORT).show();
    }
}
