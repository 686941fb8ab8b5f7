/*
 * Builds a non-cancelable confirmation dialog from the update_dialog layout. It fills in a title,
 * a body text, two button labels and a toggleable check box. Callers set the texts, the shared
 * click listener, the initial check state and the hide flag before the dialog is first shown,
 * because onCreate reads these fields once when it builds the view. Afterwards isChecked() returns
 * whatever the user last toggled.
 */
package com.jn.xqb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jn.xqb.R;
import com.renrenor.www.common.Common;

public class DeleteDialog extends Dialog {

    private String versionName;
    private String versionDescription;
    private String leftBtn;
    private String rightBtn;
    Context context;
    View.OnClickListener itemClick;
    private boolean isChecked = false;

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public DeleteDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // Back presses and outside touches do not close the dialog; it stays until code calls
        // dismiss, for example from the button listener.
        setCancelable(false);
    }

    public void setItemClick(View.OnClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public void setVersionInfo(String versionName, String versionDescription) {
        this.versionName = versionName;
        this.versionDescription = versionDescription;
    }

    public void setBtnInfo(String leftBtn, String rightBtn) {
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
    }

    ImageView imageView;
    private int bitmapId = -1;
    private boolean isShowNoTip = false;

    /**
     * Only ever sets the flag to true; once it is set, onCreate hides the whole check row.
     */
    public void hideNoTip() {
        isShowNoTip = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
        imageView = (ImageView) inflate.findViewById(R.id.check_box);
        bitmapId = isChecked ? R.mipmap.update_check_press : R.mipmap.update_check;
        imageView.setImageResource(bitmapId);

        inflate.findViewById(R.id.check_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is chosen from the negated old state before isChecked flips, so it
                // matches the new state: from unchecked, a tap shows update_check_press and sets
                // isChecked to true.
                bitmapId = !isChecked ? R.mipmap.update_check_press : R.mipmap.update_check;
                imageView.setImageResource(bitmapId);
                if (isChecked) {
                    isChecked = false;
                } else {
                    isChecked = true;
                }

            }
        });
        TextView version = (TextView) inflate.findViewById(R.id.update_version_name);
        version.setText(versionName);
        TextView v = (TextView) inflate.findViewById(R.id.content);
        TextView cancle = (TextView) inflate.findViewById(R.id.cancle);
        cancle.setText(leftBtn);
        TextView upgrade = (TextView) inflate.findViewById(R.id.upgrade);
        upgrade.setText(rightBtn);
        v.setText(Common.toDBC(versionDescription));
        // One listener serves both buttons, so it must tell them apart by the clicked view's id;
        // with no listener set, this class gives the buttons no click handler.
        if (itemClick != null) {
            inflate.findViewById(R.id.cancle).setOnClickListener(itemClick);
            inflate.findViewById(R.id.upgrade).setOnClickListener(itemClick);
        }
        if (isShowNoTip) {
            inflate.findViewById(R.id.check_layout).setVisibility(View.GONE);
        }
        setContentView(inflate);
    }

}
