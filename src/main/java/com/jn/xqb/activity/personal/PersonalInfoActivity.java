/*
 * Shows a read-only profile of the logged-in user, taken from the app singleton when the screen is
 * created. It fills the username, name and phone text views from the user's login id, role name
 * and phone number. The back button closes the screen. The layout is bound once in onCreate before
 * initView reads it, so the views exist when their text is set.
 */
package com.jn.xqb.activity.personal;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jn.modle.User;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;

public class PersonalInfoActivity extends BaseFragmentActivity {
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.personal_username)
    TextView personalUsername;
    @BindView(R.id.personal_info_username)
    LinearLayout personalInfoUsername;
    @BindView(R.id.personal_name)
    TextView personalName;
    @BindView(R.id.personal_info_name)
    LinearLayout personalInfoName;
    @BindView(R.id.personal_sex)
    TextView personalSex;
    @BindView(R.id.personal_info_sex)
    LinearLayout personalInfoSex;
    @BindView(R.id.personal_phone)
    TextView personalPhone;
    @BindView(R.id.personal_info_phone)
    LinearLayout personalInfoPhone;
    @BindView(R.id.personal_mail)
    TextView personalMail;
    @BindView(R.id.personal_info_mail)
    LinearLayout personalInfoMail;
    @BindView(R.id.personal_address)
    TextView personalAddress;
    @BindView(R.id.personal_info_address)
    LinearLayout personalInfoAddress;
    @BindView(R.id.personal_change_password)
    LinearLayout personalChangePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        // Colours the system bar with the blue_statusbar resource, using the helper inherited from
        // the base activity.
        setSystemBarColor(getResources().getColor(R.color.blue_statusbar));
        initView();
    }

    private void initView() {

        // The user is read only once here, so later changes are shown only when the screen is
        // opened again.
        User user = CApp.getIns().getUser_2();
        personalUsername.setText(user.getLoginId());
        // The name row displays the user's role name.
        personalName.setText(user.getRoleName());
        personalPhone.setText(user.getPhoneNum());

    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }
}
