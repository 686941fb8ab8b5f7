/*
 * Shows the version name read in CApp.onCreate after a label, and closes on back. If the package
 * lookup failed there, the label is followed by an empty name.
 */
package com.jn.xqb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jn.xqb.BaseActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;

/**
 * 关于我们：应用名称和版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + CApp.getIns().versionName);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
