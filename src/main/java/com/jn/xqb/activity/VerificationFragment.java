/*
 * Runs an SMS-code login screen: the user types an 11-digit phone number, asks for a code, then
 * submits the number and the code. onViewCreated creates the Login API helper and a 60-second
 * TimeCount, and both must exist before any click handler runs; onDestroyView cancels that timer.
 * A successful login stores the returned user on the app singleton. If no bound students come
 * back, it opens the bind prompt; otherwise it switches the view to the first bound student, opens
 * HomeActivity and finishes the host activity. Both network flows share loadingDialog, and two
 * listener interfaces let the host react to the switch links.
 */
package com.jn.xqb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renrenor.api.ResResult;
import com.renrenor.api.action.Login;
import com.renrenor.api.model.UserDto;
import com.renrenor.www.common.Common;
import com.renrenor.www.common.T;
import com.renrenor.www.widget.DialogFactory;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.CApp;
import com.jn.xqb.R;

public class VerificationFragment extends BaseFragment {

    @BindView(R.id.verification_code_username) EditText verificationCodeUsername;
    @BindView(R.id.verification_code_verify) EditText verificationCodeVerify;
    @BindView(R.id.verification_getCode) TextView verificationGetCode;
    @BindView(R.id.verification_code_btn) Button verificationCodeBtn;
    @BindView(R.id.verification_code_tv) TextView verificationCodeTv;
    @BindView(R.id.verification_code_user) TextView verificationCodeUser;
    @BindView(R.id.code_address) TextView address;
    @BindView(R.id.code_version) TextView codeVersion;

