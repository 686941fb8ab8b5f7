/*
 * Shows a student passed in as JSON and lets the signed-in user confirm binding to that student.
 * onCreate parses the student from the "student" intent extra, fills a PaterStudentRef with the
 * current user's id and the student's id, and populates the name, class and prompt views. Tapping
 * the bind button sends that reference through bindStu. On a reply that has a user id and a
 * non-empty student list, the returned user replaces the app's stored user, keeping the old
 * password, and the first bound student is made the viewed one before the app moves to
 * HomeActivity.
 */
package com.jn.xqb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renrenor.api.ResResult;
import com.renrenor.api.action.Login;
import com.renrenor.api.model.PaterStudentRef;
import com.renrenor.api.model.StudentDto;
import com.renrenor.api.model.UserDto;
import com.renrenor.www.common.Common;
import com.renrenor.www.common.T;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;

public class ScanCodeInfoActivity extends BaseActivity {
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.code_info_icon)
    ImageView codeInfoIcon;
    @BindView(R.id.code_info_name)
    TextView codeInfoName;
    @BindView(R.id.code_info_class)
    TextView codeInfoClass;
    @BindView(R.id.binding_btn)
    Button bindingBtn;
    @BindView(R.id.prompt_info)
    LinearLayout promptInfo;

    Login loginApi;
    StudentDto studentDto;

    /**
     * Built once in onCreate and reused on every bind tap.
     */
    PaterStudentRef paterStudentRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_info);
        ButterKnife.bind(this);
        // paterStudentRef must exist before init, which fills it.
        loginApi = new Login(this);
        paterStudentRef = new PaterStudentRef();
        init();
    }

    private void init() {
        // init reads studentDto fields right away, so the extra must hold a parseable StudentDto.
        studentDto = JSON.parseObject(getIntent().getStringExtra("student"), StudentDto.class);
        // The user id comes from the logged-in user held by CApp, so a user must already be set.
        paterStudentRef.setUserUuid(CApp.getIns().getUserDto().getGuuid());
        paterStudentRef.setStuUuids(studentDto.getGuuid());
        codeInfoName.setText(studentDto.getStuName());
        codeInfoClass.setText(studentDto.getClassName());
        bindingBtn.setText("确认绑定");
        codeInfoIcon.setImageResource(R.mipmap.scan_code_icon);
        promptInfo.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.binding_btn)
    public void goBind() {
        binding(paterStudentRef);
    }

    /**
     * 提交绑定
     */
    public void binding(PaterStudentRef paterStudentRef) {
        // Up to two requests run in sequence: bindStu, then changeViewStu for the first bound
        // student; each failure message is shown with T.show.
        loginApi.bindStu(paterStudentRef, new ResResult<UserDto>() {

            @Override
            public void succeed(UserDto obj) {
                // A reply without a non-empty guuid counts as a failed bind.
                if (obj.getGuuid() != null && !obj.getGuuid().equals("")) {
                    if (Common.isListEmpty(obj.getBindStuList())) {
                        T.show(ScanCodeInfoActivity.this, "暂无学生信息");
                    } else {
                        // The reply replaces the stored user, so the current password is copied
                        // over before the swap.
                        obj.setPassword(CApp.getIns().getUserDto().getPassword());
                        CApp.getIns().setUserDto(obj);
                        // The first bound student's school-year term becomes the app-wide current
                        // term.
                        CApp.getIns().schYearTermUuid = obj.getBindStuList().get(0).getSchYearTermDto().getGuuid();
                        loginApi.changeViewStu(obj.getGuuid(), obj.getBindStuList().get(0).getGuuid(), new ResResult<Boolean>() {
                            @Override
                            public void succeed(Boolean o) {
                                // HomeActivity is started first, then finishAllActivity runs.
                                startActivity(new Intent(ScanCodeInfoActivity.this, HomeActivity.class));
                                CApp.getIns().finishAllActivity();
                            }

                            @Override
                            public void fail(String s) {
                                T.show(ScanCodeInfoActivity.this, s);
                            }
                        });
                    }
                } else {
                    T.show(ScanCodeInfoActivity.this, "绑定失败");
                }
            }


            @Override
            public void fail(String s) {
                T.show(ScanCodeInfoActivity.this, s);
            }

        });

    }

}
