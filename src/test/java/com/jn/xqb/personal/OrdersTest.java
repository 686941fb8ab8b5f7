/*
 * Covers buying subjects and handling orders, from the personal tab through subject selection, the
 * payment screen and its success or failure screen, to the order list. The tests check both the
 * screens and the order state held in the stub server's store. The helpers chain in order: tab
 * waits for the order badge, subjects opens the subject picker, buyTwo picks two subjects and
 * builds the payment activity, and pay taps pay and builds whichever result screen it started. The
 * badge ties the flows together. It starts at 1 from a seeded unpaid order, rises with each new
 * order and falls with each paid or closed one.
 */
package com.jn.xqb.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.jn.xqb.activity.HomeActivity;
import com.jn.xqb.wxapi.WXPayEntryActivity;
import com.renrenor.api.model.PerpayOrderResponseVo;
import com.renrenor.www.widget.MultiStateView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import paystandin.PayService;
import stubserver.Store;

import static com.jn.xqb.StubServerRule.awaitToast;
import static com.jn.xqb.personal.PersonalTest.open;
import static com.jn.xqb.personal.PersonalTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Set only by tab(). badge() reads it, so a test that checks the badge must have gone through
     * tab(), directly or via subjects() or buyTwo().
     */
    private HomeActivity home;

    @After
    public void reset() {
        // serverCheck is a static hook that paidOrderReachesTheSuccessScreenAndShowsPaidInMyOrders
        // sets. Clearing it keeps that behaviour out of later tests.
        PayService.serverCheck = null;
        ShadowLooper.idleMainLooper();
    }

    /** The personal tab with its badge loaded (1: the seeded unpaid order). */
    private HomeActivity tab() {
        home = PersonalTest.personalTab();
        // Waits until the seeded unpaid order has been counted, so later badge checks start from
        // 1.
        StubServerRule.await(() -> "1".equals(text(home, R.id.my_order_number)));
        return home;
    }

    private String badge() {
        View badge = home.findViewById(R.id.my_order_number);
        // A hidden badge reads as an empty string. That is what
        // myOrdersPaysTheTappedOrderAndClosesOne expects once no unpaid order remains.
        return badge.getVisibility() == View.VISIBLE ? text(home, R.id.my_order_number) : "";
    }

    /** "buy products", then the subjects screen with its tags loaded. */
    private ProductsDetailsActivity subjects() {
        ProductsOrderActivity intro = open(tab(), R.id.personal_produt_order, ProductsOrderActivity.class);
        ProductsDetailsActivity details = open(intro, R.id.product_details_btn, ProductsDetailsActivity.class);
        // Opening the subject picker finishes the intro screen.
        assertTrue(intro.isFinishing());
        StubServerRule.await(() -> ((MultiStateView) details.findViewById(R.id.multi_state_pd)).getViewState() == 0);
        return details;
    }

    private static void pick(ProductsDetailsActivity details, String subject) {
        ViewGroup tags = (ViewGroup) details.findViewById(R.id.id_flowlayout);
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Tags match on their exact text. Clicking a picked tag again unpicks it, as
            // noSubjectPickedKeepsBuyDisabled shows.
            if (subject.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                tags.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tag " + subject);
    }

    /** Buys 语文 and 数学 and opens the payment screen it leads to. */
    private WXPayEntryActivity buyTwo() {
        ProductsDetailsActivity details = subjects();
        pick(details, "语文");
        pick(details, "数学");
        details.findViewById(R.id.product_details_btn).performClick();
        // The order is created by a server round trip, so the helper polls with peek, which leaves
        // the intent queued, and only then takes it.
        StubServerRule.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        return Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get();
    }

    private static String orderNum(WXPayEntryActivity pay) {
        // The order number travels inside the serialized prepay response placed in the payment
        // intent.
        return ((PerpayOrderResponseVo) pay.getIntent().getSerializableExtra("PerpayOrderResponseVo")).getOrderBatchNum();
    }

    /** Pays and starts the result screen the payment leads to. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T pay(WXPayEntryActivity pay, Class<T> expected) {
        pay.findViewById(R.id.pay_btn).performClick();
        StubServerRule.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The payment screen finishes once it has started its result screen.
        assertTrue(pay.isFinishing());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void confirmClose(Activity activity, int button) {
        activity.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking the button opens a confirm dialog. R.id.upgrade is the confirm button in that
        // dialog.
        dialog.findViewById(R.id.upgrade).performClick();
    }

    /** The rows of a loaded order list, laid out. */
    private static RecyclerView rows(MyOrderActivity orders) {
        StubServerRule.await(() -> ((MultiStateView) orders.findViewById(R.id.multi_state_view)).getViewState() == 0);
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.recyclerview);
        // Measuring and laying out at 320 by 5000 makes the RecyclerView create a child for every
        // order. Without a layout it has no children and row() finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 5000);
        return list;
    }

    private static View row(RecyclerView list, String orderNum) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches on the end of the text because the order number view may carry a prefix
            // before the number.
            if (rowText(row, R.id.order_num).endsWith(orderNum)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + orderNum);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void buyTwoSubjectsAndReachThePaymentScreen() {
        ProductsDetailsActivity details = subjects();
        pick(details, "语文");
        pick(details, "数学");
        assertEquals("共2科", text(details, R.id.products_num));
        // Two subjects at 30.00 each make 60.00.
        assertEquals("￥60.00", text(details, R.id.products_money));
        details.findViewById(R.id.product_details_btn).performClick();
        StubServerRule.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        String num = orderNum(pay);
        // The server holds the order as unpaid before anything is paid.
        assertEquals(Store.OrderBatch.UNPAID, rule.server.store().order(num).state);
        assertEquals("订单号：" + num, text(pay, R.id.order_num));
        assertEquals("科目：语文  数学", text(pay, R.id.subject));
        assertEquals("¥60.00", text(pay, R.id.price));
        // The seeded unpaid order plus this new one.
        assertEquals("2", badge());
    }

    @Test
    public void unpaidAnswerShowsTheFailureScreenThenCloseTheOrder() {
        WXPayEntryActivity pay = buyTwo();
        String num = orderNum(pay);
        // With the default payment choice and no serverCheck, the outcome is the failure screen.
        PayOrderFailureActivity failure = pay(pay, PayOrderFailureActivity.class);
        // the payment handed over is the one the server prepared
        assertEquals(rule.server.store().order(num).prepayId, PayService.lastPayment);
        assertEquals(num, text(failure, R.id.order_num));
        assertEquals("语文  数学", text(failure, R.id.subject));
        assertEquals(Store.OrderBatch.UNPAID, rule.server.store().order(num).state);
        // radio_left is the close button. The dialog confirm closes the order on the server.
        confirmClose(failure, R.id.radio_left);
        awaitToast("订单已关闭");
        assertTrue(failure.isFinishing());
        assertEquals(Store.OrderBatch.CLOSED, rule.server.store().order(num).state);
        // Closing the new order brings the badge back to the seeded one.
        assertEquals("1", badge());
    }

    @Test
    public void paidOrderReachesTheSuccessScreenAndShowsPaidInMyOrders() {
        WXPayEntryActivity pay = buyTwo();
        String num = orderNum(pay);
        // the test pays in the wallet: the server gets the order paid, and the stand-in reads it
        PayService.serverCheck = orderNum -> rule.server.store().markPaid(orderNum)
                && Store.OrderBatch.PAID.equals(rule.server.store().order(orderNum).state);
        ((RadioButton) pay.findViewById(R.id.pay_alipay)).setChecked(true);
        PayOrderActivity success = pay(pay, PayOrderActivity.class);
        assertEquals(num, text(success, R.id.order_num));
        // The badge went to 2 with the new order and back to 1 once it was paid.
        assertEquals("1", badge());
        // On the success screen, radio_left opens the order list.
        MyOrderActivity orders = open(success, R.id.radio_left, MyOrderActivity.class);
        View row = row(rows(orders), num);
        assertEquals("已付款", rowText(row, R.id.pay_status));
        assertEquals("科目：语文  数学", rowText(row, R.id.subject));
        // A paid row hides its pay button entirely.
        assertEquals(View.GONE, row.findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void myOrdersPaysTheTappedOrderAndClosesOne() {
        tab();
        MyOrderActivity orders = open(home, R.id.personal_my_order, MyOrderActivity.class);
        RecyclerView list = rows(orders);
        // the seeded unpaid order is not the last row drawn (that one is paid, 语文 数学)
        View unpaid = row(list, "20261120000003");
        assertEquals("待付款", rowText(unpaid, R.id.pay_status));
        unpaid.findViewById(R.id.tv_pay).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("20261120000003", pay.getStringExtra("OrderBatchUuid"));
        assertEquals("物理  生物", pay.getStringExtra("subjectTxt"));
        // The retry intent carries the order's subject text and price as strings.
        assertEquals("45.00", pay.getStringExtra("ProductPrice"));
        // Deleting asks for confirmation in the same dialog as closing and ends in the same
        // server-side close.
        unpaid.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.upgrade).performClick();
        awaitToast("订单已关闭");
        assertEquals(Store.OrderBatch.CLOSED, rule.server.store().order("20261120000003").state);
        // With its only unpaid order closed, the badge is hidden.
        assertEquals("", badge());
    }

    @Test
    public void orderDetailsOfAPaidOrder() {
        tab();
        MyOrderActivity orders = open(home, R.id.personal_my_order, MyOrderActivity.class);
        View row = row(rows(orders), "20260905000001");
        assertEquals("已付款", rowText(row, R.id.pay_status));
        row.findViewById(R.id.tv_order_details).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, next).setup().get();
        assertEquals("订单号:20260905000001", text(details, R.id.order_num));
        assertEquals("张小明", text(details, R.id.student_name));
        // The payment time of the seeded paid order, as the details screen formats it.
        assertEquals("2026-09-05 19:21:30", text(details, R.id.id_success_time));
    }

    @Test
    public void orderOneProductFromTheProductList() {
        tab();
        // Built without an intent. The test still calls tab() first so that badge() has a home
        // screen to read.
        ProductOrderActivity products = Robolectric.buildActivity(ProductOrderActivity.class).setup().get();
        StubServerRule.await(() -> ((MultiStateView) products.findViewById(R.id.multi_state_view)).getViewState() == 0);
        RecyclerView list = (RecyclerView) products.findViewById(R.id.product_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 5000);
        assertEquals("语文错题本", rowText(list.getChildAt(0), R.id.product_name));
        list.getChildAt(0).performClick();
        Intent next = shadowOf(products).getNextStartedActivity();
        ProductDetailsActivity product = Robolectric.buildActivity(ProductDetailsActivity.class, next).setup().get();
        assertEquals("¥30.00", text(product, R.id.product_details_money));
        product.findViewById(R.id.product_details_btn).performClick();
        StubServerRule.await(() -> shadowOf(product).peekNextStartedActivity() != null);
        Intent pay = shadowOf(product).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        String num = ((PerpayOrderResponseVo) pay.getSerializableExtra("PerpayOrderResponseVo")).getOrderBatchNum();
        // The store keeps money in hundredths, so 3000 corresponds to the ¥30.00 shown.
        assertEquals(3000, rule.server.store().order(num).payMoney);
        assertEquals("2", badge());
    }

    // ---- branches ----

    @Test
    public void noSubjectPickedKeepsBuyDisabled() {
        ProductsDetailsActivity details = subjects();
        View buy = details.findViewById(R.id.product_details_btn);
        // Buy is disabled while no subject is picked, enabled after one pick, and disabled again
        // after the second tap on the same tag unpicks it.
        assertFalse(buy.isEnabled());
        pick(details, "语文");
        assertTrue(buy.isEnabled());
        pick(details, "语文");
        assertFalse(buy.isEnabled());
        assertEquals("共0科", text(details, R.id.products_num));
    }

    @Test
    public void retryHandsTheOrderBackToPayment() {
        WXPayEntryActivity pay = buyTwo();
        String num = orderNum(pay);
        PayOrderFailureActivity failure = pay(pay, PayOrderFailureActivity.class);
        // radio_right retries. It starts a new payment screen for the same order.
        failure.findViewById(R.id.radio_right).performClick();
        Intent next = shadowOf(failure).getNextStartedActivity();
        WXPayEntryActivity again = Robolectric.buildActivity(WXPayEntryActivity.class, next).setup().get();
        assertEquals("订单号：" + num, text(again, R.id.order_num));
        assertEquals("科目：语文  数学", text(again, R.id.subject));
        assertEquals("¥60.00", text(again, R.id.price));
        assertTrue(failure.isFinishing());
        // Paying again without serverCheck still ends on the failure screen.
        pay(again, PayOrderFailureActivity.class);
    }

    @Test
    public void closingAPaidOrderIsRefused() {
        WXPayEntryActivity pay = buyTwo();
        String num = orderNum(pay);
        PayOrderFailureActivity failure = pay(pay, PayOrderFailureActivity.class);
        // The store marks the order paid without going through the app, so the close request meets
        // a paid order.
        rule.server.store().markPaid(num);
        confirmClose(failure, R.id.radio_left);
        awaitToast("已存在");
        // The refused close leaves the failure screen open and the order paid.
        assertFalse(failure.isFinishing());
        assertEquals(Store.OrderBatch.PAID, rule.server.store().order(num).state);
    }
}
