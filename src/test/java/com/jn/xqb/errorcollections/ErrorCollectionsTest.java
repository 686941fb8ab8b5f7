/*
 * Drives the 错题收藏 tab on the home screen and ErrorCollectionsActivity through Robolectric, signed
 * in as the parent of stu-101. The tests check each subject's cell, the wrong-question rows, the
 * calendar popup with its disabled days, the per-day chooser and the answer page. Expected values
 * come from rule.server.store(). handedIn reads the same records the server answers from and
 * handInNothing changes them, so a test can clear a subject's scores either before or after the
 * screen loads. Because grid cells and calendar day views are built by adapters and libraries, the
 * helpers search view trees by text or class. all gives the breadth-first view list that find, day
 * and cell walk.
 */
package com.jn.xqb.errorcollections;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.webkit.WebView;
import android.widget.TextView;

import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.jn.xqb.activity.HomeActivity;
import com.jn.xqb.activity.WebActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.renrenor.api.BaseApi;
import com.renrenor.www.circleprogress.DonutProgress;
import com.renrenor.www.widget.MultiStateView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 错题收藏 tab and the wrong questions of one subject, for the parent of stu-101. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ErrorCollectionsTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    // ---- jobs ----

    @Test
    public void tabShowsEachSubjectsScoreRateAndWrongTotal() {
        // The cell is the RecyclerView item holding the subject name, so each text id below is
        // looked up only inside that cell.
        View tab = openTab(signInHome());
        View maths = cell(tab, "数学");
        assertEquals("78.8%", text(maths, R.id.accuracy));
        assertEquals("错题总数:104", text(maths, R.id.error_num));
        // 78.8% shows as donut progress 78, so the fraction is dropped rather than rounded up.
        assertEquals(78, ((DonutProgress) maths.findViewById(R.id.donut_progress)).getProgress());
        assertNotNull(cell(tab, "物理"));
        assertNull("subjects without homework are left out", find(tab, "生物"));
    }

    @Test
    public void pullingTheGridDownReloadsIt() {
        View tab = openTab(signInHome());
        // The scores are cleared after the grid has already loaded, so the old rate stays on
        // screen until the pull reloads it.
        handInNothing("wl");
        View list = tab.findViewById(R.id.recyclerview);
        // Drags from y 100 to y 700: one DOWN, twelve MOVE events at 150, 200 … 700, and an UP at
        // 700.
        drag(list, 100, 700);
        StubServerRule.await(() -> {
            // Each poll also runs 20 ms of main-looper time, so the refresh's posted work and the
            // handling of the reply can happen between checks.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // — — is what a subject with no handed-in scores shows once the grid has reloaded.
            return "— —".equals(text(cell(tab, "物理"), R.id.accuracy));
        });
    }

    @Test
    public void subjectOpensTheWrongQuestionsOfItsLatestHomework() {
        HomeActivity home = signInHome();
        View tab = openTab(home);
        cell(tab, "数学").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ErrorCollectionsActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the very intent the cell click started, so every extra the cell
        // put in reaches it.
        ErrorCollectionsActivity activity = Robolectric.buildActivity(ErrorCollectionsActivity.class, next).setup().get();
        awaitList(activity);
        assertEquals("有理数的加法（综合） 课后作业", text(activity, R.id.error_name));
        List<View> rows = rows(activity);
        // rows reads only laid-out children, so both rows must fit on the 800dp-high screen set by
        // @Config.
        assertEquals(2, rows.size());
        assertEquals("5", text(rows.get(0), R.id.item_did));
        assertEquals("解答题", text(rows.get(0), R.id.item_qtype));
        assertEquals("6", text(rows.get(0), R.id.item_personal_score));
        assertEquals("6.5", text(rows.get(1), R.id.item_personal_score));
        assertFalse(text(rows.get(1), R.id.item_class_score).isEmpty());
    }

    @Test
    public void subjectWithNothingHandedInShowsItsToast() {
        // Cleared before sign-in, so the tab's very first load already has no physics scores.
        handInNothing("wl");
        HomeActivity home = signInHome();
        cell(openTab(home), "物理").performClick();
        assertEquals("未交作业看不到错题信息哟~", ShadowToast.getTextOfLatestToast());
        // Null shows the toast takes the place of opening the screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anotherDayPickedInTheCalendarShowsThatHomework() {
        ErrorCollectionsActivity activity = openSubject("sx");
        // Month 12 is passed 1-based; openCalendar turns it into the library's 0-based 11.
        MaterialCalendarView calendar = openCalendar(activity, 2026, 12);
        day(calendar, 2026, 12, 7).performClick();
        StubServerRule.await(() -> "数轴（综合） 课后作业".equals(text(activity, R.id.error_name)));
        // Back at view state 0, the same state awaitList waits for, once the chosen day has
        // loaded.
        assertEquals(0, ((MultiStateView) activity.findViewById(R.id.multi_state_view)).getViewState());
        assertFalse(popup().isShowing());
    }

    @Test
    public void questionOpensItsAnswerPage() throws Exception {
        ErrorCollectionsActivity activity = openSubject("sx");
        rows(activity).get(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("Path");
        // The page address carries BaseApi.SSO_TOKEN as its last query parameter.
        assertTrue(path.endsWith("&access_token=" + BaseApi.SSO_TOKEN));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        assertEquals("有理数的加法（综合） 课后作业", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // 200 ms of looper time lets WebActivity's posted load run before the last loaded URL is
        // read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(path, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // Fetches the same URL over HTTP with a plain OkHttpClient, so the page the server returns
        // is checked as well as the address; try-with-resources closes the response.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(path).build()).execute()) {
            assertEquals(200, page.code());
            String html = page.body().string();
            // 第5题 matches the 5 shown in the clicked row's item_did.
            assertTrue(html, html.contains("第5题") && html.contains("有理数的加法（综合） 课后作业"));
        }
    }

    // ---- branches ----

    @Test
    public void dayWithSeveralHomeworksOffersAChooser() {
        ErrorCollectionsActivity activity = openSubject("sx");
        MaterialCalendarView calendar = openCalendar(activity, 2026, 12);
        day(calendar, 2026, 12, 1).performClick();
        // Waits for a dialog that holds the chooser's list, so an unrelated dialog can't end the
        // wait early.
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.listview) != null);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals("2026-12-01", ((TextView) chooser.findViewById(R.id.time)).getText().toString());
        ListView list = (ListView) chooser.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // Clicks position 1, the day's second homework; the title is checked at once, with no
        // further wait.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("随堂测：角（复习）", text(activity, R.id.error_name));
        assertFalse(chooser.isShowing());
    }

    /** The month shown (and each month moved to) disables exactly its days without handed-in homework. */
    @Test
    public void daysWithoutHomeworkAreDisabled() {
        ErrorCollectionsActivity activity = openSubject("sx");
        // Year and month 0 leave the calendar on the month it opened with.
        MaterialCalendarView calendar = openCalendar(activity, 0, 0);
        assertDisabledDays(calendar, calendar.getCurrentDate());
        // CalendarDay months are 0-based, so 10 is November, and assertDisabledDays then checks
        // all 30 of its days.
        calendar.setCurrentDate(CalendarDay.from(2026, 10, 1));
        assertDisabledDays(calendar, calendar.getCurrentDate());
        // These two November days pin one enabled and one disabled cell directly, beyond what the
        // loop derives from the store.
        assertTrue(day(calendar, 2026, 11, 30).isEnabled());
        assertFalse(day(calendar, 2026, 11, 29).isEnabled());
    }

    @Test
    public void tappingOutsideTheCalendarUndimsTheScreen() {
        ErrorCollectionsActivity activity = openSubject("sx");
        openCalendar(activity, 0, 0);
        // 0.7 is the window alpha while the popup is open.
        assertEquals(0.7f, activity.getWindow().getAttributes().alpha, 0.001f);
        // An ACTION_OUTSIDE event at (-10, -10), sent to the popup's root view, is treated as a
        // tap outside the popup.
        popup().getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        assertFalse(popup().isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
    }

    // ---- helpers ----

    private HomeActivity signInHome() {
        // signIn returns the intent that HomeActivity is started with.
        return Robolectric.buildActivity(HomeActivity.class, StubServerRule.signIn("13800000001", "123456")).setup().get();
    }

    /** Clicks the 错题收藏 tab and waits for its grid; returns the tab's view. */
    private static View openTab(HomeActivity home) {
        find(home.findViewById(R.id.home_tabs), "错题收藏").performClick();
        ShadowLooper.idleMainLooper();
        View view = null;
        // Takes the view of the attached ErrorCollectionsFragment; if several match, the loop
        // keeps the last one.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ErrorCollectionsFragment) {
                view = f.getView();
            }
        }
        assertTrue(view.isShown());
        View tab = view;
        // The grid counts as loaded once a 数学 label exists; 100 ms more of looper time then lets
        // posted work run before the caller reads cells.
        StubServerRule.await(() -> find(tab, "数学") != null);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return tab;
    }

    private static ErrorCollectionsActivity openSubject(String kemuShort) {
        Intent intent = new Intent().putExtra("kemuShort", kemuShort);
        // Sign-in comes before the screen is built, so the screen's first request already goes out
        // signed in.
        StubServerRule.signIn("13800000001", "123456");
        ErrorCollectionsActivity activity = Robolectric.buildActivity(ErrorCollectionsActivity.class, intent).setup().get();
        awaitList(activity);
        return activity;
    }

    private static void awaitList(ErrorCollectionsActivity activity) {
        // Polls until the MultiStateView reaches state 0, then idles once so the rows are laid
        // out.
        StubServerRule.await(() -> ((MultiStateView) activity.findViewById(R.id.multi_state_view)).getViewState() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** Clicks 日历, waits for the popup and moves it to the given month (month 0: as opened). */
    private static MaterialCalendarView openCalendar(ErrorCollectionsActivity activity, int year, int month) {
        activity.findViewById(R.id.calendar).performClick();
        // popup() returns the application's latest popup window, so this waits for that window to
        // exist and be showing.
        StubServerRule.await(() -> popup() != null && popup().isShowing());
        MaterialCalendarView calendar = (MaterialCalendarView) popup().getContentView().findViewById(R.id.calendarView);
        if (month > 0) {
            // month is 1-based here, while the library's is 0-based: (year, 12) becomes
            // CalendarDay.from(year, 11, 1).
            calendar.setCurrentDate(CalendarDay.from(year, month - 1, 1));
        }
        ShadowLooper.idleMainLooper();
        return calendar;
    }

    private static PopupWindow popup() {
        // Null until some popup window has been created.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void assertDisabledDays(MaterialCalendarView calendar, CalendarDay month) {
        Calendar c = month.getCalendar();
        // getActualMaximum gives the month's length, for example 30 for November and 31 for
        // December.
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            // getMonth() is 0-based, so adding 1 builds the yyyy-MM-dd key that handedIn compares
            // with scanTime.
            String date = String.format("%04d-%02d-%02d", month.getYear(), month.getMonth() + 1, d);
            // The date string is used as the assertion message, so a failure names the day that
            // differs.
            assertEquals(date, handedIn("sx", date), day(calendar, month.getYear(), month.getMonth() + 1, d).isEnabled());
        }
    }

    /** Whether stu-101 handed in a homework of the subject on the day (yyyy-MM-dd). */
    private boolean handedIn(String kemuShort, String date) {
        Store store = rule.server.store();
        for (Store.Homework h : store.homeworks()) {
            Store.HwResult r = store.hwResult(h.guuid, "stu-101");
            // A day counts only when the homework belongs to the subject, its scanTime begins with
            // the date, and stu-101 has a result with scores; a result whose scores handInNothing
            // cleared does not count.
            if (h.kemuShort.equals(kemuShort) && h.scanTime.startsWith(date) && r != null && r.scores != null) {
                return true;
            }
        }
        return false;
    }

    private void handInNothing(String kemuShort) {
        Store store = rule.server.store();
        for (Store.Homework h : store.homeworks()) {
            Store.HwResult r = store.hwResult(h.guuid, "stu-101");
            if (h.kemuShort.equals(kemuShort) && r != null) {
                // Keeps the result object and clears only its scores, changing the same record the
                // server answers from.
                r.scores = null;
            }
        }
    }

    /** The calendar's shown day cell of the date (month 1-based). */
    private static View day(MaterialCalendarView calendar, int year, int month, int day) {
        CalendarDay date = CalendarDay.from(year, month - 1, day);
        for (View v : all(calendar)) {
            // DayView is matched by simple class name and must be shown, so hidden day cells are
            // skipped.
            if (v.getClass().getSimpleName().equals("DayView") && v.isShown() && date.equals(dateOf(v))) {
                return v;
            }
        }
        // Fails when no shown day cell carries that date.
        throw new AssertionError("no day " + date);
    }

    private static Object dateOf(View dayView) {
        try {
            // getDate is read by reflection; getMethod finds public methods only, and any failure
            // is rethrown as an AssertionError.
            java.lang.reflect.Method m = dayView.getClass().getMethod("getDate");
            m.setAccessible(true);
            return m.invoke(dayView);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<View> rows(ErrorCollectionsActivity activity) {
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.recyclerview);
        List<View> rows = new ArrayList<>();
        // Returns only the children the RecyclerView has laid out, in child order.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The grid cell (item view) holding the subject name. */
    private static View cell(View tab, String subject) {
        View v = find(tab, subject);
        // Climbs from the label up to the view whose parent is the RecyclerView, which is the item
        // view; a missing label gives null.
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void drag(View view, float fromY, float toY) {
        // All events share one timestamp and x = 100; only y changes from event to event.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (float y = fromY + 50; y <= toY; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private static String text(ErrorCollectionsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View find(View root, String text) {
        for (View v : all(root)) {
            // Exact text match; returns the first hit in breadth-first order, or null when none
            // matches.
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    private static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        // The list grows while it is being read, so an index loop rather than an iterator visits
        // every view, breadth-first with the root first.
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) views.get(i);
                for (int j = 0; j < g.getChildCount(); j++) {
                    views.add(g.getChildAt(j));
                }
            }
        }
        return views;
    }
}
