/*
 * Lets the signed-in user either bind a student by entering a student ID and a verification code,
 * or unbind the student passed in the "stuUuid" extra by entering only the code. init reads that
 * extra once and records the mode in the button's label. The click handler later reads the label
 * back to choose the request, so the label is the only state linking the two. Both requests go
 * through UserApi and, when the server returns a user with a non-empty guuid, replace the
 * in-memory user in CApp and close the screen.
 */
package com.jn.xqb.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jn.api.ResponseResult;
import com.jn.api.UserApi;
import com.jn.modle.BindInfo;
import com.jn.modle.User;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.activity.HomeActivity;
import com.renrenor.www.common.ACache;
import com.jn.xqb.tools.ToastUtil;

public class AddBindingActivity extends BaseFragmentActivity {

    @BindView(R.id.back)
    Button back;
    @BindView(R.id.binding_btn)
    Button bindingBtn;
    @BindView(R.id.binding_id)
    EditText bindingId;
    @BindView(R.id.binding_code)
    EditText bindingCode;
    @BindView(R.id.layout_id)
    LinearLayout layoutId;
    /**
     * Created in onCreate with this activity and used by both the bind and the unbind request.
     */
    private UserApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_binding);
        setSystemBarColor(getResources().getColor(R.color.blue_statusbar));
        ButterKnife.bind(this);
        userApi = new UserApi(this);
        init();
    }

    /**
     * An empty or absent "stuUuid" extra means no student is bound yet, so the ID field shows and
     * the button gets the confirm label; otherwise the field is hidden and the button gets the
     * unbind label. bindingBtn compares against these exact strings, so changing one here means
     * changing it there too.
     */
    private void init()
    {
        if(TextUtils.isEmpty(getIntent().getStringExtra("stuUuid"))) {
            layoutId.setVisibility(View.VISIBLE);
            bindingBtn.setText("确认绑定");
        }else{
            layoutId.setVisibility(View.GONE);
            bindingBtn.setText("解除绑定");
        }
    }

    @OnClick(R.id.back)
    public void goBack()
    {
        finish();
    }

    @OnClick(R.id.binding_btn)
    public void bindingBtn()
    {
        // The code is required in both modes and is checked before the mode is looked at; the user
        // UUID comes from the current in-memory user.
        BindInfo bindInfo =new BindInfo();
        bindInfo.setUserUuid(CApp.getIns().getUser_2().getGuuid());
        String code=bindingCode.getText().toString().trim();
        if(TextUtils.isEmpty(code))
            ToastUtil.showToast(this,"验证码不能为空");
        else
        {
            bindInfo.setBindCode(code);
            if(bindingBtn.getText().toString().equals("确认绑定"))
            {
                String id = bindingId.getText().toString().trim();
                if (TextUtils.isEmpty(id))
                {
                    ToastUtil.showToast(this, "学号不能为空");
                    return;
                }
                else
                {
                    bindInfo.setStuUuid(id);
                    binding(bindInfo);
                }
            }
            // Because init fixes the label, at most one of the two label tests matches, so each
            // click sends at most one request.
            if(bindingBtn.getText().toString().equals("解除绑定"))
            {
                // Unbinding names the student from the launching intent, not from the hidden ID
                // field.
                bindInfo.setStuUuid(getIntent().getStringExtra("stuUuid"));
                unBinding(bindInfo);
            }
        }
    }

    public void binding(BindInfo bindInfo){
        userApi.bindStudent(bindInfo, new ResponseResult<User>() {
            @Override
            public void succeedResponse(User obj) {
                // A null or empty guuid counts as failure even though the request itself
                // succeeded.
                if(obj.getGuuid()!=null &&!obj.getGuuid().equals("")) {
                    // The JSON that is cached or handed back is taken first, without the
                    // password; the current user's password is then copied onto the returned
                    // user before it replaces the one in memory.
                    String user= JSON.toJSONString(obj);
                    obj.setPassWord(CApp.getIns().getUser_2().getPassWord());
                    CApp.getIns().setUser(obj);
                    // A missing extra defaults to true, so this path runs unless the caller passes
                    // false. The password-less JSON is cached under "user" for 30 × 24 × 60 × 60 =
                    // 2,592,000 seconds (30 days). Every activity in the app's list is then
                    // finished and HomeActivity is started.
                    if(getIntent().getBooleanExtra("First",true)) {
                        ACache.get(AddBindingActivity.this).put("user", user, 30 * 24 * 60 * 60);
                        for (Activity a : CApp.getIns().getActivityList()) {
                            a.finish();
                        }
                        startActivity(new Intent(AddBindingActivity.this,HomeActivity.class));
                    }else{
                        // Otherwise the caller receives the user JSON as the "user" extra with
                        // RESULT_OK.
                        Intent intent=new Intent();
                        intent.putExtra("user",user);
                        setResult(RESULT_OK,intent);
                    }
                    finish();
                }
                else
                    ToastUtil.showToast(AddBindingActivity.this,"绑定失败");
            }

            @Override
            public void failResponse(String error) {
                ToastUtil.showToast(AddBindingActivity.this,error);
            }
        });
    }

    public void unBinding(BindInfo bindInfo){
        userApi.unBindStudent(bindInfo, new ResponseResult<User>() {
            @Override
            public void succeedResponse(User obj) {
                if(obj.getGuuid()!=null &&!obj.getGuuid().equals("")) {
                    // Unlike binding, the returned user is stored as is, with no password copied
                    // over and nothing cached, and the caller always gets the JSON back as a
                    // result.
                    CApp.getIns().setUser(obj);
                    String user= JSON.toJSONString(obj);
                    Intent intent=new Intent();
                    intent.putExtra("user",user);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                else
                    ToastUtil.showToast(AddBindingActivity.this,"解绑失败");
            }

            @Override
            public void failResponse(String error) {
                ToastUtil.showToast(AddBindingActivity.this,error);
            }
        });
    }
}
