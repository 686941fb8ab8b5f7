/*
 * Drives the student-binding list, the add and unbind screen, personal info, and the password and
 * phone change screens through Robolectric. Each test signs in through StubServerRule, then checks
 * both what the screen shows and what rule.server.store() holds afterwards. Binding and unbinding
 * share one round trip: the list starts AddBindingActivity for a result, confirm builds that
 * activity from the captured intent and fills it in, then replays its result into the list so the
 * list refreshes. The closing tests pin the rules behind these jobs: a wrong code, a lone student,
 * and the token of the newest sign-in.
 */
package com.jn.xqb.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.jn.xqb.activity.LoginActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jn.xqb.StubServerRule.awaitToast;
import static com.jn.xqb.StubServerRule.type;

/** The older account screens, opened after the program's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * JUnit builds a new test instance, and so a new rule, for every test method; tests read and
     * change the server's data only through rule.server.store().
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Lets Butterknife's debouncing take clicks again (its re-enable is posted to the looper). */
    @After
    public void idle() {
        // Runs everything posted to the main looper after each test, so a test never ends with a
        // click still blocked.
        ShadowLooper.idleMainLooper();
    }

    /**
     * setup() takes the screen through create, start and resume, so its views exist and its first
     * requests have gone out; no intent extras are passed.
     */
    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row i of the bound students, drawn by the screen's own adapter. */
    static View row(StudentAccountBinding list, int i) {
        // The row view comes from the adapter rather than from the ListView's children, so a row
        // can be read even if the list was never laid out.
        ListView view = (ListView) list.findViewById(R.id.list_binding);
        return view.getAdapter().getView(i, null, view);
    }

    static int rows(StudentAccountBinding list) {
        // Counts the adapter's items rather than drawn children, so the count already reflects the
        // new data right after receiveResult.
        return ((ListView) list.findViewById(R.id.list_binding)).getAdapter().getCount();
    }

    /**
     * Opens AddBindingActivity as the list asked for it, types the number (if shown) and the
     * code, confirms and hands the reply back to the list. Returns the AddBindingActivity.
     */
    static AddBindingActivity confirm(StudentAccountBinding list, String number, String code) {
        // Takes the newest for-result request off the queue; a caller that only peeked at it, as
        // unbindOneOfTwoStudents does, still finds it here.
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        // The default of true makes a missing First extra fail as well, so both the add and the
        // unbind requests must send it as false.
        assertFalse(request.getBooleanExtra("First", true));
        AddBindingActivity add = Robolectric.buildActivity(AddBindingActivity.class, request).setup().get();
        // Null skips the number field, which the unbind screen hides.
        if (number != null) {
            type(add, R.id.binding_id, number);
        }
        type(add, R.id.binding_code, code);
        add.findViewById(R.id.binding_btn).performClick();
        // Polls until the screen either closes, which is the success path, or shows a toast, which
        // is how a refusal such as a wrong code ends.
        StubServerRule.await(() -> add.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        // Only a closed screen hands its result back; after a refusal the list is left as it was,
        // which is why wrongBindCodeIsRefused still sees 2 rows.
        if (add.isFinishing()) {
            assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
            // receiveResult calls the list's onActivityResult with the add screen's own result
            // intent, the step the row counts asserted afterwards depend on.
            shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        }
        return add;
    }

    @Test
    public void bindingListShowsTheStudentsAndBindsAnotherThatTheProgramSeesToo() {
        // The signed-in parent starts with two bound students; the number and code given to
        // confirm below bind stu-106 as the third.
        StubServerRule.signIn("13800000001", "123456");
        StudentAccountBinding list = start(StudentAccountBinding.class);
        assertEquals(2, rows(list));
        assertEquals("张小明", text(row(list, 0), R.id.binding_name));
        assertEquals("七年级1班", text(row(list, 0), R.id.binding_class));
        assertEquals("学号：20260702", text(row(list, 1), R.id.binding_code));
        list.findViewById(R.id.add_binding).performClick();
        confirm(list, "20260706", "B106");
        assertEquals(3, rows(list));
        assertEquals("陈静", text(row(list, 0), R.id.binding_name));
        // Getting the same Parent object from both lookups shows the server linked stu-106 to this
        // parent, not only that the list grew.
        Store store = rule.server.store();
        assertSame(store.parentByPhone("13800000001"), store.parentOfStudent("stu-106"));
        // the program views the new student too, as the server does
        assertEquals("stu-106", CApp.getIns().getUserDto().getBindStuList().get(0).getGuuid());
        assertEquals(3, CApp.getIns().getUserDto().getBindStuList().size());
        assertEquals("term-2026-1", CApp.getIns().schYearTermUuid);
    }

    @Test
    public void unbindOneOfTwoStudents() {
        StubServerRule.signIn("13800000001", "123456");
        StudentAccountBinding list = start(StudentAccountBinding.class);
        // Row 1's button starts the unbind flow, which reuses AddBindingActivity.
        row(list, 1).findViewById(R.id.binding_btn).performClick();
        // peek leaves the request queued, so confirm can still take it.
        Intent request = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertEquals("stu-102", request.getStringExtra("stuUuid"));
        // No number is typed, because unbinding asks only for the code; the layout_id check below
        // confirms that the number row is hidden.
        AddBindingActivity add = confirm(list, null, "B102");
        assertEquals(View.GONE, add.findViewById(R.id.layout_id).getVisibility());
        assertEquals("解除绑定", text(add.getWindow().getDecorView(), R.id.binding_btn));
        assertEquals(1, rows(list));
        assertEquals("张小明", text(row(list, 0), R.id.binding_name));
        assertNull(rule.server.store().parentOfStudent("stu-102"));
        assertEquals(1, CApp.getIns().getUserDto().getBindStuList().size());
    }

    @Test
    public void personalInfoShowsTheSignedInParent() {
        StubServerRule.signIn("13800000001", "123456");
        PersonalInfoActivity info = start(PersonalInfoActivity.class);
        View root = info.getWindow().getDecorView();
        assertEquals("13800000001", text(root, R.id.personal_username));
        assertEquals("张家长", text(root, R.id.personal_name));
        assertEquals("13800000001", text(root, R.id.personal_phone));
    }

    @Test
    public void changePasswordWithTheCodeSentToThePhone() {
        StubServerRule.signIn("13800000001", "123456");
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        assertEquals("当前已绑定的手机号码：13800000001", text(change.getWindow().getDecorView(), R.id.change_password_phonetv));
        change.findViewById(R.id.change_getCode).performClick();
        awaitToast("短信验证码已发送，请注意查收！");
        // The code typed is the one the server recorded for this phone, read back from the store
        // once the send toast has appeared.
        type(change, R.id.change_code_verify, rule.server.store().lastAuthCode("13800000001"));
        type(change, R.id.change_id_password, "654321");
        change.findViewById(R.id.change_id_btn).performClick();
        awaitToast("修改成功");
        // A successful change sends the parent back to the sign-in screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("654321", rule.server.store().parentByPhone("13800000001").password);
    }

    @Test
    public void changePhoneWithTheCodeSentToTheNewPhone() {
        StubServerRule.signIn("13800000001", "123456");
        ChangePhoneActivity change = start(ChangePhoneActivity.class);
        type(change, R.id.change_id_phone, "13900000009");
        change.findViewById(R.id.change_getCode).performClick();
        awaitToast("短信验证码已发送，请注意查收！");
        // The code goes to the new number, so lastAuthCode is read for that phone and not for the
        // old one.
        type(change, R.id.change_code_verify, rule.server.store().lastAuthCode("13900000009"));
        type(change, R.id.change_id_password, "123456");
        change.findViewById(R.id.change_id_btn).performClick();
        awaitToast("修改成功");
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // The same guuid under the new phone shows the existing account moved; no second parent
        // was made.
        assertEquals("par-001", rule.server.store().parentByPhone("13900000009").guuid);
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void wrongBindCodeIsRefused() {
        StubServerRule.signIn("13800000001", "123456");
        StudentAccountBinding list = start(StudentAccountBinding.class);
        list.findViewById(R.id.add_binding).performClick();
        // B999 does not match stu-106, so confirm returns on the refusal toast with the add screen
        // still open.
        AddBindingActivity add = confirm(list, "20260706", "B999");
        assertEquals("输入信息有误，请核对", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(2, rows(list));
        assertNull(rule.server.store().parentOfStudent("stu-106"));
    }

    @Test
    public void theLastStudentCannotBeUnbound() {
        Store store = rule.server.store();
        // A second parent bound to one student alone gets a list of exactly one row.
        store.bind(store.addParent("13900000008", "abcdef"), store.student("stu-103"));
        StubServerRule.signIn("13900000008", "abcdef");
        StudentAccountBinding list = start(StudentAccountBinding.class);
        row(list, 0).findViewById(R.id.binding_btn).performClick();
        assertEquals("您当前只有一个学生信息，无法进行解绑操作", ShadowToast.getTextOfLatestToast());
        // nothing asked for (the newest request left is the sign-in's own, if any)
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        // Passes when nothing is queued, or when the queued request is for some other screen.
        assertFalse(next != null && AddBindingActivity.class.getName().equals(next.intent.getComponent().getClassName()));
    }

    @Test
    public void anOlderScreensCallCarriesTheLatestSignInsToken() {
        Store store = rule.server.store();
        Store.Parent second = store.addParent("13900000008", "abcdef");
        store.bind(second, store.student("stu-103"));
        StubServerRule.signIn("13800000001", "123456");
        // Two sign-ins in a row; only the second parent is bound to stu-103, so the name shown in
        // row 0 shows the list already uses the newest session.
        StubServerRule.signIn("13900000008", "abcdef");
        StudentAccountBinding list = start(StudentAccountBinding.class);
        assertEquals("李华", text(row(list, 0), R.id.binding_name));
        list.findViewById(R.id.add_binding).performClick();
        AddBindingActivity add = confirm(list, "20260706", "B106");
        // answered for the parent now signed in (a stale or missing token is refused)
        assertTrue(add.isFinishing());
        // assertSame against second, and not the first parent, pins which account the binding went
        // to.
        assertSame(second, store.parentOfStudent("stu-106"));
    }
}
