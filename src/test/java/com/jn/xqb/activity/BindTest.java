/*
 * Tests binding a student to a parent account by scanning a code. Before each test, a parent with
 * no student is added to the server store and signed in, and sign-in has to land on the bind
 * prompt. scan presses the prompt's scan button and feeds back a scanner result. confirm opens the
 * info screen for the resulting intent and presses bind. Both helpers wait until either a new
 * activity starts or a toast appears.
 */
package com.jn.xqb.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Before
    public void signUpAndSignIn() {
        // This parent has no bound student, so sign-in goes to the bind prompt rather than home.
        rule.server.store().addParent("13900000007", "abcdef");
        LoginActivity login = LoginTest.open(R.id.login);
        StubServerRule.type(login, R.id.login_username, "13900000007");
        StubServerRule.type(login, R.id.login_password, "abcdef");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(BindPromptPageActivity.class.getName(), LoginTest.awaitStarted(login).getComponent().getClassName());
    }

    /** Clicks "scan" on the bind prompt and answers for the device's scanner with the given text. */
    static Intent scan(String text) {
        BindPromptPageActivity prompt = Robolectric.buildActivity(BindPromptPageActivity.class).setup().get();
        prompt.findViewById(R.id.bind_scan).performClick();
        // The scan button starts the scanner for a result, and its action is checked here.
        Intent scanner = shadowOf(prompt).getNextStartedActivityForResult().intent;
        assertEquals(BindPromptPageActivity.SCAN_ACTION, scanner.getAction());
        // Removes the scanner's entry from the started list, so the later peek sees only
        // activities started after the result.
        shadowOf(prompt).getNextStartedActivity();
        // Delivers a successful result carrying the scanned text, as a scanner would.
        shadowOf(prompt).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(BindPromptPageActivity.SCAN_RESULT, text));
        // Either outcome ends the wait: a next screen for a known code, or a toast for an error.
        StubServerRule.await(() -> shadowOf(prompt).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        // Returns null when only a toast appeared.
        return shadowOf(prompt).getNextStartedActivity();
    }

    static ScanCodeInfoActivity confirm(Intent next) {
        ScanCodeInfoActivity info = Robolectric.buildActivity(ScanCodeInfoActivity.class, next).setup().get();
        info.findViewById(R.id.binding_btn).performClick();
        StubServerRule.await(() -> shadowOf(info).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        return info;
    }

    @Test
    public void scanConfirmAndReachHomeWithTheStudent() {
        Intent next = scan("stu-103");
        assertEquals(ScanCodeInfoActivity.class.getName(), next.getComponent().getClassName());
        // confirm only returns after a next screen or a toast, so the name and the started
        // activity are checked after the bind reply.
        ScanCodeInfoActivity info = confirm(next);
        assertEquals("李华", ((TextView) info.findViewById(R.id.code_info_name)).getText().toString());
        assertEquals(HomeActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // Checks both sides: the app's in-memory user and the server store must each record the
        // student.
        assertEquals("stu-103", CApp.getIns().getUserDto().getBindStuList().get(0).getGuuid());
        assertEquals("stu-103", rule.server.store().parentByPhone("13900000007").viewStuUuid);
    }

    @Test
    public void unknownCodeShowsTheServersMessage() {
        // No next screen starts, and the toast carries the server's message unchanged.
        assertNull(scan("no-such-student"));
        assertEquals("不存在 Specified object cannot be found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void studentBoundToAnotherParentIsRefused() {
        ScanCodeInfoActivity info = confirm(scan("stu-101"));
        assertEquals("该用户已绑定！", ShadowToast.getTextOfLatestToast());
        // A refused binding leaves the info screen open.
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
