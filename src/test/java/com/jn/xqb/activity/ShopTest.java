/*
 * Drives the product shop against the stub server that the rule runs: a signed-in account opens
 * the product list, orders a product through its details screen, reaches the payment screen, and
 * then pays for, lists or deletes orders. The static helpers chain together. row waits for a list
 * screen's state view and lays the list out so its children exist. open clicks a view and builds
 * the activity that the click started. order combines both to go from a product row to the payment
 * screen. Each test reads the order's state straight from the server's store to check what the
 * screens showed. PayService.serverCheck is a static hook, and it is cleared after every test.
 */
package com.jn.xqb.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jn.modle.SubjectPdtAuthority;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.renrenor.www.widget.MultiStateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import paystandin.PayService;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's shop: products, ordering, payment and the orders list. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Before
    public void signIn() {
        StubServerRule.signIn("13800000001", "123456");
    }

    @After
    public void reset() {
        // serverCheck is static, so the value one test gives it would otherwise carry into every
        // later test in the same JVM.
        PayService.serverCheck = null;
        // Runs the tasks still queued on the main looper now, so callbacks posted by this test's
        // screens do not run inside the next test.
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        // The cast is unchecked: the id must name a TextView under root, otherwise this throws
        // ClassCastException, or NullPointerException when the id is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches from the decor view, so any id in the activity's window is found.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Clicks the view and starts the activity that from opened. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, View click, Class<T> expected) {
        click.performClick();
        // The click may start the next activity only after a server reply, so this polls until the
        // shadow records an intent; peek leaves that intent in the queue.
        StubServerRule.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        // get removes the intent from the shadow's queue, so a later call on the same activity
        // sees only activities started after this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once when the click opened a different screen, which is what lets the unchecked
        // generic return hold.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Builds the new activity from the very intent that was started, so its extras, such as
        // OrderNum, reach it; setup takes it through create, start and resume.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The loaded screen's row (a child of the list) whose id shows a text ending with the value. */
    static View row(Activity activity, int list, int id, String value) {
        // The list fills only after the server replies; this waits until the multi-state view
        // reports state 0 before reading any rows.
        StubServerRule.await(() -> ((MultiStateView) activity.findViewById(R.id.multi_state_view)).getViewState() == 0);
        ViewGroup rows = (ViewGroup) activity.findViewById(list);
        // Robolectric does not lay views out by itself, so the list is measured and laid out at a
        // fixed 320 by 5000 pixels; a list that recycles views creates children only for rows that
        // fit, and the tall height leaves room for many rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 5000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Matches with endsWith, so a value finds a row whose text carries a prefix before it;
            // rows without the id are skipped.
            if (row.findViewById(id) != null && text(row, id).endsWith(value)) {
                return row;
            }
        }
        // Returns null rather than failing, so callers can also assert that a row is gone.
        return null;
    }

    /** Opens the products, orders the named one and starts the payment screen. */
    static ProductPayActivity order(ProductOrderActivity shop, String product) {
        View row = row(shop, R.id.product_list, R.id.product_name, product);
        // Taps the row's own order button, not the row itself.
        ProductDetailsActivity details = open(shop, row.findViewById(R.id.item_order), ProductDetailsActivity.class);
        // Each open waits for its intent, so the details screen is already built and set up when
        // its button is clicked.
        return open(details, details.findViewById(R.id.product_details_btn), ProductPayActivity.class);
    }

    static OrderListActivity orders() {
        return Robolectric.buildActivity(OrderListActivity.class).setup().get();
    }

    private String authority(String kemuShort) {
        // The first subject in the app's in-memory authority list whose short code matches wins;
        // null means no entry has that code.
        for (SubjectPdtAuthority a : CApp.getIns().authorityList) {
            if (kemuShort.equals(a.getKemuShort())) {
                return a.getAuthority();
            }
        }
        return null;
    }

    private void delete(View row) {
        // Deleting goes through a confirmation dialog: the row's delete area shows it, and the
        // dialog's button with the id upgrade confirms.
        row.findViewById(R.id.layout_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.upgrade).performClick();
    }

    @Test
    public void orderAProductAndPayAnsweredUnpaid() {
        ProductOrderActivity shop = Robolectric.buildActivity(ProductOrderActivity.class).setup().get();
        ProductPayActivity pay = order(shop, "英语错题本");
        String num = pay.getIntent().getStringExtra("OrderNum");
        // The order already exists on the server, unpaid, as soon as the payment screen opens,
        // before any payment is tried.
        assertEquals(Store.OrderBatch.UNPAID, rule.server.store().order(num).state);
        assertEquals("订单号：" + num, text(pay, R.id.order_num));
        assertEquals("科目：英语", text(pay, R.id.subject));
        assertEquals("\u00A530.00", text(pay, R.id.price));
        pay.findViewById(R.id.pay_btn).performClick();
        // With serverCheck left null, the flow ends in this toast, and the last assertion shows
        // that the order is still unpaid.
        StubServerRule.await(() -> "订单未支付，可在我的订单中继续支付".equals(ShadowToast.getTextOfLatestToast()));
        // the payment handed over is the one the server prepared for this order
        assertTrue(PayService.lastPayment.contains("\"out_trade_no\":\"" + num + "\""));
        // No screen was started and none closed, so the user stays on the payment screen.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing() || shop.isFinishing());
        assertEquals(Store.OrderBatch.UNPAID, rule.server.store().order(num).state);
    }

    @Test
    public void ordersListShowsTheOrderAndDeletesIt() {
        ProductPayActivity pay = order(Robolectric.buildActivity(ProductOrderActivity.class).setup().get(), "地理错题本");
        String num = pay.getIntent().getStringExtra("OrderNum");
        // Built after ordering, so its first load from the server includes the new order.
        OrderListActivity orders = orders();
        View row = row(orders, R.id.recyclerview, R.id.order_num, num);
        assertEquals("待付款", text(row, R.id.pay_status));
        assertEquals("地理", text(row, R.id.subject));
        row.performClick();
        // Tapping an unpaid row reopens payment for the same order number.
        Intent again = shadowOf(orders).getNextStartedActivity();
        assertEquals(ProductPayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(num, again.getStringExtra("OrderNum"));
        delete(row);
        StubServerRule.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(rule.server.store().order(num));
        // row lays the reloaded list out again, and the deleted order must no longer be in it.
        assertNull(row(orders, R.id.recyclerview, R.id.order_num, num));
    }

    @Test
    public void paidOrderOpensPayOrderAndAuthorisesTheSubject() {
        ProductOrderActivity shop = Robolectric.buildActivity(ProductOrderActivity.class).setup().get();
        // The orders list is created before paying so the test can check that paying closes it
        // too.
        OrderListActivity orders = orders();
        ProductPayActivity pay = order(shop, "英语错题本");
        String num = pay.getIntent().getStringExtra("OrderNum");
        // the test pays in the wallet: the server gets the order paid
        PayService.serverCheck = orderNum -> rule.server.store().markPaid(orderNum);
        PayOrderActivity done = open(pay, pay.findViewById(R.id.pay_btn), PayOrderActivity.class);
        // the event "1" closed the shop screens
        assertTrue(shop.isFinishing() && orders.isFinishing() && pay.isFinishing());
        // Advances the main looper by 200 ms so tasks posted with a delay up to that long run
        // before the result screen is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        StubServerRule.await(() -> ((MultiStateView) done.findViewById(R.id.multi_state_view)).getViewState() == 0);
        assertEquals(num, text(done, R.id.order_num));
        assertEquals("英语", text(done, R.id.subject));
        assertEquals("2026-09-01~2027-01-31", text(done, R.id.validity));
        // The authority list the app keeps in memory is updated after payment: the paid subject's
        // code yy holds "1" while dl still holds "0".
        assertEquals("1", authority("yy"));
        assertEquals("0", authority("dl"));
    }

    @Test
    public void paidOrderOpensItsDetails() {
        OrderListActivity orders = orders();
        // This order number is already in the stub server's store as paid, so no ordering is
        // needed.
        View row = row(orders, R.id.recyclerview, R.id.order_num, "20260905000001");
        assertEquals("已付款", text(row, R.id.pay_status));
        // Paid rows hide the delete area.
        assertEquals(View.GONE, row.findViewById(R.id.layout_delete).getVisibility());
        OrderDetailsActivity details = open(orders, row, OrderDetailsActivity.class);
        assertEquals("订单号:20260905000001", text(details, R.id.order_num));
        assertEquals("张小明", text(details, R.id.student_name));
        assertEquals("当前您已订购语文错题本", text(details, R.id.order_state));
        assertEquals("2026-09-05 19:21", text(details, R.id.id_success_time));
        assertEquals("2027-01-31", text(details, R.id.id_period_time));
    }

    @Test
    public void deletingAnOrderPaidMeanwhileIsRefused() {
        OrderListActivity orders = orders();
        View row = row(orders, R.id.recyclerview, R.id.order_num, "20261120000003");
        assertEquals("待付款", text(row, R.id.pay_status));
        // The server marks the order paid after the list has loaded, so the row still shows it as
        // unpaid and offers delete; the server then refuses the delete with this toast.
        rule.server.store().markPaid("20261120000003");
        delete(row);
        StubServerRule.await(() -> "订单已完成无法取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Store.OrderBatch.PAID, rule.server.store().order("20261120000003").state);
        // Searching the list again after the refusal still finds the row.
        assertTrue(row(orders, R.id.recyclerview, R.id.order_num, "20261120000003") != null);
    }
}
