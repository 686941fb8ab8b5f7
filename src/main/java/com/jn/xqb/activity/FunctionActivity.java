/*
 * Shows the static activity_function layout. Its only behaviour is the back view: a click finishes
 * the activity and returns to the screen that started it.
 */
package com.jn.xqb.activity;

import android.os.Bundle;
import android.view.View;

import com.jn.xqb.BaseActivity;
import com.jn.xqb.R;

/**
 * 功能介绍
 */
public class FunctionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
