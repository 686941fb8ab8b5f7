/*
 * Drives LoginActivity against StubServer through the sign-in and registration flows. It covers
 * password sign-in, SMS-code sign-in, registration with a right and a wrong code, a wrong
 * password, an expired token, and where the password ends up stored. open builds the activity and
 * clicks a button to show the wanted form; awaitStarted polls until the activity has started
 * another one and returns that intent. The account 13800000001 with password 123456 is expected to
 * exist in a fresh store. Each test gets a new server through the rule, so data added to the store
 * does not carry over.
 */
package com.jn.xqb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.renrenor.api.BaseApi;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jn.xqb.StubServerRule.awaitToast;
import static com.jn.xqb.StubServerRule.type;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    static LoginActivity open(int button) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(button).performClick();
        // Drains the work posted by the click, so the chosen form is in place before its fields
        // are looked up.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static Intent awaitStarted(final LoginActivity activity) {
        // peek waits without consuming; get then removes and returns the intent.
        StubServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signInWithPasswordReachesHome() {
        LoginActivity activity = open(R.id.login);
        Button login = (Button) activity.findViewById(R.id.login_btn);
        // The button stays disabled until both fields hold text.
        assertFalse(login.isEnabled());
        type(activity, R.id.login_username, "13800000001");
        assertFalse("a field is still empty", login.isEnabled());
        type(activity, R.id.login_password, "123456");
        assertTrue(login.isEnabled());
        login.performClick();
        assertEquals(HomeActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        // A successful sign-in also finishes the login screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePasswordIsKeptInMemoryAndNotInTheCache() throws IOException {
        Store store = rule.server.store();
        // Binds a student to the new parent before signing in through the shared helper.
        store.bind(store.addParent("13900000008", "kept-in-memory"), store.student("stu-103"));
        StubServerRule.signIn("13900000008", "kept-in-memory");
        // the older screens' user is cached too; the password stays in memory only
        assertEquals("kept-in-memory", CApp.getIns().getUser_2().getPassWord());
        // Every file in the app's ACache directory is read as UTF-8 and must not contain the
        // password.
        for (File file : new File(RuntimeEnvironment.getApplication().getCacheDir(), "ACache").listFiles()) {
            assertFalse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("kept-in-memory"));
        }
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity activity = open(R.id.login);
        type(activity, R.id.login_username, "13800000001");
        type(activity, R.id.login_password, "654321");
        activity.findViewById(R.id.login_btn).performClick();
        // Waits for any toast and then checks its text, so a different message fails the assertion
        // instead of timing out.
        StubServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // No screen is started and the activity is not finishing, so the parent stays on the form.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerThenSignInAsTheNewParent() {
        LoginActivity activity = open(R.id.register);
        String phone = "13900000009";
        type(activity, R.id.register_phone, phone);
        activity.findViewById(R.id.getCode).performClick();
        awaitToast("短信验证码已发送，请注意查收！");
        // Draining after the toast lets the countdown update the button text, which then ends with
        // the seconds unit.
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) activity.findViewById(R.id.getCode)).getText().toString().endsWith("秒"));
        // Reads the code the server recorded for this phone, in place of a real SMS.
        type(activity, R.id.verify_code, rule.server.store().lastAuthCode(phone));
        type(activity, R.id.register_password, "abcdef");
        activity.findViewById(R.id.register_btn).performClick();
        awaitToast("注册成功!");
        // After registration succeeds, the same activity's sign-in fields are used, so it is
        // expected to be showing the sign-in form again.
        ShadowLooper.idleMainLooper();
        // back on the sign-in form
        type(activity, R.id.login_username, phone);
        type(activity, R.id.login_password, "abcdef");
        activity.findViewById(R.id.login_btn).performClick();
        // A newly registered parent has no student, so sign-in leads to the bind prompt.
        assertEquals(BindPromptPageActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    @Test
    public void registerWithWrongCodeIsRefused() {
        LoginActivity activity = open(R.id.register);
        type(activity, R.id.register_phone, "13900000008");
        activity.findViewById(R.id.getCode).performClick();
        awaitToast("短信验证码已发送，请注意查收！");
        String code = rule.server.store().lastAuthCode("13900000008");
        // Picks a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(activity, R.id.verify_code, code.equals("000000") ? "111111" : "000000");
        type(activity, R.id.register_password, "abcdef");
        activity.findViewById(R.id.register_btn).performClick();
        awaitToast("验证码错误！");
        // The register button is still visible after the refusal, so the form stays open.
        assertTrue(activity.findViewById(R.id.register_btn).getVisibility() == View.VISIBLE);
    }

    @Test
    public void signInWithSmsCode() {
        LoginActivity activity = open(R.id.login);
        // Switches to the SMS-code form inside the sign-in screen.
        activity.findViewById(R.id.login_verification_code).performClick();
        ShadowLooper.idleMainLooper();
        type(activity, R.id.verification_code_username, "13800000001");
        activity.findViewById(R.id.verification_getCode).performClick();
        awaitToast("短信验证码已发送，请注意查收！");
        type(activity, R.id.verification_code_verify, rule.server.store().lastAuthCode("13800000001"));
        activity.findViewById(R.id.verification_code_btn).performClick();
        assertEquals(HomeActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    @Test
    public void expiredTokenSendsTheParentBackToSignIn() {
        // The test expects a request carrying this preset token to be answered as expired.
        BaseApi.SSO_TOKEN = "expired";
        LoginActivity activity = open(R.id.login);
        type(activity, R.id.login_username, "13800000001");
        type(activity, R.id.login_password, "123456");
        activity.findViewById(R.id.login_btn).performClick();
        awaitToast("登录已过期，请重新登录");
        // The app starts LoginActivity again and clears the static token.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(BaseApi.SSO_TOKEN);
    }
}
