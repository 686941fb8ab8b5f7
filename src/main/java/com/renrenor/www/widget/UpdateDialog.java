/*
 * Builds and shows a non-cancelable, untitled update prompt with a version name, a converted
 * description and an upgrade button. It is sized through Common's design-unit conversions and uses
 * the BottomToTopAnim window animation.
 */
package com.renrenor.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrenor.www.common.Common;
import com.renrenor.www.common.R;

public class UpdateDialog {
    private Context context;
    private Dialog dialog;
    TextView version;
    TextView content;
    public UpdateDialog(Context context){
        this.context = context;
    }

    /**
     * Each call creates and shows a new Dialog, replacing the stored reference. The listener is
     * attached only to the upgrade button, and a null listener leaves it without a click handler.
     */
    public void showDialog(String versionName, String versionDescription, View.OnClickListener listener){
        dialog = new Dialog(context, R.style.BottomViewTheme_Update);

        dialog.setCancelable(false);
        // Requested before setContentView, as the platform requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View convertView = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
        dialog.setContentView(convertView);
        version = (TextView) convertView.findViewById(R.id.update_version_name);
        version.setText(versionName);
        content = (TextView) convertView.findViewById(R.id.content);
        String msg = Common.toDBC(versionDescription);
        content.setText(msg);
        if(listener != null){
            convertView.findViewById(R.id.upgrade).setOnClickListener(listener);
        }
        Window wm = dialog.getWindow();
        android.view.WindowManager.LayoutParams p = wm.getAttributes();  //获取对话框当前的参数值
        // Size comes from design values of 1000 high by 850 wide, converted for this device by
        // Common.
        p.height = Common.designYConvert(1000,context);
        p.width  = Common.designXConvert(850,context);
        p.gravity = Gravity.CENTER_VERTICAL;
        wm.setWindowAnimations(R.style.BottomToTopAnim);  //设置动画效果
        wm.setAttributes(p);
        dialog.show();
    }



}
