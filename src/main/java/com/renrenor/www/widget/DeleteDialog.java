/*
 * Confirmation dialog with two text buttons, a message and an optional tick box whose state the
 * caller reads back through isChecked. All setters fill fields that onCreate reads once, when the
 * dialog is first built. They must therefore be called before the first show; later changes do not
 * reach the views.
 */
package com.renrenor.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrenor.www.common.Common;
import com.renrenor.www.common.R;

public class DeleteDialog extends Dialog {

    Context context;
    private boolean isChecked = false;
    private int bitmapId = -1;
    private boolean isShowNoTip = false;
    private String leftBtn;
    private String rightBtn;

    ImageView imageView;

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Not cancelable, so the back key does not close it; only the caller's button handling ends
     * it.
     */
    public DeleteDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setCancelable(false);
    }

    View.OnClickListener itemClick;
    public void setItemClick(View.OnClickListener itemClick) {
        this.itemClick = itemClick;
    }

    private String versionName;
    private String versionDescription;
    public void setVersionInfo(String versionName, String versionDescription) {
        this.versionName = versionName;
        this.versionDescription = versionDescription;
    }

    public void setBtnInfo(String leftBtn, String rightBtn){
        this .leftBtn = leftBtn;
        this.rightBtn = rightBtn;
    }

    /**
     * Sets isShowNoTip, which makes onCreate hide the tick-box row.
     */
    public void hideNoTip(){
        this.isShowNoTip = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.delete_dialog, null);
        imageView = (ImageView) view.findViewById(R.id.check_box);
        // The initial image matches whatever setChecked stored before creation.
        bitmapId = isChecked ? R.drawable.update_check_press : R.drawable.update_check;
        imageView.setImageResource(bitmapId);
        view.findViewById(R.id.check_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is picked from the state being switched to, so isChecked is read
                // before it flips. From unchecked, the pressed image is shown and then the flag
                // becomes true.
                bitmapId = !isChecked ? R.drawable.update_check_press : R.drawable.update_check;
                imageView.setImageResource(bitmapId);
                if (isChecked) {
                    isChecked = false;
                } else {
                    isChecked = true;
                }
            }
        });
        TextView version = (TextView) view.findViewById(R.id.update_version_name);
        version.setText(versionName);
        TextView content = (TextView) view.findViewById(R.id.content);
        // The description is passed through Common.toDBC before display.
        String msg = Common.toDBC(versionDescription);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        cancle.setText(leftBtn);
        cancle.setVisibility(View.VISIBLE);
        TextView upgrade = (TextView) view.findViewById(R.id.upgrade);
        upgrade.setText(rightBtn);
        content.setText(msg);
        // Both buttons share one listener, so it must tell them apart by view id (cancle or
        // upgrade); with no listener set, neither button reacts.
        if (itemClick != null) {
            view.findViewById(R.id.cancle).setOnClickListener(
                    itemClick);
            view.findViewById(R.id.upgrade).setOnClickListener(
                    itemClick);
        }
        if (isShowNoTip) {
            view.findViewById(R.id.check_layout).setVisibility(View.GONE);
        }
        setContentView(view);
    }


}
