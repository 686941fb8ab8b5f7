/*
 * Exercises the "我的" tab and the settings screens behind it against the stub server. It covers the
 * student card and unpaid-order badge, password and phone changes confirmed by an SMS code, update
 * download, and sign-out. personalTab, text and open are shared with OrdersTest. personalTab signs
 * in and switches tabs, and open clicks a view, asserts which activity it started and builds that
 * activity. Tests read the store for the SMS code it issued and to confirm that password, phone
 * and order changes reached the server.
 */
package com.jn.xqb.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.jn.xqb.activity.AboutActivity;
import com.jn.xqb.activity.FunctionActivity;
import com.jn.xqb.activity.HomeActivity;
import com.jn.xqb.activity.LoginActivity;
import com.jn.xqb.dialog.UpdateDialog;
import com.jn.xqb.even.ProdutOrderEvent;
import com.jn.xqb.service.ApkDownLoadService;
import com.renrenor.www.common.ACache;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jn.xqb.StubServerRule.awaitToast;
import static com.jn.xqb.StubServerRule.type;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Lets Butterknife's debouncing take clicks again (its re-enable is posted to the looper). */
    @After
    public void idle() {
        // Runs tasks still on the main looper, including those posted by click handlers, before
        // the next test.
        ShadowLooper.idleMainLooper();
    }

    /** Signs in as the parent of stu-101 and opens the "我的" tab of HomeActivity. */
    static HomeActivity personalTab() {
        // signIn goes through the stub server and returns the intent that opens HomeActivity.
        Intent home = StubServerRule.signIn("13800000001", "123456");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.home_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            // The tab is found by its label. Every button with that label gets clicked.
            if ("我的".equals(tab.getText().toString())) {
                tab.performClick();
            }
        }
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view and starts the activity it opened. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        from.findViewById(id).performClick();
        // Takes the started intent off the queue. If the click started nothing, the next line
        // fails on a null intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static SettingActivity settings() {
        return open(personalTab(), R.id.personal_setting, SettingActivity.class);
    }

    @Test
    public void tabShowsTheStudentAndTheUnpaidOrders() {
        HomeActivity home = personalTab();
        assertEquals("张小明", text(home, R.id.personal_head_name));
        assertEquals("七年级1班", text(home, R.id.personal_class));
        assertEquals("示例实验中学", text(home, R.id.personal_school));
        assertEquals("2026-2027学年", text(home, R.id.personal_xnxq_tv));
        View badge = home.findViewById(R.id.my_order_number);
        // The badge count comes from a separate request, so the test waits for the badge to show.
        StubServerRule.await(() -> badge.getVisibility() == View.VISIBLE);
        // of the seeded paid, closed and unpaid batch, only the unpaid one counts
        assertEquals("1", text(home, R.id.my_order_number));
    }

    @Test
    public void badgeCountsTheUnpaidOrderOnceWhenTheViewIsMadeAgain() {
        HomeActivity home = personalTab();
        StubServerRule.await(() -> home.findViewById(R.id.my_order_number).getVisibility() == View.VISIBLE);
        Fragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Keeps the last PersonalFragment the manager holds.
            tab = f instanceof PersonalFragment ? f : tab;
        }
        // Detach and attach recreate the fragment's view, which loads the badge again. It must
        // still read 1, not add a second count.
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        StubServerRule.await(() -> home.findViewById(R.id.my_order_number).getVisibility() == View.VISIBLE);
        assertEquals("1", text(home, R.id.my_order_number));
    }

    @Test
    public void badgeFollowsOrderEvents() {
        HomeActivity home = personalTab();
        View badge = home.findViewById(R.id.my_order_number);
        StubServerRule.await(() -> badge.getVisibility() == View.VISIBLE);
        EventBus.getDefault().post(new ProdutOrderEvent(1));
        // An event of +1 raises the badge from 1 to 2.
        assertEquals("2", text(home, R.id.my_order_number));
        EventBus.getDefault().post(new ProdutOrderEvent(-1));
        EventBus.getDefault().post(new ProdutOrderEvent(-1));
        // Two events of -1 take it from 2 to 0, and a count of 0 hides the badge.
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void settingsShowThePhoneAndVersion() {
        SettingActivity settings = settings();
        assertEquals("13800000001", text(settings, R.id.change_phone));
        assertEquals("1.0", text(settings, R.id.version));
    }

    @Test
    public void changePasswordWithTheSmsCodeThenSignInWithTheNewOne() {
        ChangePasswordActivity change = open(settings(), R.id.setting_change_password, ChangePasswordActivity.class);
        assertEquals("当前已绑定的手机号码：13800000001", text(change, R.id.change_password_phonetv));
        change.findViewById(R.id.change_getCode).performClick();
        awaitToast("短信验证码已发送，请注意查收！");
        // The test types the code the store issued for this phone.
        type(change, R.id.change_code_verify, rule.server.store().lastAuthCode("13800000001"));
        type(change, R.id.change_id_password, "654321");
        change.findViewById(R.id.change_id_btn).performClick();
        awaitToast("修改成功");
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(change.isFinishing());
        // The new password now signs in.
        Intent next = StubServerRule.signIn("13800000001", "654321");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void changeThePhoneThenSignInWithIt() {
        ChangePhoneActivity change = open(settings(), R.id.setting_change_phone, ChangePhoneActivity.class);
        type(change, R.id.change_id_phone, "13900000077");
        change.findViewById(R.id.change_getCode).performClick();
        awaitToast("短信验证码已发送，请注意查收！");
        type(change, R.id.change_code_verify, rule.server.store().lastAuthCode("13900000077"));
        type(change, R.id.change_id_password, "123456");
        change.findViewById(R.id.change_id_btn).performClick();
        awaitToast("修改成功");
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // The old phone no longer finds a parent in the store.
        assertNull(rule.server.store().parentByPhone("13800000001"));
        Intent next = StubServerRule.signIn("13900000077", "123456");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aboutAndFunctionIntroduction() {
        SettingActivity settings = settings();
        AboutActivity about = open(settings, R.id.setting_about_us, AboutActivity.class);
        assertEquals("版本 1.0", text(about, R.id.about_version));
        assertNotNull(open(settings, R.id.setting_function_introduction, FunctionActivity.class));
    }

    @Test
    public void newerVersionOnTheServerIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The server now offers version code 2, newer than the installed 1.0, so the update check
        // opens the update dialog.
        rule.server.store().setClientVersion(2, "2.0", "错题本上线");
        SettingActivity settings = settings();
        settings.findViewById(R.id.setting_for_update).performClick();
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2.0", ((TextView) dialog.findViewById(R.id.update_version_name)).getText().toString());
        dialog.findViewById(R.id.upgrade).performClick();
        // The download service is started on the application, so its start intent is read from the
        // application's shadow.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ApkDownLoadService.class.getName(), start.getComponent().getClassName());
        // Create and run one start command, with flags 0 and start id 1, to carry out the
        // download.
        Robolectric.buildService(ApkDownLoadService.class, start).create().startCommand(0, 1);
        // The installer intent is started once the download ends, and that happens asynchronously.
        StubServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Reads the downloaded file at the path in the installer intent's data URI.
        String apk = new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8");
        assertEquals("stand-in package xqb-2.apk\n", apk);
    }

    @Test
    public void signOutGoesBackToSignIn() {
        SettingActivity settings = settings();
        // The signed-in user is cached before sign-out and cleared after it.
        assertNotNull(ACache.get(settings).getAsString("userDto"));
        settings.findViewById(R.id.setting_Sign_out).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertNull(ACache.get(settings).getAsString("userDto"));
    }

    // ---- branches ----

    @Test
    public void sameVersionIsAlreadyTheLatest() {
        // The server's version matches the app's, so the check only shows a toast.
        settings().findViewById(R.id.setting_for_update).performClick();
        awaitToast("已是最新版本");
    }

    @Test
    public void wrongSmsCodeIsRefusedAndThePasswordStays() {
        ChangePasswordActivity change = open(settings(), R.id.setting_change_password, ChangePasswordActivity.class);
        change.findViewById(R.id.change_getCode).performClick();
        awaitToast("短信验证码已发送，请注意查收！");
        String code = rule.server.store().lastAuthCode("13800000001");
        // Picks a code certain to differ from the one issued: 111111 when the issued code is
        // 000000, otherwise 000000.
        type(change, R.id.change_code_verify, code.equals("000000") ? "111111" : "000000");
        type(change, R.id.change_id_password, "654321");
        change.findViewById(R.id.change_id_btn).performClick();
        awaitToast("验证码错误！");
        assertNull(shadowOf(change).getNextStartedActivity());
        assertFalse(change.isFinishing());
        // The stored password is unchanged after the refused request.
        assertEquals("123456", rule.server.store().parentByPhone("13800000001").password);
    }

    @Test
    public void oldPasswordIsRefusedAfterTheChange() {
        ChangePasswordActivity change = open(settings(), R.id.setting_change_password, ChangePasswordActivity.class);
        change.findViewById(R.id.change_getCode).performClick();
        awaitToast("短信验证码已发送，请注意查收！");
        type(change, R.id.change_code_verify, rule.server.store().lastAuthCode("13800000001"));
        type(change, R.id.change_id_password, "654321");
        change.findViewById(R.id.change_id_btn).performClick();
        awaitToast("修改成功");
        // Takes the intent to the login screen off the queue so it does not linger in the shadow.
        shadowOf(change).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login).performClick();
        // Runs the work posted by that click before the fields are typed into.
        ShadowLooper.idleMainLooper();
        type(login, R.id.login_username, "13800000001");
        type(login, R.id.login_password, "123456");
        login.findViewById(R.id.login_btn).performClick();
        // The old password now fails and no activity is started.
        awaitToast("用户名或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
