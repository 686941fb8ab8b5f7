/*
 * Changes the signed-in user's password after verifying an SMS code sent to the in-memory user's
 * phone number. The submit button stays disabled until both the code field and the new-password
 * field hold text. Requesting a code starts a 60-second countdown that keeps the request link
 * unclickable. Submitting sends the cached user's details together with the code and the new
 * password. On success the cached login is removed, the app's listed activities are finished and
 * the login screen opens.
 */
package com.jn.xqb.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.jn.api.ResponseResult;
import com.jn.api.UserApi;
import com.jn.modle.User;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.activity.LoginActivity;
import com.renrenor.www.common.ACache;
import com.jn.xqb.tools.ToastUtil;

public class ChangePasswordActivity extends BaseFragmentActivity {
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.change_password_phonetv)
    TextView changePasswordPhonetv;
    @BindView(R.id.change_code_verify)
    EditText changeCodeVerify;
    @BindView(R.id.change_getCode)
    TextView changeGetCode;
    @BindView(R.id.change_id_password)
    EditText changeIdPassword;
    @BindView(R.id.change_id_btn)
    Button changeIdBtn;


    private UserApi userApi;
    private TimeCount time;
    /**
     * The in-memory user, set in initView and used for the phone number that is shown and for the
     * code request.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_a);
        ButterKnife.bind(this);
        initView();
    }

    private void initView()
    {
        userApi=new UserApi(this);
        user= CApp.getIns().getUser_2();
        changePasswordPhonetv.setText("当前已绑定的手机号码："+user.getPhoneNum());
        // 60,000 ms in total, ticking every 1,000 ms; it starts only once a code request succeeds.
        time=new TimeCount(60000, 1000);
    }

    @OnClick(R.id.back)
    public void goBack()
    {
        finish();
    }

    /**
     * Runs on edits to either field, and both must be non-empty before the button is enabled and
     * shows its pressed background.
     */
    @OnTextChanged({R.id.change_code_verify,R.id.change_id_password})
    public void onTextChanged()
    {
        if(!TextUtils.isEmpty(changeCodeVerify.getText())&&!TextUtils.isEmpty(changeIdPassword.getText()))
        {
            changeIdBtn.setEnabled(true);
            changeIdBtn.setBackgroundResource(R.drawable.button_pressed);
        }
        else
        {
            changeIdBtn.setEnabled(false);
            changeIdBtn.setBackgroundResource(R.drawable.button_normal);
        }
    }

    @OnClick(R.id.change_getCode)
    public void getCode()
    {
        String phoneNumber=user.getPhoneNum();

        userApi.getBindCheckCode(phoneNumber, new ResponseResult<String>(){

            @Override
            public void succeedResponse(String obj){
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the link clickable for another try.
                time.start();
                ToastUtil.showToast(getThis(), "短信验证码已发送，请注意查收！");
            }

            @Override
            public void failResponse(String error){
                ToastUtil.showToast(getThis(),error);
            }
        });
    }

    @OnClick(R.id.change_id_btn)
    public void goChange()
    {
        String bindCheckCode = changeCodeVerify.getText().toString();
        String passWord = changeIdPassword.getText().toString();
        // Only the new password's length is checked here; a non-empty code is ensured solely by
        // the button's enabled state. For example, "12345" (5 characters) is rejected and "123456"
        // is sent.
        if (passWord.length()<6)
            ToastUtil.showToast(getThis(), "密码至少输入6位");
        else
        {
            // The user is read from the cached "user" entry rather than the in-memory user. The
            // cache holds no password, so the code is what verifies the change.
            User user=JSON.parseObject(ACache.get(this).getAsString("user"),User.class);

            userApi.modifyUserInfo(user.getGuuid(), bindCheckCode,user.getPassWord(), user.getPhoneNum(), passWord, new ResponseResult<String>() {
                @Override
                public void succeedResponse(String obj) {
                    ToastUtil.showToast(ChangePasswordActivity.this, "修改成功");
                    // With the cached user removed, the app no longer holds a saved login.
                    // Finishing every listed activity and then opening LoginActivity makes the
                    // user sign in again with the new password.
                    ACache.get(ChangePasswordActivity.this).remove("user");
                    for(Activity a:CApp.getIns().getActivityList())
                    {
                        a.finish();
                    }
                    Intent intent=new Intent(getThis(), LoginActivity.class);
                    startActivity(intent);
                }

                @Override
                public void failResponse(String error) {
                    ToastUtil.showToast(ChangePasswordActivity.this, error);
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further ticks from updating changeGetCode after the screen is gone.
        time.cancel();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            changeGetCode.setText("获取");
            changeGetCode.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            changeGetCode.setClickable(false);
            // Shows the whole seconds left by integer division, so 42,500 ms shows "42秒". The link
            // is made unclickable on every tick and becomes clickable again only in onFinish.
            changeGetCode.setText(millisUntilFinished /1000+"秒");
        }
    }

}
