/*
 * Changes the account's phone number: the user types a new number, requests a code for it, and
 * submits that code together with the account password. onCreate binds the views, reads the user
 * object from the application singleton and prepares a 60-second resend timer. getCode rejects
 * numbers shorter than 11 characters or equal to the current one before asking the Login API for a
 * code, and starts TimeCount only on success. onTextChanged enables submit while all three fields
 * hold text and moves focus forward. goChange sends the account id, new number, code and password,
 * and on success clears the cache, finishes the listed activities and opens the login screen.
 */
package com.jn.xqb.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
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

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.back)
    Button back;
    @BindView(R.id.change_code_verify)
    EditText changeCodeVerify;
    @BindView(R.id.change_getCode)
    TextView changeGetCode;
    @BindView(R.id.change_id_password)
    EditText changeIdPassword;
    @BindView(R.id.change_id_btn)
    Button changeIdBtn;
    @BindView(R.id.change_id_phone)
    EditText changeIdPhone;
    private Login loginApi;
    /**
     * Supplies the current number compared in getCode and the account id sent in goChange.
     */
    UserDto userDto;
    private TimeCount timeCount;
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        loginApi = new Login(this);
        userDto = CApp.getIns().getUserDto();
        timeCount = new TimeCount(60000, 1000);
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    /**
     * Runs after any edit in the three fields; submit is enabled and recoloured only when none of
     * them is empty.
     */
    @OnTextChanged({R.id.change_code_verify, R.id.change_id_phone, R.id.change_id_password})
    public void onTextChanged() {
        if (TextUtils.isEmpty(changeCodeVerify.getText()) || TextUtils.isEmpty(changeIdPhone.getText()) || TextUtils.isEmpty(changeIdPassword.getText())) {
            changeIdBtn.setEnabled(false);
            changeIdBtn.setBackgroundResource(R.drawable.button_normal);
        } else {
            changeIdBtn.setEnabled(true);
            changeIdBtn.setBackgroundResource(R.drawable.button_pressed);
        }

        // The two focus moves run in order, so when both match the second wins: with an
        // 11-character phone, an empty password and a 6-character code, focus ends on the password
        // field. Typing the eleventh phone character with no password yet jumps to the code field.
        if (changeIdPhone.getText().length() == 11 && changeIdPassword.getText().length() == 0) {
            changeCodeVerify.requestFocus();
        }

        if ((changeCodeVerify.getText().length() == 6) && ((changeIdPhone.getText().length() == 11))) {
            changeIdPassword.requestFocus();
        }

    }

    @OnClick(R.id.change_getCode)
    public void getCode() {
        String phoneNumber = changeIdPhone.getText().toString();
        // Only the character count is checked, so any input of 11 or more characters passes on to
        // the comparison.
        if (changeIdPhone.getText().length() < 11) {
            T.show(ChangePhoneActivity.this.getThis(), "输入号码不足11位");
        } else {
            //该手机号码与原手机号码一致，请输入新手机
            if (phoneNumber.equalsIgnoreCase(userDto.getPhoneNum())) {
                // The comparison ignores case; for digit strings it amounts to plain equality with
                // the bound number.
                T.show(ChangePhoneActivity.this.getThis(), "该手机号码与登录号码一致，请输入新手机");
            } else {
                loadingDialog = DialogFactory.createLoadingDialog(this);
                loadingDialog.show();
                // The code is requested for the new number typed into changeIdPhone, not for the
                // bound one.
                loginApi.regeisterSendAuthCode(phoneNumber, new ResResult<Boolean>() {
                    @Override
                    public void succeed(Boolean obj) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        timeCount.start();
                        T.show(ChangePhoneActivity.this, "短信验证码已发送，请注意查收！");
                    }

                    @Override
                    public void fail(String error) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        T.show(ChangePhoneActivity.this, error);
                    }
                });
            }
        }
    }


    @OnClick(R.id.change_id_btn)
    public void goChange() {
        String bindCheckCode = changeCodeVerify.getText().toString();
        String phoneNumber = changeIdPhone.getText().toString();
        String password = changeIdPassword.getText().toString();
        // Only the phone length is checked again here; the code and password are sent as typed,
        // since the button is enabled only while both are non-empty.
        if (changeIdPhone.getText().length() < 11) {
            T.show(ChangePhoneActivity.this.getThis(), "输入号码不足11位");
        } else {
            loadingDialog = DialogFactory.createLoadingDialog(this);
            loadingDialog.show();
            // The account is identified by its id rather than by the old number.
            loginApi.updateUserPhoneNum(userDto.getGuuid(), phoneNumber, bindCheckCode, password, new ResResult<Boolean>() {
                @Override
                public void succeed(Boolean obj) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    T.show(ChangePhoneActivity.this, "修改成功");
                    // Same ending as a password change: the cache is cleared, each listed activity
                    // is finished, and then the login screen is started.
                    ACache.get(ChangePhoneActivity.this).clear();
                    List<Activity> activityList = CApp.getIns().getActivityList();
                    for (Activity activity : activityList) {
                        activity.finish();
                    }
                    Intent intent = new Intent(getThis(), LoginActivity.class);
                    startActivity(intent);
                }

                @Override
                public void fail(String error) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    T.show(ChangePhoneActivity.this, error);
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick reaches changeGetCode after the activity is destroyed.
        timeCount.cancel();
    }

    /**
     * Same countdown as on the password screen: the control is disabled and shows whole seconds
     * left (59 999 ms shows 59), then is re-enabled on finish.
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
            changeGetCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
