/*
 * Drives the settings screen: the signed-in user's phone number and the app version name, three
 * switches, links to other screens, an update check and sign-out. The switch listeners only show a
 * toast for the new state, and nothing in this class stores it. The update check asks UserApi for
 * the latest client version. When the server's version number is above CApp's versionCode, it
 * shows an UpdateDialog whose upgrade button starts ApkDownLoadService. Sign-out clears the cached
 * user and finishes the tracked activities before opening the login screen.
 */
package com.jn.xqb.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jn.api.ResponseResult;
import com.jn.api.UserApi;
import com.jn.modle.ClientVersionVo;
import com.renrenor.api.model.User;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.activity.AboutActivity;
import com.jn.xqb.activity.FunctionActivity;
import com.jn.xqb.activity.LoginActivity;
import com.jn.xqb.dialog.UpdateDialog;
import com.jn.xqb.service.ApkDownLoadService;
import com.renrenor.www.common.ACache;
import com.jn.xqb.tools.ToastUtil;

public class SettingActivity extends BaseFragmentActivity {
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.message_push_btn)
    CheckBox messagePushBtn;
    @BindView(R.id.sound_btn)
    CheckBox soundBtn;
    @BindView(R.id.vibration_btn)
    CheckBox vibrationBtn;
    @BindView(R.id.setting_Sign_out)
    TextView settingSignOut;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.setting_for_update)
    LinearLayout settingForUpdate;
    @BindView(R.id.change_phone)
    TextView changePhone;

    /**
     * Created in onCreate before any click handler can run; forUpdate is its only caller in this
     * class.
     */
    private UserApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setSystemBarColor(getResources().getColor(R.color.blue_statusbar));
        ButterKnife.bind(this);
        userApi = new UserApi(this);
        // initView and onEvent use the ButterKnife-bound views, so both must run after
        // ButterKnife.bind.
        initView();
        onEvent();
    }

    private void initView() {
        // Both values come from CApp: the phone number from its cached user and the label from its
        // versionName field.
        User user = CApp.getIns().getUserDto();
        changePhone.setText(user.getPhoneNum());
        version.setText(CApp.getIns().versionName);
    }

    /**
     * Registers the three switch listeners once, from onCreate; each listener only toasts the new
     * checked state and leaves the state itself to the CheckBox.
     */
    private void onEvent() {
        messagePushBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtil.showToast(SettingActivity.this, "推送打开");
                } else {
                    ToastUtil.showToast(SettingActivity.this, "推送关闭");
                }
            }
        });
        soundBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtil.showToast(SettingActivity.this, "声音打开");
                } else {
                    ToastUtil.showToast(SettingActivity.this, "声音关闭");
                }
            }
        });
        vibrationBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtil.showToast(SettingActivity.this, "振动打开");
                } else {
                    ToastUtil.showToast(SettingActivity.this, "振动关闭");
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    /**
     * Each navigation handler starts its screen on top of this one without finishing it, so Back
     * returns here.
     */
    @OnClick(R.id.setting_change_phone)
    public void goChangePhone() {
        startActivity(new Intent(this, ChangePhoneActivity.class));
    }

    @OnClick(R.id.setting_change_password)
    public void goChangePassword() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @OnClick(R.id.setting_for_update)
    public void forUpdate() {
        userApi.getClientVersion(new ResponseResult<ClientVersionVo>() {
            @Override
            public void succeedResponse(final ClientVersionVo obj) {
                // Compares integer version numbers, not names. With a local versionCode of 11, a
                // server versionNum of 12 opens the dialog, while 11 or a null result shows the
                // up-to-date toast.
                if (obj != null && obj.getVersionNum() > CApp.getIns().versionCode) {
                    final UpdateDialog dialog = new UpdateDialog(SettingActivity.this);
                    dialog.hideNoTip();
                    dialog.setVersionInfo(obj.getVersionName(), obj.getInformation());
                    // Any click on a dialog item dismisses it; only R.id.upgrade also starts the
                    // download.
                    dialog.setItemClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.upgrade:
                                    // The service receives the download URL and version name as
                                    // extras and does the download, so the dialog can close at
                                    // once.
                                    Intent intent = new Intent(SettingActivity.this, ApkDownLoadService.class);
                                    intent.putExtra("apk_url", obj.getFilePath());
                                    intent.putExtra("version_name", obj.getVersionName());
                                    startService(intent);
                                    ToastUtil.showToast(SettingActivity.this, "正在后台进行下载，稍后会自动安装");
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtil.showToast(SettingActivity.this, "已是最新版本");
                }
            }

            @Override
            public void failResponse(String error) {
                // The error text passed back by UserApi is shown as-is.
                ToastUtil.showToast(SettingActivity.this, error);
            }
        });
    }

    @OnClick(R.id.setting_about_us)
    public void about() {
        // getThis() supplies the Context here, while the phone and password handlers pass this
        // directly.
        Intent intent = new Intent(getThis(), AboutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.setting_function_introduction)
    public void function() {
        Intent intent = new Intent(getThis(), FunctionActivity.class);
        startActivity(intent);
    }

    /**
     * Sign out removes the cached signed-in user ("userDto") first. It then finishes every activity CApp tracks
     * and opens LoginActivity last. If this activity is in that list it is finished as well;
     * startActivity still works after finish() has been called.
     */
    @OnClick(R.id.setting_Sign_out)
    public void signOut() {
        ACache.get(this).remove("userDto");
        // Finishing is only requested inside the loop; the activities close after this handler
        // returns, once the login screen has been started.
        for (Activity item : CApp.getIns().getActivityList()) {
            item.finish();
        }
        Intent intent = new Intent(getThis(), LoginActivity.class);
        startActivity(intent);
    }

}
