/*
 * Lets the signed-in user set a new password using a code sent to the phone number already bound
 * to the account. onCreate binds the views, reads the user object from the application singleton
 * and prepares a 60-second resend timer. getCode asks the Login API for a code and starts
 * TimeCount only on success; the timer keeps the code button disabled while it runs. onTextChanged
 * keeps the submit button enabled only while both fields hold text. goChange sends the phone,
 * password and code, and on success clears the cache, finishes the listed activities and opens the
 * login screen; goPassword toggles whether the password is shown.
 */
package com.jn.xqb.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renrenor.api.ResResult;
import com.renrenor.api.action.Login;
import com.renrenor.api.model.UserDto;
import com.renrenor.www.common.ACache;
import com.renrenor.www.common.T;
import com.renrenor.www.widget.DialogFactory;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.activity.LoginActivity;

public class ChangePasswordActivity extends BaseActivity {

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
    @BindView(R.id.login_password_img)
    CheckBox loginPasswordImg;
    @BindView(R.id.login_password_layout)
    LinearLayout loginPasswordLayout;
    @BindView(R.id.change_id_btn)
    Button changeIdBtn;
    /**
     * Shared by getCode and goChange; created in onCreate with this activity as its context.
     */
    private Login loginApi;
    /**
     * Read once in onCreate; its phone number is used for the displayed prompt and for both
     * requests.
     */
    UserDto userDto;
    private TimeCount timeCount;
    /**
     * Mirrors the checkbox state; goPassword flips both together on each click of the layout.
     */
    boolean ischeck = false;
    /**
     * Replaced by each request just before it starts; the callbacks dismiss whatever dialog this
     * field holds at that moment.
     */
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        loginApi = new Login(this);
        // Requires a user object to exist, since the next line reads its phone number without a
        // null check.
        userDto = CApp.getIns().getUserDto();
        changePasswordPhonetv.setText("当前已绑定的手机号码：" + userDto.getPhoneNum());
        // 60 000 ms in total with a tick every 1 000 ms; it is only started once a code request
        // succeeds.
        timeCount = new TimeCount(60000, 1000);

    }


    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }


    /**
     * Clicks land on the surrounding layout, so the checkbox state is set here rather than by the
     * checkbox itself; checked shows the password as plain text, unchecked masks it.
     */
    @OnClick(R.id.login_password_layout)
    public void goPassword() {
        if (ischeck) {
            loginPasswordImg.setChecked(false);
            ischeck = false;
        } else {
            loginPasswordImg.setChecked(true);
            ischeck = true;
        }
        if (loginPasswordImg.isChecked()) {
            changeIdPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            changeIdPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        //注意保持输入下光标的位置
        changeIdPassword.postInvalidate();
        CharSequence charSequence = changeIdPassword.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            // Puts the cursor after the last character so typing continues at the end, e.g. index
            // 8 for an 8-character password.
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**
     * Runs on every edit to either field and enables and recolours the submit button only while
     * both are non-empty, so the button never reaches goChange with an empty field.
     */
    @OnTextChanged({R.id.change_code_verify, R.id.change_id_password})
    public void onTextChanged() {
        if (TextUtils.isEmpty(changeCodeVerify.getText()) || TextUtils.isEmpty(changeIdPassword.getText())) {
            changeIdBtn.setEnabled(false);
            changeIdBtn.setBackgroundResource(R.drawable.button_normal);
        } else {
            changeIdBtn.setEnabled(true);
            changeIdBtn.setBackgroundResource(R.drawable.button_pressed);
        }

        // Typing the sixth code character moves focus to the password field; a 5- or 7-character
        // code leaves focus where it is.
        if (changeCodeVerify.getText().length() == 6) {
            changeIdPassword.requestFocus();
        }
    }

    @OnClick(R.id.change_getCode)
    public void getCode() {
        // The code goes to the bound number from userDto, not to anything the user typed.
        String phoneNumber = userDto.getPhoneNum();
        loadingDialog = DialogFactory.createLoadingDialog(this);
        loadingDialog.show();
        loginApi.sendAuthCode(phoneNumber, new ResResult<Boolean>() {
            @Override
            public void succeed(Boolean obj) {
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                // The countdown starts only after the API reports success, so a failed request
                // leaves the button clickable.
                timeCount.start();
                T.show(ChangePasswordActivity.this, "短信验证码已发送，请注意查收！");
            }

            @Override
            public void fail(String error) {
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                T.show(ChangePasswordActivity.this, error);
            }
        });
    }

    @OnClick(R.id.change_id_btn)
    public void goChange() {
        String bindCheckCode = changeCodeVerify.getText().toString();
        String passWord = changeIdPassword.getText().toString();
        // Only the password length is checked here: a 5-character password shows a toast and sends
        // nothing, while 6 or more goes to the server together with the code.
        if (passWord.length() < 6) {
            T.show(ChangePasswordActivity.this.getThis(), "密码至少输入6位");
        } else {
            loadingDialog = DialogFactory.createLoadingDialog(this);
            loadingDialog.show();
            loginApi.updateUserPassword(userDto.getPhoneNum(), passWord, bindCheckCode, new ResResult<Boolean>() {
                @Override
                public void succeed(Boolean obj) {
                    if(loadingDialog!=null){
                        loadingDialog.dismiss();
                    }
                    T.show(ChangePasswordActivity.this, "修改成功");
                    // On success the cached data is cleared and each activity in the application's
                    // list is finished before the login screen is started from this activity.
                    ACache.get(ChangePasswordActivity.this).clear();
                    List<Activity> activityList = CApp.getIns().getActivityList();
                    for (Activity activity : activityList) {
                        activity.finish();
                    }
                    Intent intent = new Intent(getThis(), LoginActivity.class);
                    startActivity(intent);
                }

                @Override
                public void fail(String error) {
                    if(loadingDialog!=null){
                        loadingDialog.dismiss();
                    }
                    T.show(ChangePasswordActivity.this, error);
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer does not update the code view after the activity is
        // gone; cancelling a timer that never started has no effect.
        timeCount.cancel();
    }

    /**
     * Drives the resend control: while running it is disabled and shows the remaining seconds, and
     * on finish it is re-enabled with its original label.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            changeGetCode.setText("获取");
            changeGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            changeGetCode.setEnabled(false);
            // Integer division truncates, e.g. 42 500 ms remaining shows 42.
            changeGetCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }


}
