/*
 * Drives PersonalFragment and MainFragment inside a bare FragmentActivity against the stub server
 * after a sign-in. It checks the shown name and balance, the student popup, the order badge, the
 * avatar and photo sheet, the recharge round trip and the feed. Every test signs in first and then
 * hosts a fragment through host(), which commits synchronously so the views exist at once.
 * Recharge tests go through recharge(), which follows the intent the "me" page starts into
 * AccountRechargeActivity and returns once a toast has appeared. PayService.serverCheck is static
 * and shared by all tests, so reset() must clear it after each one.
 */
package com.jn.xqb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.jn.xqb.activity.personal.AccountRechargeActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import paystandin.PayService;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older "me" page and feed, each hosted in a plain activity after the program's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    /**
     * Tests reach the stub server through rule.server, either to change its store or to replace a
     * route's reply for that test.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    @After
    public void reset() {
        // serverCheck is a static hook. Clearing it stops a paid-recharge test from making the
        // next test's recharges paid as well.
        PayService.serverCheck = null;
        // Runs the tasks still queued on the main looper, so delayed posts from this test cannot
        // fire during the next one.
        ShadowLooper.idleMainLooper();
    }

    /**
     * commitNow, unlike commit, creates the fragment's view before this returns, so callers can
     * look up views straight away. android.R.id.content is the activity's own content frame.
     */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * Throws NullPointerException if the id is missing under root and ClassCastException if the
     * view is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the recharge from the "me" page and asks for the amount. */
    static AccountRechargeActivity recharge(FragmentActivity me, String amount) {
        // Robolectric records the started intent instead of launching it, so the recharge screen
        // is built by hand from that intent and keeps the same extras.
        me.findViewById(R.id.individual_recharge).performClick();
        Intent next = shadowOf(me).getNextStartedActivity();
        AccountRechargeActivity recharge = Robolectric.buildActivity(AccountRechargeActivity.class, next).setup().get();
        ((EditText) recharge.findViewById(R.id.recharge_amount)).setText(amount);
        recharge.findViewById(R.id.recharge_btn).performClick();
        // The paid and unpaid outcomes both end in a toast, so any non-null latest toast means the
        // round trip has finished.
        StubServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return recharge;
    }

    @Test
    public void mePageShowsTheBalanceAndTheStudents() {
        StubServerRule.signIn("13800000001", "123456");
        FragmentActivity me = host(new PersonalFragment());
        assertEquals("张小明", text(me.getWindow().getDecorView(), R.id.individual_head_name));
        assertEquals("账户余额：50.00", text(me.getWindow().getDecorView(), R.id.individual_attention));
        View change = me.findViewById(R.id.individual_change);
        assertEquals(View.VISIBLE, change.getVisibility());
        change.performClick();
        // A PopupWindow is not part of the activity's view tree, so the latest one is taken from
        // the application's shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView students = (ListView) popup.findViewById(R.id.list);
        assertEquals(2, students.getAdapter().getCount());
        // getView(1, null, ...) builds the second row directly, without layout, so the test can
        // read its name.
        assertEquals("张小红", text(students.getAdapter().getView(1, null, students), R.id.text));
    }

    @Test
    public void tappingOutsideTheStudentListUndimsTheScreen() {
        StubServerRule.signIn("13800000001", "123456");
        FragmentActivity me = host(new PersonalFragment());
        me.findViewById(R.id.individual_change).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Showing the popup dims the host window to alpha 0.7. The test then checks that the
        // outside touch restores it to 1.
        assertEquals(0.7f, me.getWindow().getAttributes().alpha, 0.001f);
        // An ACTION_OUTSIDE event at (-10, -10) on the popup's root stands for a tap beyond its
        // bounds.
        popup.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        assertFalse(popup.isShowing());
        assertEquals(1f, me.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void badgeCountsTheUnpaidOrderOnceWhenTheViewIsMadeAgain() {
        StubServerRule.signIn("13800000001", "123456");
        PersonalFragment page = new PersonalFragment();
        FragmentActivity me = host(page);
        // Waiting for the first badge makes the first load finish before the view is torn down.
        StubServerRule.await(() -> me.findViewById(R.id.my_order_number).getVisibility() == View.VISIBLE);
        me.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        me.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        StubServerRule.await(() -> me.findViewById(R.id.my_order_number).getVisibility() == View.VISIBLE);
        assertEquals("1", text(me.getWindow().getDecorView(), R.id.my_order_number));
    }

    @Test
    public void aCancelledCropKeepsTheAvatar() {
        StubServerRule.signIn("13800000001", "123456");
        PersonalFragment page = new PersonalFragment();
        FragmentActivity me = host(page);
        // a crop app that is cancelled answers without extras
        page.onActivityResult(3, Activity.RESULT_CANCELED, new Intent());
        // isShown is false if the view or any of its ancestors is hidden, so the avatar must stay
        // visible after the empty result.
        assertTrue(me.findViewById(R.id.individual_head_img).isShown());
    }

    @Test
    public void leavingWhileTheHelpHintShowsIsHarmless() {
        StubServerRule.signIn("13800000001", "123456");
        PersonalFragment page = new PersonalFragment();
        FragmentActivity me = host(page);
        StubServerRule.await(() -> me.findViewById(R.id.my_order_number).getVisibility() == View.VISIBLE);
        // The hint is opened and the fragment is removed while it shows. Idling three seconds of
        // posted tasks then runs any delayed hint work after the view is gone; the test passes if
        // nothing throws.
        me.findViewById(R.id.individual_iconfont_bangzhu).performClick();
        me.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    @Test
    public void photoSheetShowsAgainAfterItIsDismissed() {
        StubServerRule.signIn("13800000001", "123456");
        PersonalFragment page = new PersonalFragment();
        FragmentActivity me = host(page);
        me.findViewById(R.id.individual_head_img).performClick();
        // Closing and reopening the sheet through answerView checks that a second opening shows it
        // again.
        page.answerView.dismissBottomView();
        page.answerView.showBottomView(true);
        assertTrue(page.answerView.getBv().isShowing());
    }

    @Test
    public void rechargeIsAnsweredUnpaid() {
        StubServerRule.signIn("13800000001", "123456");
        FragmentActivity me = host(new PersonalFragment());
        AccountRechargeActivity recharge = recharge(me, "20");
        assertEquals("张小明", text(recharge.getWindow().getDecorView(), R.id.recharge_name));
        assertEquals("50.00元", text(recharge.getWindow().getDecorView(), R.id.recharge_balance));
        // The recharge is read back from the server store by student id. get(0) takes the first
        // one recorded there.
        Store.Recharge made = rule.server.store().rechargesOf("stu-101").get(0);
        assertEquals(20.0, made.amount, 0.001);
        assertEquals(Store.Recharge.UNPAID, made.state);
        // No serverCheck is set, so the payment stays unpaid. The toast names the order, and the
        // "me" page keeps the balance from before.
        assertEquals("充值未完成：订单" + made.orderNum + "未支付", ShadowToast.getTextOfLatestToast());
        // lastPayment holds the order number handed to the pay service, which ties the payment to
        // the recharge the server created.
        assertEquals(made.orderNum, PayService.lastPayment);
        assertFalse(recharge.isFinishing());
        assertEquals("账户余额：50.00", text(me.getWindow().getDecorView(), R.id.individual_attention));
    }

    @Test
    public void aPaidRechargeRaisesTheBalanceOnTheMePage() {
        StubServerRule.signIn("13800000001", "123456");
        FragmentActivity me = host(new PersonalFragment());
        // the test pays in the wallet: the server gets the recharge paid
        PayService.serverCheck = num -> rule.server.store().markRechargePaid(num);
        AccountRechargeActivity recharge = recharge(me, "20");
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.isFinishing());
        // The "me" page updates asynchronously after the paid recharge: 50.00 plus 20 gives 70.00.
        StubServerRule.await(() -> "账户余额：70.00".equals(text(me.getWindow().getDecorView(), R.id.individual_attention)));
    }

    @Test
    public void aSignInReplyWithNoBodyAfterARechargeLeavesTheBalance() {
        StubServerRule.signIn("13800000001", "123456");
        FragmentActivity me = host(new PersonalFragment());
        PayService.serverCheck = num -> rule.server.store().markRechargePaid(num);
        // the sign-in that fetches the new balance gets a reply with no body
        boolean[] asked = {false};
        // Replaces the token route with an empty JSON body and records in asked that the route was
        // called.
        rule.server.post(StubServer.SSO_REST + "/security/getAccessToken", req -> {
            asked[0] = true;
            return Reply.bytes("application/json", new byte[0]);
        });
        recharge(me, "20");
        // The wait covers both the route being asked and OkHttp having no running calls. This
        // makes sure the failed reply has been handled before the main looper is idled.
        StubServerRule.await(() -> asked[0] && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        // A reply with no body must leave the balance at its value from before the recharge.
        assertEquals("账户余额：50.00", text(me.getWindow().getDecorView(), R.id.individual_attention));
    }

    @Test
    public void feedShowsThePictures() {
        StubServerRule.signIn("13800000001", "123456");
        FragmentActivity feed = host(new MainFragment());
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.recyclerview);
        // Idling lets the RecyclerView lay out its rows, because only laid-out rows are its
        // children.
        ShadowLooper.idleMainLooper();
        View first = null;
        // Takes the first laid-out row that has an item1 view and skips rows that lack it.
        for (int i = 0; i < list.getChildCount() && first == null; i++) {
            first = list.getChildAt(i).findViewById(R.id.item1) != null ? list.getChildAt(i) : null;
        }
        // the first picture (demo1) in the wide slot, under the divider
        assertEquals(View.VISIBLE, first.findViewById(R.id.item1).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.topdivider).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.item2).getVisibility());
    }
}
