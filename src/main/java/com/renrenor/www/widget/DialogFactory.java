/*
 * Builds dialogs that share one style: either a loading dialog inflated from a layout that cannot
 * be cancelled, or a dialog that wraps a view supplied by the caller.
 */
package com.renrenor.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.renrenor.www.common.R;

/**
 * 对话框
 */
public class DialogFactory {

    /** 加载中的对话框 */
    public static Dialog createLoadingDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        Dialog dialog = new Dialog(context, R.style.dialog);
        // Back presses and outside taps cannot close it, so the caller has to dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        return dialog;
    }

    /** 以view为内容的对话框 */
    public static Dialog createDialog(View view, Context context) {
        // This dialog is left cancelable, unlike the loading dialog.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        return dialog;
    }
}
