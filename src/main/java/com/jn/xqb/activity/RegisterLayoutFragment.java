/*
 * Drives a phone-number registration screen: the user enters a phone number, an SMS code and a
 * password, asks the server to send a code, then submits all three to register. Any edit in the
 * three fields runs onTextChanged, which enables the submit button only when all are filled and
 * moves focus forward as the phone and code reach their lengths. getCode and registerBtn both show
 * the shared loading dialog, call the Login API and close the dialog in either callback. A
 * successful code request starts the 60-second TimeCount that keeps the code button disabled.
 * After registration succeeds, or when the login link is tapped, control passes to the host
 * through the OnRegisterLogin callback.
 */
package com.jn.xqb.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renrenor.api.ResResult;
import com.renrenor.api.action.Login;
import com.renrenor.api.model.RegisterInfo;
import com.renrenor.www.common.T;
import com.renrenor.www.widget.DialogFactory;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.R;

public class RegisterLayoutFragment extends BaseFragment {
    @BindView(R.id.register_phone)
    EditText registerPhone;
    @BindView(R.id.verify_code)
    EditText verifyCode;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.register_password)
    EditText registerPassword;
    @BindView(R.id.login_password_img)
    CheckBox loginPasswordImg;
    @BindView(R.id.login_password_layout)
    LinearLayout loginPasswordLayout;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.register_login)
    TextView registerLogin;

    /**
     * Shared by getCode and registerBtn; each request replaces it with a new dialog, and the
     * callbacks dismiss whichever dialog was created last.
     */
    private Dialog loadingDialog;

    private Login loginApi;

    /**
     * Created in onViewCreated and cancelled in onDestroyView; it is started only after the server
     * confirms that a code was sent.
     */
    public TimeCount timeCount;

    /**
     * Set by the host through setOnRegisterLogin; goLogin checks it for null, but the registration
     * success callback calls it directly, so the host must set it before a registration can
     * succeed.
     */
    private OnRegisterLogin onRegisterLogin;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_layout, container, false);
        // Binding must happen before the view is returned, because onTextChanged and the click
        // handlers read the injected fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginApi = new Login(this);
        // 60000 ms in 1000 ms steps gives about 60 ticks, each showing the remaining whole seconds
        // on the code button.
        timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending ticks so onTick and onFinish no longer write to the code button after the
        // view is torn down.
        timeCount.cancel();
    }

    /**
     * Mirrors the checkbox for the password-visibility toggle; false means the password starts
     * masked.
     */
    boolean ischeck = false;

    @OnClick(R.id.login_password_layout)
    public void goPassword() {
        // Flips the flag and the checkbox together, so the checkbox stays in step with ischeck on
        // every tap of the layout.
        if (ischeck) {
            loginPasswordImg.setChecked(false);
            ischeck = false;
        } else {
            loginPasswordImg.setChecked(true);
            ischeck = true;
        }
        // Checked shows the password as plain text; unchecked masks it again.
        if (loginPasswordImg.isChecked()) {
            registerPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            registerPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        registerPassword.postInvalidate();
        // Puts the cursor back at the end of the existing text after the transformation switch.
        CharSequence charSequence = registerPassword.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**
     * Runs on every edit of any of the three fields, through the text watchers attached by the
     * binding class.
     */
    @OnTextChanged({R.id.register_password, R.id.verify_code, R.id.register_phone})
    void onTextChanged() {
        // Emptiness is checked on the raw text, so a field holding only spaces still enables the
        // button.
        if (TextUtils.isEmpty(verifyCode.getText()) || TextUtils.isEmpty(registerPassword.getText()) || TextUtils.isEmpty(registerPhone.getText())) {
            registerBtn.setEnabled(false);
            registerBtn.setBackgroundResource(R.drawable.button_normal);
        } else {
            registerBtn.setEnabled(true);
            registerBtn.setBackgroundResource(R.drawable.button_pressed);
        }
        // An 11-character phone with no password yet moves focus to the code field, e.g. typing
        // the 11th digit jumps to verifyCode.
        if (registerPhone.getText().length() == 11 && registerPassword.getText().length() == 0) {
            verifyCode.requestFocus();
        }
        // A 6-character code with an 11-character phone moves on to the password field; this runs
        // after the check above, so when both match the password field ends up with focus.
        if (verifyCode.getText().length() == 6 && registerPhone.getText().length() == 11) {
            registerPassword.requestFocus();
        }

    }

    @OnClick(R.id.register_btn)
    public void registerBtn() {
        // All three values are trimmed before they go into RegisterInfo.
        String code = verifyCode.getText().toString().trim();
        String pwd = registerPassword.getText().toString().trim();
        String phone = registerPhone.getText().toString().trim();
        RegisterInfo registerInfo = new RegisterInfo();//注册信息的类
        registerInfo.setPhoneNum(phone);
        registerInfo.setPassWord(pwd);
        registerInfo.setBindCheckCode(code);

        // Length is measured on the trimmed value, the one that is sent.
        if (pwd.length() < 6) {
            T.show(getActivity(), "密码至少输入6位");
        } else {
            // A new loading dialog is shown for this request and closed in both callbacks.
            loadingDialog = DialogFactory.createLoadingDialog(getActivity());
            loadingDialog.show();
            loginApi.parentRegister(registerInfo, new ResResult<Boolean>() {
                @Override
                public void succeed(Boolean obj) {//success
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    T.show(getActivity(), "注册成功!");
                    // Hands the login link view to the host, the same hand-off as goLogin, but
                    // without clearing the fields.
                    onRegisterLogin.onClick(registerLogin);
                }

                @Override
                public void fail(String error) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    T.show(getActivity(), error);
                }
            });
        }

    }

    @OnClick(R.id.register_login)
    public void goLogin() {
        if (onRegisterLogin != null) {
            onRegisterLogin.onClick(registerLogin);
        }
        // The fields are cleared even when no listener is set.
        clearInput();
    }

    public void clearInput() {
        registerPhone.setText("");
        verifyCode.setText("");
        registerPassword.setText("");
    }


    /**
     * Implemented by the host to leave this screen; it receives the login link view.
     */
    public static interface OnRegisterLogin {
        public abstract void onClick(View view);
    }

    public OnRegisterLogin getOnRegisterLogin() {
        return onRegisterLogin;
    }

    public void setOnRegisterLogin(OnRegisterLogin onButtonClick) {
        this.onRegisterLogin = onButtonClick;
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.getCode)
    public void getCode() {
        // The length is checked on the untrimmed text, so 11 characters that include spaces pass,
        // and the number is sent exactly as typed.
        String phoneNumber = registerPhone.getText().toString();
        if (registerPhone.getText().length() < 11) {
            T.show(getActivity(), "输入号码不足11位");
        } else if (phoneNumber.equals("")) {
            T.show(getActivity(), "请填写手机号");
        } else {
            loadingDialog = DialogFactory.createLoadingDialog(getActivity());
            loadingDialog.show();
            loginApi.regeisterSendAuthCode(phoneNumber, new ResResult<Boolean>() {
                @Override
                public void succeed(Boolean obj) {//success
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button enabled for another try.
                    timeCount.start();
                    T.show(getActivity(), "短信验证码已发送，请注意查收！");
                }

                @Override
                public void fail(String error) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    T.show(getActivity(), error);
                }
            });
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时结束
            // Restores the label and re-enables the button once the countdown ends.
            getCode.setText("获取");
            getCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时中
            getCode.setEnabled(false);
            // Integer division drops the fraction, e.g. 59400 ms left shows 59; the button is
            // disabled again on every tick.
            getCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
