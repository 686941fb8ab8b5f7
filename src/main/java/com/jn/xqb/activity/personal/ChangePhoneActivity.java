/*
 * Lets a logged-in user move the account to a new phone number. The user types the new number, an
 * SMS code and a password. Typing in any of the three fields re-checks whether the submit button
 * is enabled. The get-code link asks the server for a code and then runs a 60-second countdown
 * that keeps the link from being tapped again. Submitting sends the user's guuid with the three
 * values. On success it clears the cached user, closes every tracked activity and opens the login
 * screen, so the user has to sign in again.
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

import com.jn.api.ResponseResult;
import com.jn.api.UserApi;
import com.jn.modle.User;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.activity.LoginActivity;
import com.renrenor.www.common.ACache;
import com.jn.xqb.tools.ToastUtil;

public class ChangePhoneActivity extends BaseFragmentActivity {
     @BindView(R.id.back)
    Button back;
    @BindView(R.id.change_id_phone)
    EditText changeIdPhone;
    @BindView(R.id.change_code_verify)
    EditText changeCodeVerify;
    @BindView(R.id.change_getCode)
    TextView changeGetCode;
    @BindView(R.id.change_id_btn)
    Button changeIdBtn;
    @BindView(R.id.change_id_password)
    EditText changeIdPassword;

    /**
     * Created in initView and used for both the send-code request and the change request.
     */
    private UserApi userApi;
    /**
     * Taken once from the app singleton when the screen is created; its phone number and guuid are
     * read later.
     */
    private User user;
    private TimeCount time; //获取验证码计时器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        userApi=new UserApi(this);
        user= CApp.getIns().getUser_2();
        // A 60000 ms countdown ticking every 1000 ms, built once and started only when a code has
        // been sent.
        time =new TimeCount(60000, 1000);
    }

    @OnClick(R.id.back)
    public void goBack(){
        finish();
    }

    @OnTextChanged({R.id.change_code_verify,R.id.change_id_phone,R.id.change_id_password})
    public void onTextChanged(){
        // All three fields must be non-empty to enable the button. Clearing any one of them
        // disables it again and restores the normal background.
        if (!TextUtils.isEmpty(changeCodeVerify.getText()) && !TextUtils.isEmpty(changeIdPhone.getText()) &&!TextUtils.isEmpty(changeIdPassword.getText())){
            changeIdBtn.setEnabled(true);
            changeIdBtn.setBackgroundResource(R.drawable.button_pressed);
        }else {
            changeIdBtn.setEnabled(false);
            changeIdBtn.setBackgroundResource(R.drawable.button_normal);
        }
    }
    @OnClick(R.id.change_getCode)
    public void getCode(){
        String phoneNumber=changeIdPhone.getText().toString();
        // Only numbers shorter than 11 characters are rejected here, so a longer entry still goes
        // on to the server.
        if(changeIdPhone.getText().length() < 11){
            ToastUtil.showToast(getThis(), "输入号码不足11位");
        }else if(phoneNumber.equalsIgnoreCase(user.getPhoneNum())){
            ToastUtil.showToast(getThis(), "该手机号码与登录号码一致，请输入新手机");
        }else{
            userApi.getBindCheckCode(phoneNumber, new ResponseResult<String>() {
                @Override
                public void succeedResponse(String obj) {
                    // The countdown starts only after the server confirms that it sent the code. A
                    // failed request leaves the link usable.
                    time.start();
                    ToastUtil.showToast(getThis(), "短信验证码已发送，请注意查收！");
                }

                @Override
                public void failResponse(String error) {
                    ToastUtil.showToast(getThis(), error);
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending ticks from updating the link after the screen is gone.
        time.cancel();
    }

    class TimeCount extends CountDownTimer{
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the link text and clickability are restored so a new code
            // can be requested.
            changeGetCode.setText("获取");
            changeGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            changeGetCode.setClickable(false);
            // Integer division drops the fraction, so 42500 ms left shows as "42秒".
            changeGetCode.setText(millisUntilFinished/1000+"秒");
        }
    }

    @OnClick(R.id.change_id_btn)
    public void goChange(){
            String bindCheckCode=changeCodeVerify.getText().toString();
            String phoneNumber=changeIdPhone.getText().toString();
            String password=changeIdPassword.getText().toString();
        // Only the length is checked here. Emptiness of the code and password is already covered,
        // because the button is enabled only when all three fields are filled.
        if(changeIdPhone.getText().length() < 11){
            ToastUtil.showToast(getThis(), "输入号码不足11位");
        }else {
            userApi.modifyUserInfo(user.getGuuid(),bindCheckCode,password,phoneNumber,"", new ResponseResult<String>() {
                @Override
                public void succeedResponse(String obj) {
                    ToastUtil.showToast(ChangePhoneActivity.this, "修改成功");
                    // The cached "user" entry is removed so the old account data is not reused
                    // after the number changes.
                    ACache.get(ChangePhoneActivity.this).remove("user");
                    // Every activity in the app's list is finished, and then the login screen is
                    // started as the only remaining path.
                    for(Activity ac:CApp.getIns().getActivityList()){
                        ac.finish();
                    }
                    Intent intent=new Intent(getThis(),LoginActivity.class);
                    startActivity(intent);
                }
                @Override
                public void failResponse(String error) {
                    ToastUtil.showToast(ChangePhoneActivity.this, error);
                }
            });
        }
    }

}
