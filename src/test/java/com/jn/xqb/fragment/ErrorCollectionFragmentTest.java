/*
 * Robolectric tests drive the error-book screens against the server that StubServerRule runs: two
 * subject lists, ErrorCollectionActivity with one subject's questions, its popup calendar, the
 * chooser dialog for a day with several homeworks, and the hand-off to StudentAnswerSheetActivity.
 * Every test signs in first, because the activity's loads answer for the signed-in account. The
 * open helper then waits for two signals and idles the main looper before a test asserts anything.
 * View lookups walk the view tree directly instead of going through adapters. Some tests change
 * the server's replies or store state before they open a screen.
 */
package com.jn.xqb.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.jn.xqb.activity.ErrorCollectionActivity;
import com.jn.xqb.activity.StudentAnswerSheetActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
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
import java.util.Arrays;
import java.util.List;

import stubserver.Reply;
import stubserver.StubServer;

import static com.jn.xqb.fragment.ExamFragmentTest.text;
import static com.jn.xqb.fragment.ExamFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's error book: subjects, one subject's wrong questions, the calendar and the answer sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class ErrorCollectionFragmentTest {
    /**
     * A fresh rule per test, so changes made through rule.server (route overrides, markPaid, new
     * parents) never leak into other tests.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Signs in as the parent of stu-101 and opens one subject's wrong questions once they arrived. */
    static ErrorCollectionActivity openSubject(String kemuShort) {
        // Signing in again before each open makes the activity reload the account's current state,
        // which the unpaid test relies on after marking a batch paid.
        StubServerRule.signIn("13800000001", "123456");
        return open(kemuShort);
    }

    static ErrorCollectionActivity open(String kemuShort) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorCollectionActivity.class).putExtra("KemuShort", kemuShort);
        ErrorCollectionActivity book = Robolectric.buildActivity(ErrorCollectionActivity.class, intent).setup().get();
        // Both the calendar button being enabled and the app-wide authority list having entries
        // must hold, and the loop polls until they do. Idling the main looper afterwards runs
        // whatever the answers posted, so the question rows exist before a test reads them.
        StubServerRule.await(() -> book.findViewById(R.id.calendar).isEnabled() && !CApp.getIns().authorityList.isEmpty());
        ShadowLooper.idleMainLooper();
        return book;
    }

    static RecyclerView questions(ErrorCollectionActivity book) {
        return (RecyclerView) book.findViewById(R.id.recyclerview_content);
    }

    /** Clicks 日历 and then the day (month 1-based) in the popup calendar. */
    static void pickDay(ErrorCollectionActivity book, int year, int month, int day) {
        book.findViewById(R.id.calendar).performClick();
        // The popup is looked up on the application shadow and is null until the first one has
        // been shown, hence the null check inside the wait.
        StubServerRule.await(() -> popup() != null && popup().isShowing());
        MaterialCalendarView calendar = (MaterialCalendarView) popup().getContentView().findViewById(R.id.calendarView);
        // CalendarDay months are 0-based, so a 1-based month 12 becomes 11. Paging to the first of
        // that month puts the wanted day on the visible page.
        calendar.setCurrentDate(CalendarDay.from(year, month - 1, 1));
        // Idling lets the calendar lay out the new month's day cells before dayCell searches for
        // one.
        ShadowLooper.idleMainLooper();
        dayCell(calendar, CalendarDay.from(year, month - 1, day)).performClick();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static View dayCell(View view, CalendarDay date) {
        // The day cell class is matched by its simple name. isShown drops cells that are not
        // displayed, such as those on neighbouring month pages, so a date that appears twice
        // resolves to the visible cell.
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown() && date.equals(dayOf(view))) {
            return view;
        }
        // A depth-first search in child order; the first match wins. A null result makes pickDay
        // fail with a NullPointerException on the click.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = dayCell(((ViewGroup) view).getChildAt(i), date);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Object dayOf(View dayView) {
        try {
            // getMethod finds only public methods. Any reflection failure is rethrown as an
            // AssertionError so the test fails instead of erroring.
            java.lang.reflect.Method getDate = dayView.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            return getDate.invoke(dayView);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // ---- jobs ----

    @Test
    public void errorBookOpensASubject() {
        // Host.host returns only after the fragment's first load has left the loading state, so
        // the cells are already bound.
        ErrorCollectionsFragment book = ExamFragmentTest.Host.host("13800000001", "123456", new ErrorCollectionsFragment());
        View maths = cellOf(book.getView(), "数学");
        assertEquals("78.8%", text(maths, R.id.accuracy));
        maths.performClick();
        Intent intent = shadowOf(book.getActivity()).getNextStartedActivity();
        assertEquals(ErrorCollectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("sx", intent.getStringExtra("KemuShort"));

        // Robolectric records the started intent without launching it, so the test builds the
        // subject screen itself. The sign-in from host is still in effect.
        ErrorCollectionActivity subject = open("sx");
        TabLayout tabs = (TabLayout) subject.findViewById(R.id.tabs);
        assertEquals("数学", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals("2026-12-11", text(subject.getWindow().getDecorView(), R.id.title_name));
        // The qid texts come back in screen order, so the assertion also checks the order of the
        // rows.
        assertEquals(Arrays.asList("5", "6"), texts(questions(subject), R.id.qid));
    }

    @Test
    public void gridVariantOpensTheSameSubject() {
        ErrorCollectionFragment book = ExamFragmentTest.Host.host("13800000001", "123456", new ErrorCollectionFragment());
        GridView grid = (GridView) book.getView().findViewById(R.id.grid_view);
        View maths = cellOf(grid, "数学");
        int position = grid.indexOfChild(maths);
        // The GridView click passes the cell, its position, and the same number as the id, the
        // same way a real tap on that cell would.
        grid.performItemClick(maths, position, position);
        assertEquals("sx", shadowOf(book.getActivity()).getNextStartedActivity().getStringExtra("KemuShort"));
    }

    @Test
    public void dayPickedInTheCalendarShowsThatHomework() {
        ErrorCollectionActivity book = openSubject("sx");
        pickDay(book, 2026, 12, 7);
        // The title uses an unpadded day of month, so the condition compares against that form.
        // Polling lets the day's load answer first.
        StubServerRule.await(() -> "2026-12-7".equals(text(book.getWindow().getDecorView(), R.id.title_name)));
        assertEquals(Arrays.asList("3", "4", "5", "6"), texts(questions(book), R.id.qid));
        // popup() still returns the last shown window after it is dismissed, so isShowing can be
        // checked.
        assertTrue("the calendar closes", !popup().isShowing());
    }

    @Test
    public void paidSubjectOpensTheAnswerSheet() {
        ErrorCollectionActivity book = openSubject("sx");
        questions(book).getChildAt(0).performClick();
        Intent intent = shadowOf(book).getNextStartedActivity();
        assertEquals(StudentAnswerSheetActivity.class.getName(), intent.getComponent().getClassName());
        // The answer sheet is keyed by the homework's tngCaseUuid extra taken from the tapped row.
        assertEquals("hw-sx-1211", intent.getStringExtra("tngCaseUuid"));

        StudentAnswerSheetActivity sheet = Robolectric.buildActivity(StudentAnswerSheetActivity.class, intent).setup().get();
        MultiStateView state = (MultiStateView) sheet.findViewById(R.id.multi_state_view);
        // The test waits for the load to settle and then idles, so the WebView call made from the
        // answer is recorded before the state and URL are checked.
        StubServerRule.await(() -> state.getViewState() != MultiStateView.VIEW_STATE_LOADING);
        ShadowLooper.idleMainLooper();
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state.getViewState());
        String url = shadowOf((WebView) sheet.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:wave([{"));
    }

    // ---- branches ----

    @Test
    public void unpaidSubjectIsRefusedUntilTheServerSaysPaid() {
        ErrorCollectionActivity book = openSubject("wl");
        questions(book).getChildAt(0).performClick();
        // A refused tap starts nothing and only shows the permission toast.
        assertNull(shadowOf(book).getNextStartedActivity());
        assertEquals("暂无权限\n请购买本学科错题集查看具体错题内容!", ShadowToast.getTextOfLatestToast());

        // markPaid returns true when the batch exists. Reopening afterwards fetches the new
        // authority state, after which the same row opens the sheet.
        assertTrue(rule.server.store().markPaid("batch-0003"));
        ErrorCollectionActivity again = openSubject("wl");
        questions(again).getChildAt(0).performClick();
        assertEquals(StudentAnswerSheetActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dayWithSeveralHomeworksOffersAChoice() {
        ErrorCollectionActivity book = openSubject("sx");
        pickDay(book, 2026, 12, 1);
        // The test waits until the latest dialog carries the list, because the chooser appears
        // only after the day's homeworks have loaded.
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.listview) != null);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView list = (ListView) chooser.findViewById(R.id.listview);
        assertEquals(Arrays.asList("直线射线线段（复习） 课后作业", "随堂测：角（复习）"), texts(list, R.id.text));
        // Picking the second homework limits the questions to that homework's single row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        StubServerRule.await(() -> "2026-12-1".equals(text(book.getWindow().getDecorView(), R.id.title_name)));
        assertEquals(Arrays.asList("5"), texts(questions(book), R.id.qid));
        assertTrue("the choice closes", !chooser.isShowing());
    }

    @Test
    public void noHomeworkYetStillOpensTheCalendar() {
        JSONObject none = new JSONObject();
        none.put("hwKemuQualityLvlList", new JSONArray());
        // The latest-homework route is overridden with an empty list. The test passes as long as
        // the calendar still opens with nothing preselected.
        rule.server.get(StubServer.WS_XQB + "/hw/hwKemuQuality/getLatestHwDetail", req -> Reply.ok(none));
        ErrorCollectionActivity book = openSubject("sx");
        book.findViewById(R.id.calendar).performClick();
        StubServerRule.await(() -> popup() != null && popup().isShowing());
    }

    @Test
    public void subjectWithoutHomeworkShowsTheFirstTabAndUsesItsSubject() {
        // For a subject with no homework, the selected tab falls back to the first tab and its
        // rows still open the answer sheet.
        ErrorCollectionActivity book = openSubject("zz");
        TabLayout tabs = (TabLayout) book.findViewById(R.id.tabs);
        assertEquals("语文", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        questions(book).getChildAt(0).performClick();
        assertEquals(StudentAnswerSheetActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingOutsideTheCalendarUndimsTheScreen() {
        ErrorCollectionActivity book = openSubject("sx");
        book.findViewById(R.id.calendar).performClick();
        StubServerRule.await(() -> popup() != null && popup().isShowing());
        // The window is dimmed to alpha 0.7 while the calendar shows. A touch outside the popup
        // must close it and restore full opacity.
        assertEquals(0.7f, book.getWindow().getAttributes().alpha, 0.001f);
        popup().getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        assertTrue("the calendar closes", !popup().isShowing());
        assertEquals(1f, book.getWindow().getAttributes().alpha, 0.001f);
    }

    /** The grid cell (item view) holding the subject name. */
    static View cellOf(View root, String subject) {
        // The whole tree is gathered first, including invisible views, and then searched for the
        // label.
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (v.getId() == R.id.subject && subject.equals(((TextView) v).getText().toString())) {
                View cell = v;
                // The climb stops at the direct child of a RecyclerView or GridView, which is the
                // item view that the click helpers expect. The label must sit inside one of them.
                while (!(cell.getParent() instanceof RecyclerView) && !(cell.getParent() instanceof GridView)) {
                    cell = (View) cell.getParent();
                }
                return cell;
            }
        }
        throw new AssertionError("no cell " + subject);
    }

    static void collect(View v, List<View> all) {
        // Pre-order collection. Unlike texts, it keeps views whatever their visibility.
        all.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), all);
        }
    }
}
