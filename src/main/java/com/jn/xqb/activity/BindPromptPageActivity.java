/*
 * Starts an external scanner through an implicit intent and, on a successful scan, asks
 * Login.obtainStuInfo for the student that the scanned text names. A student that is found goes as
 * JSON in extra "student" to ScanCodeInfoActivity; otherwise the error message is shown.
 */
package com.jn.xqb.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.R;
import com.renrenor.api.ResResult;
import com.renrenor.api.action.Login;
import com.renrenor.api.model.StudentDto;
import com.renrenor.www.common.T;

/**
 * 未绑定学生的提示页：扫描学生卡上的二维码（内容为学生的uuid）开始绑定
 */
public class BindPromptPageActivity extends BaseActivity {
    /** 交给设备上的扫码程序 */
    public static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";
    /**
     * Extra key under which the scanner returns its text.
     */
    public static final String SCAN_RESULT = "SCAN_RESULT";
    /**
     * Request code matched in onActivityResult to tell scan results apart from other results.
     */
    private static final int REQUEST_SCAN = 1;

    private Login loginApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_prompt_page);
        // Created once, so the same instance serves every scan result.
        loginApi = new Login(this);
        findViewById(R.id.bind_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivityForResult(new Intent(SCAN_ACTION), REQUEST_SCAN);
                } catch (ActivityNotFoundException e) {
                    T.show(BindPromptPageActivity.this, "未找到扫码程序");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, other request codes and missing data end here without sending a
        // request.
        if (requestCode != REQUEST_SCAN || resultCode != RESULT_OK || data == null) {
            return;
        }
        loginApi.obtainStuInfo(data.getStringExtra(SCAN_RESULT), new ResResult<StudentDto>() {
            @Override
            public void succeed(StudentDto obj) {
                Intent intent = new Intent(BindPromptPageActivity.this, ScanCodeInfoActivity.class);
                // Serialized so the whole StudentDto fits in a string extra.
                intent.putExtra("student", JSON.toJSONString(obj));
                startActivity(intent);
            }

            @Override
            public void fail(String error) {
                T.show(BindPromptPageActivity.this, error);
            }
        });
    }
}
