/*
 * Forwards to T.show with the given context, so older screens share the program's one toast call.
 */
package com.jn.xqb.tools;

import android.content.Context;

import com.renrenor.www.common.T;

/**
 * The older screens' toast: hands on to the program's T.
 */
public class ToastUtil {
    public static void showToast(Context context, String message) {
        T.show(context, message);
    }
}
