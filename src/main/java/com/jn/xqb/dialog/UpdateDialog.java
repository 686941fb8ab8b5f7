/*
 * Shows a non-cancelable update prompt built from the update_dialog layout, with a version name, a
 * description and a toggleable check box, and reports the last check state through isChecked().
 * The two buttons keep the text the layout gives them. All setters must run before the dialog is
 * first shown, since onCreate reads the fields once.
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

public class UpdateDialog extends Dialog {

    private String versionName;
    private String versionDescription;
    Context context;
    View.OnClickListener itemClick;
    private boolean isChecked = false;

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public UpdateDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setCancelable(false);
    }

    public void setItemClick(View.OnClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public void setVersionInfo(String versionName, String versionDescription) {
        this.versionName = versionName;
        this.versionDescription = versionDescription;
    }

    ImageView imageView;
    private int bitmapId = -1;
    private boolean isShowNoTip = false;

    /**
     * Sets the flag that makes onCreate hide the check row; nothing here resets it.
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
                // Picks the image for the state the tap switches to before flipping isChecked:
                // from true, the tap shows update_check and leaves isChecked false.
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
        // The description goes through Common.toDBC before display, while the version name is
        // shown as given.
        v.setText(Common.toDBC(versionDescription));
        // Both buttons share one listener, which has to distinguish them by the clicked view's id.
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
