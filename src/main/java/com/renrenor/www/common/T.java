/*
 * Shows a short toast, and does nothing at all when the context is null.
 */
package com.renrenor.www.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast
 */
public class T {
    public static void show(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
