/*
 * Covers a homework's details screen and the subject history screen it opens for a result. details
 * builds the details screen from the intent a homework page tap produced and waits until its
 * content shows. history clicks the history button, checks the request code and builds the history
 * screen from the intent it asked with. Picking a homework in the history, by a row or a calendar
 * day, finishes that screen with result code 100 and an intent. The details screen receives that
 * intent through its shadow and loads the chosen homework. The other tests cover the calendar
 * popup, an empty tab and a page load that fails once and is then asked for again.
 */
package com.jn.xqb.activity.homework;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.jn.xqb.fragment.homework.HomeWorkHistoryFragment;
import com.jn.xqb.fragment.homework.HomeWorkPageTest;
import com.jn.xqb.fragment.homework.HomeWorksFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.renrenor.www.widget.MultiStateView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.HomeWorkRoutesA;
import stubserver.Reply;
import stubserver.StubServer;

import static com.jn.xqb.StubServerRule.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's homework details and a subject's history (activity.homework). */
@RunWith(RobolectricTestRunner.class)
public class SingleSubjectDetailsATest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Signs in, taps the subject on the homework page and opens the details it asks for. */
    static SingleSubjectDetailsActivity details(String subject) {
        HomeWorksFragment page = HomeWorkPageTest.host(new HomeWorksFragment(), "13800000001", "123456");
        // Signs in through the homework page first, then builds the details from the intent the
        // tap produced.
        return details(HomeWorkPageTest.tap(page, subject));
    }

    static SingleSubjectDetailsActivity details(Intent intent) {
        SingleSubjectDetailsActivity d = Robolectric.buildActivity(SingleSubjectDetailsActivity.class, intent).setup().get();
        // Waits for content, then idles the main looper so the pager's fragments are attached and
        // have views before callers read them.
        StubServerRule.await(() -> d.multiStateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        ShadowLooper.idleMainLooper();
        return d;
    }

    static String text(android.app.Activity a, int... ids) {
        // A space goes only between items, so the first text never gets one in front.
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() == 0 ? "" : " ").append(((TextView) a.findViewById(id)).getText());
        }
        return out.toString();
    }

    static Fragment page(ViewPager pager, int i) {
        // Returns whatever the adapter's getItem gives for i; callers read that fragment's view,
        // so it must already be attached.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
    }

    static void openTab(SingleSubjectDetailsActivity d, int i) {
        ((ViewGroup) d.mTabLayout.getChildAt(0)).getChildAt(i).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the history of the details' subject. */
    static SingleSubjectHistorysActivity history(SingleSubjectDetailsActivity d) {
        d.findViewById(R.id.history).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(d).getNextStartedActivityForResult();
        // The history must be started for a result with request code 1; any other way of opening
        // it fails here.
        assertEquals(1, asked.requestCode);
        return Robolectric.buildActivity(SingleSubjectHistorysActivity.class, asked.intent).setup().get();
    }

    /** A history tab's list once its first page has arrived. */
    static View historyTab(SingleSubjectHistorysActivity h, int i) {
        View tab = page((ViewPager) h.findViewById(R.id.vp_view), i).getView();
        MultiStateView state = (MultiStateView) tab.findViewById(R.id.multi_state_view);
        // Any state other than loading ends the wait, so an empty tab or an error state also
        // returns.
        StubServerRule.await(() -> state.getViewState() != MultiStateView.VIEW_STATE_LOADING);
        ShadowLooper.idleMainLooper();
        return tab;
    }

    static View row(View tab, String name) {
        ViewGroup list = (ViewGroup) tab.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a subject_name view are skipped.
            View title = list.getChildAt(i).findViewById(R.id.subject_name);
            if (title != null && name.equals(((TextView) title).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // The failure lists every row's texts so a wrong name shows what was there.
        throw new AssertionError("no row " + name + " in " + texts(list));
    }

    @Test
    public void openAHomeworkAndReadItsThreePages() {
        SingleSubjectDetailsActivity d = details("语文");
        assertEquals("2026-12-08 语文 86.7 3 2", text(d, R.id.title_time, R.id.kemu_name, R.id.score_rate,
                R.id.correct_quenum, R.id.err_quenum));
        assertEquals("[错误详情, 错误知识点, 作业标签]", texts(d.mTabLayout).toString());
        // the wrong questions: number, kind, how many in the class got it wrong, the class's rate
        assertEquals("[4, 题号, 综合题, 4, 答错人数, 76.0, 班级得分率, 5, 题号, 综合题, 3, 答错人数, 76.0, 班级得分率]",
                texts(page(d.viewPager, 0).getView()).toString());
        openTab(d, 1);
        assertEquals("[修辞手法, 共2题, 得分率, 92.3%, 字音字形, 共2题, 得分率, 76.9%]",
                texts(page(d.viewPager, 1).getView()).subList(0, 8).toString());
        openTab(d, 2);
        assertEquals("[工整  1, 书写潦草  1, 计算错误  1]", texts(page(d.viewPager, 2).getView()).toString());
        // back to the first page: the marks page's view goes
        openTab(d, 0);
        assertEquals(0, d.viewPager.getCurrentItem());
    }

    @Test
    public void openTheHistoryAndPickAnotherHomework() {
        SingleSubjectDetailsActivity d = details("语文");
        d.findViewById(R.id.history).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(d).getNextStartedActivityForResult();
        SingleSubjectHistorysActivity h = Robolectric.buildActivity(SingleSubjectHistorysActivity.class, asked.intent).setup().get();
        assertEquals("语文", text(h, R.id.title_name));
        assertEquals("[全部, 作业, 单元测]", texts(h.findViewById(R.id.tabs)).toString());
        View all = historyTab(h, 0);
        // subList(1, 7) drops the text at index 0 and takes two rows of day, month and title.
        assertEquals("[08日, 12月, 狼 课后作业, 01日, 12月, 动物笑谈 课后作业]", texts(all).subList(1, 7).toString());
        row(all, "动物笑谈 课后作业").performClick();
        // Picking a row finishes the history with result code 100.
        assertEquals(100, shadowOf(h).getResultCode());
        assertTrue(h.isFinishing());
        // The result is delivered by hand through the shadow, matched to the intent the details
        // screen asked with.
        shadowOf(d).receiveResult(asked.intent, 100, shadowOf(h).getResultIntent());
        // Waiting on both the new date and content keeps the figures from being read while the old
        // homework still shows or the new one is loading.
        StubServerRule.await(() -> "2026-12-01".equals(text(d, R.id.title_time))
                && d.multiStateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        ShadowLooper.idleMainLooper();
        // 动物笑谈: 1 right, 4 wrong
        assertEquals("语文 63.3 1 4", text(d, R.id.kemu_name, R.id.score_rate, R.id.correct_quenum, R.id.err_quenum));
    }

    // ---- branches ----

    @Test
    public void aDayPickedInTheCalendarOpensItsHomework() {
        SingleSubjectDetailsActivity d = details("数学");
        SingleSubjectHistorysActivity h = history(d);
        h.findViewById(R.id.calendar).performClick();
        StubServerRule.await(() -> popup() != null && popup().isShowing());
        PopupWindow popup = popup();
        MaterialCalendarView calendar = (MaterialCalendarView) popup.getContentView().findViewById(R.id.calendarView);
        // the term: 2026-09-01 to 2027-01-31
        assertEquals(CalendarDay.from(2026, 8, 1), calendar.getMinimumDate());
        assertEquals(CalendarDay.from(2027, 0, 31), calendar.getMaximumDate());
        // Month 11 is zero-based too; idling lets the calendar build the views of that month
        // before days are looked up.
        calendar.setCurrentDate(CalendarDay.from(2026, 11, 1));
        ShadowLooper.idleMainLooper();
        // 数学 had homework on the 11th, none on the 13th (a Sunday)
        assertFalse(day(calendar, "13").isEnabled());
        day(calendar, "11").performClick();
        // Polls until the history finishes, which happens only after the picked day's homework has
        // been found.
        StubServerRule.await(h::isFinishing);
        assertEquals(100, shadowOf(h).getResultCode());
        // The picked day comes back in the titletime extra as a year-month-day string.
        assertEquals("2026-12-11", shadowOf(h).getResultIntent().getStringExtra("titletime"));
    }

    @Test
    public void anEmptyHistoryPageShowsTheEmptyState() {
        // 英语 has no in-class tests
        View tests = historyTab(history(details("英语")), 2);
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, ((MultiStateView) tests.findViewById(R.id.multi_state_view)).getViewState());
    }

    @Test
    public void closingTheCalendarWithBackUndimsTheScreen() {
        SingleSubjectHistorysActivity h = history(details("数学"));
        h.findViewById(R.id.calendar).performClick();
        StubServerRule.await(() -> popup() != null && popup().isShowing());
        // The popup dims the history window to alpha 0.7 while it shows.
        assertEquals(0.7f, h.getWindow().getAttributes().alpha, 0.001f);
        back(popup());
        assertFalse(popup().isShowing());
        assertEquals(1f, h.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void aDayWithoutHomeworkInAMonthWithoutDataOpensNothing() {
        // the server has the term but no month of it: every day can be picked
        Calendar day = Calendar.getInstance();
        JSONObject term = new JSONObject();
        day.set(2026, 8, 1);
        // Calendar.set takes a zero-based month and keeps the current time of day, so these millis
        // fall on the given days at today's clock time.
        term.put("termstart", day.getTimeInMillis());
        day.set(2027, 0, 31);
        term.put("termend", day.getTimeInMillis());
        JSONObject reply = new JSONObject();
        reply.put("schoolterm", term);
        reply.put("hwMonthList", new JSONArray());
        // Replaces the stub's calendar route before the history opens, so the calendar is built
        // from this reply.
        rule.server.get(StubServer.WS_XQB + "/hw/hwKemuQuality/getHwCalendar", req -> Reply.ok(reply));
        SingleSubjectHistorysActivity h = history(details("数学"));
        h.findViewById(R.id.calendar).performClick();
        StubServerRule.await(() -> popup() != null && popup().isShowing());
        MaterialCalendarView calendar = (MaterialCalendarView) popup().getContentView().findViewById(R.id.calendarView);
        calendar.setCurrentDate(CalendarDay.from(2026, 11, 1));
        ShadowLooper.idleMainLooper();
        // no homework on the 13th
        day(calendar, "13").performClick();
        // Waits until the history's loading dialog is not showing; by then the tap has been
        // handled, and the screen must still be open with the popup up.
        StubServerRule.await(() -> !h.loadingDialog.isShowing());
        assertFalse(h.isFinishing());
        assertTrue(popup().isShowing());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() {
        // 数学: 44 homework, 20 a page
        SingleSubjectHistorysActivity h = history(details("数学"));
        RecyclerView list = (RecyclerView) historyTab(h, 0).findViewById(R.id.recyclerview);
        HomeWorkHistoryFragment all = (HomeWorkHistoryFragment) page((ViewPager) h.findViewById(R.id.vp_view), 0);
        // The first page gives an adapter count of 20 + 2, so each further page must add exactly
        // 20.
        assertEquals(20 + 2, list.getAdapter().getItemCount());
        String pages = StubServer.WS_XQB + "/hw/hwKemuQuality/getHwQualityLvlListBykemu";
        // Swaps the page route for a 500 reply so the next load fails.
        rule.server.get(pages, req -> Reply.status(500, "50000"));
        // onLoadMore is called directly instead of scrolling to the end of the list.
        all.onLoadMore();
        // A toast count above zero marks that the failed reply has been handled.
        StubServerRule.await(() -> ShadowToast.shownToastCount() > 0);
        // Registering the normal homework routes restores the page route. The next onLoadMore must
        // ask again for the page that failed: a count of 40 + 2 means the second 20 rows arrived,
        // with none skipped or doubled.
        new HomeWorkRoutesA(rule.server).register();
        all.onLoadMore();
        StubServerRule.await(() -> list.getAdapter().getItemCount() > 20 + 2);
        assertEquals(40 + 2, list.getAdapter().getItemCount());
    }

    /** Presses back on the popup, as the user does to close it. */
    static void back(PopupWindow popup) {
        // Idles first so the popup is in place before keys are sent.
        ShadowLooper.idleMainLooper();
        // The content's root view receives the key; both down and up are sent because a key press
        // is that pair.
        View decor = popup.getContentView().getRootView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    static PopupWindow popup() {
        // Robolectric records the popups the app shows, so this is null before any popup and the
        // last one shown afterwards.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The enabled or disabled day of the month the calendar shows. */
    static View day(MaterialCalendarView calendar, String day) {
        // Relies on the calendar's layout: its second child holds the months.
        ViewGroup pager = (ViewGroup) calendar.getChildAt(1);
        for (int m = 0; m < pager.getChildCount(); m++) {
            ViewGroup month = (ViewGroup) pager.getChildAt(m);
            // Neighbouring months are children too; only the month that is shown and scrolled into
            // place is searched.
            if (!month.isShown() || month.getLeft() != pager.getScrollX()) {
                continue;
            }
            for (int i = 0; i < month.getChildCount(); i++) {
                View v = month.getChildAt(i);
                // Day views are matched by simple class name and visible text; hidden day views
                // are skipped.
                if (v.getClass().getSimpleName().equals("DayView") && v.getVisibility() == View.VISIBLE
                        && day.equals(((TextView) v).getText().toString())) {
                    return v;
                }
            }
        }
        // Fails rather than returning null, so a missing day stops the test here.
        throw new AssertionError("no day " + day);
    }
}
