/*
 * Sends debug messages to the Android log under one fixed tag.
 */
package com.renrenor.www.common;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
    private static final String TAG = "xqb";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