    /**
     * Optional host callbacks for the two link TextViews; either may be null, and then a click
     * only clears the inputs.
     */
    private OnVerificationCodeUser onVerificationCodeUser;
    private OnVerificationCodeTv onVerificationCodeTv;
    /**
     * Holds the last loading dialog shown by getCode or loginBtn; each request replaces it, and
     * every callback dismisses whichever one is current.
     */
    private Dialog loadingDialog;
    private Login loginApi;
    /**
     * Created in onViewCreated and cancelled in onDestroyView, so it is null until the view
     * exists.
     */
    private TimeCount timeCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.verification_code_layout, container,
                false);
        // Fills the @BindView fields through VerificationFragment_ViewBinding; every later method
        // assumes they are set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codeVersion.setText(CApp.getIns().versionName);
        address.setVisibility(View.INVISIBLE);
        loginApi = new Login(this);
        // Runs 60000 ms in 1000 ms steps, so the code link counts down once a second before it is
        // re-enabled.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending ticks so that onTick and onFinish no longer write to verificationGetCode
        // once the view is gone.
        timeCount.cancel();
    }

    @OnTextChanged({R.id.verification_code_username, R.id.verification_code_verify})
    void onTextChanged() {
        // The login button is enabled only while both fields are non-empty, and its background
        // drawable is swapped to match.
        if ((!TextUtils.isEmpty(verificationCodeUsername.getText()))
                && (!TextUtils.isEmpty(verificationCodeVerify.getText()))) {
            verificationCodeBtn.setEnabled(true);
            verificationCodeBtn.setBackgroundResource(R.drawable.button_pressed);
        } else {
            verificationCodeBtn.setEnabled(false);
            verificationCodeBtn.setBackgroundResource(R.drawable.button_normal);
        }
        // Runs on every edit of either field; reaching exactly 11 characters moves the cursor to
        // the code field.
        if (verificationCodeUsername.getText().length() == 11) {
            verificationCodeVerify.requestFocus();
        }
    }

    /**
     * 短信登录
     */
    @OnClick(R.id.verification_code_btn)
    public void loginBtn() {
        final String name = verificationCodeUsername.getText().toString().trim();
        final String pwd = verificationCodeVerify.getText().toString().trim();
        // Checks the untrimmed length, so any input of 11 or more characters goes on, while name
        // and pwd are sent trimmed.
        if (verificationCodeUsername.getText().length() < 11) {
            T.show(getActivity(), "手机号码不足11位");
        } else {
            loadingDialog = DialogFactory.createLoadingDialog(getActivity());
            loadingDialog.show();
            // The second argument is passed empty and the typed code goes as the third; the
            // success callback branches on the returned student list.
            loginApi.loginXqb(name, "", pwd, new ResResult<UserDto>() {
                @Override
                public void succeed(final UserDto obj) {
                    if (Common.isListEmpty(obj.getBindStuList())) {//登录的时候会返回bindStuList,如果bindStuList没有值,跳转到绑定页面
                        if (loadingDialog != null) loadingDialog.dismiss();
                        CApp.getIns().setUserDto(obj);
                        startActivity(new Intent(getActivity(), BindPromptPageActivity.class));//绑定提示页
                    } else {//调换视角
                        CApp.getIns().setUserDto(obj);
                        // Stores the term id from the first bound student's school-year term on
                        // the app singleton before the view switch is requested.
                        CApp.getIns().schYearTermUuid = obj.getBindStuList().get(0).getSchYearTermDto().getGuuid();//服务器返回的学年
                                //调换视角
                                loginApi.changeViewStu(obj.getGuuid(), obj.getBindStuList().get(0).getGuuid(), new ResResult<Boolean>() {
                                    @Override
                                    public void succeed(Boolean item) {
                                        if (loadingDialog != null) loadingDialog.dismiss();
                                        //跳转到首页
                                        startActivity(new Intent(getActivity(),
                                                HomeActivity.class));
                                        // Finishing the host activity takes the login screen off
                                        // the back stack once the home screen is open.
                                        getActivity().finish();
                                    }

                                    @Override
                                    public void fail(String error) {
                                        if (loadingDialog != null) loadingDialog.dismiss();
                                        T.show(getActivity(), error);
                                    }
                                });
                    }
                }

                @Override
                public void fail(String error) {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    T.show(getActivity(), error);
                }
            });
        }
    }

    /**
     * Both link handlers notify the host if a callback is set, then clear the inputs so the other
     * screen starts empty.
     */
    @OnClick(R.id.verification_code_user)
    public void goRegister() {
        if (onVerificationCodeUser != null) {
            onVerificationCodeUser.onClick(verificationCodeUser);
        }
        clearInput();
    }

    @OnClick(R.id.verification_code_tv)
    public void goLogin() {
        if (onVerificationCodeTv != null) {
            onVerificationCodeTv.onClick(verificationCodeTv);
        }
        clearInput();
    }

    /**
     * Each setText fires the bound text watchers, so onTextChanged runs and disables the login
     * button.
     */
    public void clearInput() {
        verificationCodeUsername.setText("");
        verificationCodeVerify.setText("");
    }

    public OnVerificationCodeUser getOnVerificationCodeUser() {
        return onVerificationCodeUser;
    }

    public void setOnVerificationCodeUser(OnVerificationCodeUser onButtonClick) {
        this.onVerificationCodeUser = onButtonClick;
    }

    public OnVerificationCodeTv getOnVerificationCodeTv() {
        return onVerificationCodeTv;
    }

    public void setOnVerificationCodeTv(OnVerificationCodeTv onButtonClick) {
        this.onVerificationCodeTv = onButtonClick;
    }

    /**
     * Each callback receives the link view that was clicked.
     */
    public interface OnVerificationCodeUser {
        void onClick(View view);
    }

    public interface OnVerificationCodeTv {
        void onClick(View view);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.verification_getCode)
    public void getCode() {
        String phoneNumber = verificationCodeUsername.getText().toString();//获取输入的手机号码
        if (verificationCodeUsername.getText().length() < 11) {
            T.show(getActivity(), "输入号码不足11位");
        } else if (phoneNumber.equals("")) {
            T.show(getActivity(), "请填写手机号");
        } else {
            loadingDialog = DialogFactory.createLoadingDialog(getActivity());
            loadingDialog.show();
            // Sends the raw, untrimmed field text.
            loginApi.sendAuthCode(phoneNumber, new ResResult<Boolean>() {
                @Override
                public void succeed(Boolean obj) {
                    // The countdown starts only after a successful send, so after a failure the
                    // code link stays enabled and can be tapped again.
                    if (loadingDialog != null) loadingDialog.dismiss();
                    timeCount.start();//获取到验证后,倒数读秒
                    T.show(getActivity(), "短信验证码已发送，请注意查收！");
                }

                @Override
                public void fail(String error) {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    T.show(getActivity(), error);
                }
            });
        }
    }

    /**
     * 验证码缓冲计时器
     */
    class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the link's label and makes it clickable again.
            verificationGetCode.setText("获取");
            verificationGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick disables the link and shows the whole seconds left; for example, 59999 ms
            // left shows 59.
            verificationGetCode.setEnabled(false);
            verificationGetCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
