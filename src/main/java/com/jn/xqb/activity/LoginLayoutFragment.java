/*
 * Shows the username and password form, enables its button only when both fields have text, and
 * logs in through the Login API. On success it caches the username and stores the user in CApp,
 * then branches. With no bound student it opens BindPromptPageActivity. Otherwise it switches the
 * viewed student to the first bound one and, once that succeeds, caches the user as JSON and opens
 * HomeActivity. Taps on the new-user and verification-code links go to the host through the two
 * listener interfaces, and then the form is cleared.
 */
package com.jn.xqb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
import com.renrenor.api.ResResult;
import com.renrenor.api.action.Login;
import com.renrenor.api.model.UserDto;
import com.renrenor.www.common.ACache;
import com.renrenor.www.common.Common;
import com.renrenor.www.common.T;
import com.renrenor.www.widget.DialogFactory;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.CApp;
import com.jn.xqb.R;

public class LoginLayoutFragment extends BaseFragment {

    @BindView(R.id.login_username)
    EditText loginUsername;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_password_img)
    CheckBox loginPasswordImg;
    @BindView(R.id.login_password_layout)
    LinearLayout loginPasswordLayout;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.login_verification_code)
    TextView loginVerificationCode;
    @BindView(R.id.login_new_user)
    TextView loginNewUser;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.version)
    TextView version;

    private OnNewUserClick onNewUserClick;
    private OnVerificationCode onVerificationCode;
    private Login loginApi;

    private ACache mCache;
    private Dialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        version.setText(CApp.getIns().versionName);
        address.setVisibility(View.INVISIBLE);
        // Created here, after binding, so login() works only once the view exists; the username is
        // prefilled from the cache entry that a previous successful login wrote.
        loginApi = new Login(this);
        mCache = ACache.get(getActivity());
        loginUsername.setText(mCache.getAsString("username"));
    }

    /**
     * Bound to both fields, so it reruns on every edit of either and the button state always
     * follows the current contents.
     */
    @OnTextChanged({R.id.login_username, R.id.login_password})
    void onTextChanged() {
        if (!TextUtils.isEmpty(loginUsername.getText()) &&
                !TextUtils.isEmpty(loginPassword.getText())) {
            loginBtn.setEnabled(true);
            loginBtn.setBackgroundResource(R.drawable.button_pressed);
        } else {
            loginBtn.setEnabled(false);
            loginBtn.setBackgroundResource(R.drawable.button_normal);
        }

        // When the username reaches exactly 11 characters, focus jumps to the password field; a
        // 10th or 12th character does nothing here.
        if (loginUsername.getText().length() == 11) {
            loginPassword.requestFocus();
        }

    }

    @OnClick(R.id.login_btn)
    public void loginBtn() {
        // The dialog is created before the request and dismissed on every success and failure path
        // inside login().
        loadingDialog = DialogFactory.createLoadingDialog(getActivity());
        loadingDialog.show();
        login();
    }

    private void login() {
        final String name = loginUsername.getText().toString().trim();
        final String pwd = loginPassword.getText().toString().trim();
        // Trimmed values are sent, so spaces around either entry are ignored; the third argument
        // is always an empty string.
        loginApi.loginXqb(name, pwd, "", new ResResult<UserDto>() {
            @Override
            public void succeed(final UserDto obj) {
                mCache.put("username", name);
                CApp.getIns().password = pwd;
                // With no bound students the user goes to the binding prompt and the activity
                // finishes, without calling changeViewStu or caching the JSON.
                if (Common.isListEmpty(obj.getBindStuList())) {//没绑定学生
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    CApp.getIns().setUserDto(obj);
                    CApp.getIns().username = name;
                    CApp.getIns().password = pwd;
                    Intent intent = new Intent(getActivity(), BindPromptPageActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    CApp.getIns().setUserDto(obj);
                    // Both the term uuid and the changeViewStu request use the first bound
                    // student, index 0.
                    CApp.getIns().schYearTermUuid = obj.getBindStuList().get(0).getSchYearTermDto().getGuuid();
                    loginApi.changeViewStu(obj.getGuuid(), obj.getBindStuList().get(0).getGuuid(), new ResResult<Boolean>() {
                        @Override
                        public void succeed(Boolean item) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // The user is cached only after changeViewStu succeeds; if that call
                            // fails, the error is shown and the screen stays.
                            String userDto = JSON.toJSONString(obj);
                            ACache.get(getActivity()).put("userDto", userDto, 864000);
                            startActivity(new Intent(getActivity(), HomeActivity.class));
                            getActivity().finish();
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

            @Override
            public void fail(String error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                T.show(getActivity(), error);
            }
        });
    }

    @OnClick(R.id.login_new_user)
    public void goRegister() {
        if (onNewUserClick != null) {
            onNewUserClick.onClick(loginNewUser);
        }
        // Clearing runs after the listener call, and setting the text fires onTextChanged, so the
        // button goes back to disabled with the normal background.
        clearInput();
    }

    @OnClick(R.id.login_verification_code)
    public void goCode() {
        if (onVerificationCode != null) {
            onVerificationCode.onClick(loginVerificationCode);
        }
        clearInput();
    }

    public void clearInput() {
        loginUsername.setText("");
        loginPassword.setText("");
    }

    public OnNewUserClick getOnNewUserClick() {
        return onNewUserClick;
    }

    public void setOnNewUserClick(OnNewUserClick onButtonClick) {
        this.onNewUserClick = onButtonClick;
    }

    public OnVerificationCode getOnVerificationCode() {
        return onVerificationCode;
    }

    public void setOnVerificationCode(OnVerificationCode onButtonClick) {
        this.onVerificationCode = onButtonClick;
    }

    public interface OnNewUserClick {
        void onClick(View view);
    }

    public interface OnVerificationCode {
        void onClick(View view);
    }
}
