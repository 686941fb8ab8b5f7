/*
 * Drives the homework screens end to end under Robolectric against a stub server. A test signs in,
 * taps a subject cell in the home grid, opens either that subject's details screen or its history
 * list, and moves between the two. The static helpers chain in a fixed order: tapInGrid returns
 * the intent the tap started, details or history builds that activity, and historyTab, rows,
 * pullUpUntil and row then read and page the history list. Each helper that waits for data polls a
 * MultiStateView off its loading state and then idles the main looper. Views are filled by
 * callbacks posted once a reply arrives, so assertions only see bound rows after both steps.
 */
package com.jn.xqb.homework;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.jn.xqb.activity.HomeActivity;
import com.renrenor.www.widget.MultiStateView;
import com.renrenor.www.xrecyclerview.XRecyclerView;

import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Reply;
import stubserver.StubServer;

import static com.jn.xqb.homework.HomeWorksFragmentTest.drag;
import static com.jn.xqb.StubServerRule.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleSubjectDetailsActivityTest {
    /**
     * A fresh stub server and store for each test. A test that replaces a route, as
     * aRowWithoutAScanTimeShowsNoDate does, must register it on rule.server before opening the
     * screen that requests it.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Signs in, taps the subject's cell in the homework grid and returns what that started. */
    static Intent tapInGrid(HomeActivity home, String subject) {
        HomeWorksFragment tab = HomeWorksFragmentTest.tab(home);
        // Only children the grid has already laid out are searched, so the cell must be on screen.
        // The null check skips children without an R.id.subject view.
        for (int i = 0; i < tab.mRecyclerView.getChildCount(); i++) {
            View cell = tab.mRecyclerView.getChildAt(i);
            View name = cell.findViewById(R.id.subject);
            if (name != null && subject.equals(((TextView) name).getText().toString())) {
                cell.performClick();
                // getNextStartedActivity removes the intent from the shadow's queue, so each tap's
                // intent can be taken only once.
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no cell for " + subject);
    }

    static SingleSubjectDetailsActivity details(Intent intent) {
        // setup() runs the full create-start-resume sequence, which sends the details request.
        // Only the content state ends the wait, so an error or empty reply keeps it waiting.
        SingleSubjectDetailsActivity d = Robolectric.buildActivity(SingleSubjectDetailsActivity.class, intent).setup().get();
        // Idling after the wait flushes the callbacks posted while the reply was being bound to
        // the views.
        StubServerRule.await(() -> d.multiStateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        ShadowLooper.idleMainLooper();
        return d;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Fragment page(android.support.v4.view.ViewPager pager, int i) {
        // Fetches the fragment through the pager's adapter rather than the FragmentManager.
        // Callers then read that fragment's view and fields.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
    }

    static SingleSubjectHistorysActivity history(Intent intent) {
        return Robolectric.buildActivity(SingleSubjectHistorysActivity.class, intent).setup().get();
    }

    /** A history tab once its first page has arrived. */
    static HomeWorkHistoryFragment historyTab(SingleSubjectHistorysActivity h, int i) {
        HomeWorkHistoryFragment f = (HomeWorkHistoryFragment) page(h.vpView, i);
        // Any state other than loading ends the wait, so an empty tab returns too;
        // anEmptyPageShowsTheEmptyState relies on this.
        StubServerRule.await(() -> f.multiStateView.getViewState() != MultiStateView.VIEW_STATE_LOADING);
        ShadowLooper.idleMainLooper();
        return f;
    }

    /** Rows held by a history list (the list adds a refresh header and a load-more footer). */
    static int rows(HomeWorkHistoryFragment f) {
        // The adapter count includes the header and footer, so 22 items gives 20 rows.
        return f.mRecyclerView.getAdapter().getItemCount() - 2;
    }

    /** Pulls the list up until it holds the given number of rows. */
    static void pullUpUntil(HomeWorkHistoryFragment f, int count) {
        XRecyclerView list = f.mRecyclerView;
        // At most 20 drags, each from near the bottom edge up to y=20. A drag waits only when the
        // footer shows "正在加载...", meaning a page request is in flight, and then waits until the
        // count exceeds the one taken before that drag. Drags that only scroll move straight on.
        for (int i = 0; i < 20 && rows(f) < count; i++) {
            int before = rows(f);
            drag(list, 100, list.getHeight() - 20, 100, 20);
            if (texts(list).contains("正在加载...")) {
                StubServerRule.await(() -> rows(f) > before);
                ShadowLooper.idleMainLooper();
            }
        }
        // Catches both a stall and an overshoot. With pages of 20, a target of 44 goes 20, 40, 44.
        assertEquals(count, rows(f));
    }

    /** The row of the list showing the homework name, pulling the list up until it shows. */
    static View row(HomeWorkHistoryFragment f, String name) {
        // Visible children are checked before each drag, so a row already on screen needs no drag.
        // Nothing waits after a drag, so the row must belong to a page that is already loaded.
        for (int pulls = 0; pulls < 5; pulls++) {
            for (int i = 0; i < f.mRecyclerView.getChildCount(); i++) {
                View row = f.mRecyclerView.getChildAt(i);
                View title = row.findViewById(R.id.subject_name);
                if (title != null && name.equals(((TextView) title).getText().toString())) {
                    return row;
                }
            }
            drag(f.mRecyclerView, 100, f.mRecyclerView.getHeight() - 20, 100, 20);
        }
        // The failure message lists the visible texts, which shows how far the list scrolled.
        throw new AssertionError("no row " + name + " in " + texts(f.mRecyclerView));
    }

    @Test
    public void openAHomeworkFromTheGridAndReadItsThreeTabs() {
        // The account seeded in the stub store. Its latest 语文 homework was handed in, so the grid
        // opens the details screen rather than the history.
        Intent intent = tapInGrid(HomeWorksFragmentTest.home("13800000001", "123456"), "语文");
        assertEquals(SingleSubjectDetailsActivity.class.getName(), intent.getComponent().getClassName());
        SingleSubjectDetailsActivity d = details(intent);
        assertEquals("狼 课后作业 2026.12.08", text(d, R.id.title_name) + " " + text(d, R.id.title_time));
        // Subject, score rate, score label, then the counts of correct and wrong questions, all
        // joined with single spaces.
        assertEquals("语文 86.7% 得分率 3 2", text(d, R.id.kemu_name) + " " + text(d, R.id.score_rate) + " "
                + text(d, R.id.score_tv) + " " + text(d, R.id.correct_quenum) + " " + text(d, R.id.err_quenum));
        // Checks the quality-level icon by the resource it was created from.
        assertEquals(R.mipmap.fine, shadowOf(((android.widget.ImageView) d.findViewById(R.id.qualitylvl_icon)).getDrawable()).getCreatedFromResId());
        // by question type: the student's rate beside the class's
        assertEquals("[选择题, （含2题）, 本人, 100.0%, 班级, 70.0%, 默写题, （含1题）, 本人, 100.0%, 班级, 100.0%, "
                + "阅读理解, （含2题）, 本人, 80.0%, 班级, 76.0%]", texts(page(d.viewPager, 0).getView()).toString());
        // by knowledge point
        ((ViewGroup) d.mTabLayout.getChildAt(0)).getChildAt(1).performClick();
        // The page switch is applied from the looper, so it has to run before the current item is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, d.viewPager.getCurrentItem());
        assertEquals("[修辞手法, , 本人, 92.3%, 班级, 72.3%, 字音字形, , 本人, 76.9%, 班级, 76.9%]",
                texts(page(d.viewPager, 1).getView()).subList(0, 12).toString());
        // the teacher's marks
        ((ViewGroup) d.mTabLayout.getChildAt(0)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[第, 4, 题, 工整  , 第, 5, 题, 书写潦草  , 计算错误  ]", texts(page(d.viewPager, 2).getView()).toString());
    }

    @Test
    public void pageThroughTheHistoryAndPickAnotherHomework() {
        SingleSubjectDetailsActivity d = details(tapInGrid(HomeWorksFragmentTest.home("13800000001", "123456"), "数学"));
        d.findViewById(R.id.history).performClick();
        // The history is started for a result. The recorded request is kept so its result can be
        // fed back to the details screen.
        ShadowActivity.IntentForResult asked = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(SingleSubjectHistorysActivity.class.getName(), asked.intent.getComponent().getClassName());
        SingleSubjectHistorysActivity h = history(asked.intent);
        assertEquals("数学", text(h, R.id.title_name));
        HomeWorkHistoryFragment all = historyTab(h, 0);
        // The first page holds 20 rows.
        assertEquals(20, rows(all));
        pullUpUntil(all, 44);
        // the oldest homework of the term, handed in with 14 of 32
        row(all, "有理数 课后作业").performClick();
        // Code 100 is what the history hands back. receiveResult passes that code and the result
        // intent to the details screen, as the framework would.
        assertEquals(100, shadowOf(h).getResultCode());
        assertTrue(h.isFinishing());
        shadowOf(d).receiveResult(asked.intent, 100, shadowOf(h).getResultIntent());
        // The details screen reloads for the homework it got back and has to reach content again
        // before it is read.
        StubServerRule.await(() -> d.multiStateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        assertEquals("有理数 课后作业 2026.09.07", text(d, R.id.title_name) + " " + text(d, R.id.title_time));
        // 14 right out of 32 questions gives 14 / 32 = 0.4375, shown as 43.8%.
        assertEquals("43.8% 4 2", text(d, R.id.score_rate) + " " + text(d, R.id.correct_quenum) + " " + text(d, R.id.err_quenum));
    }

    @Test
    public void aMissedHomeworkOpensTheHistory() throws Exception {
        HomeActivity home = HomeWorksFragmentTest.home("13800000001", "123456");
        Intent intent = tapInGrid(home, "英语");
        // For 英语 the grid opens the history directly, not the details screen.
        assertEquals(SingleSubjectHistorysActivity.class.getName(), intent.getComponent().getClassName());
        SingleSubjectHistorysActivity h = history(intent);
        HomeWorkHistoryFragment all = historyTab(h, 0);
        // the missed one has no statistics
        row(all, "Unit 5 Do you have a soccer ball（复习） 课后作业").performClick();
        // Tapping a missed homework only shows a toast and starts nothing.
        assertEquals("未交作业看不到统计信息哟", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Thread.sleep(600); // the list ignores a second tap within 500 ms
        row(all, "Unit 4 Where's my schoolbag（复习） 课后作业").performClick();
        // Here the history starts the details screen itself and finishes, unlike the for-result
        // path.
        Intent next = shadowOf(h).getNextStartedActivity();
        assertTrue(h.isFinishing());
        SingleSubjectDetailsActivity d = details(next);
        assertEquals("英语 89.5%", text(d, R.id.kemu_name) + " " + text(d, R.id.score_rate));
    }

    // ---- branches ----

    static SingleSubjectHistorysActivity historyOf(String subject) {
        // The history is reached through the details screen's button, so it runs as a for-result
        // start whose request this helper consumes.
        SingleSubjectDetailsActivity d = details(tapInGrid(HomeWorksFragmentTest.home("13800000001", "123456"), subject));
        d.findViewById(R.id.history).performClick();
        return history(shadowOf(d).getNextStartedActivityForResult().intent);
    }

    @Test
    public void pullingUpPastTheLastPageAsksNoMore() {
        HomeWorkHistoryFragment all = historyTab(historyOf("数学"), 0);
        // After all 44 rows are loaded, two more drags reach the end of the list.
        pullUpUntil(all, 44);
        drag(all.mRecyclerView, 100, all.mRecyclerView.getHeight() - 20, 100, 20);
        drag(all.mRecyclerView, 100, all.mRecyclerView.getHeight() - 20, 100, 20);
        List<String> screen = texts(all.mRecyclerView);
        // The footer shows the end-of-list text and no load in flight, and the row count stays at
        // 44.
        assertTrue(screen.toString(), screen.contains("没有更多了"));
        assertFalse(screen.contains("正在加载..."));
        assertEquals(44, rows(all));
    }

    @Test
    public void aRowWithoutAScanTimeShowsNoDate() {
        // twelve dated homework, then eight without a scan time
        JSONArray list = new JSONArray();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 20; i++) {
            JSONObject row = new JSONObject();
            row.put("kemuShort", "sx");
            row.put("tngCaseUuid", "hw-" + i);
            row.put("tngCaseName", (i < 12 ? "作业 " : "无日期 ") + i);
            row.put("tngType", "1");
            row.put("qualityLvl", 2);
            if (i < 12) {
                // Calendar months are zero-based, and 12 - i gives days 12 down to 1, so every
                // dated row falls on its own day.
                day.set(2026, 11, 12 - i);
                row.put("scanTime", day.getTimeInMillis());
            }
            list.add(row);
        }
        JSONObject reply = new JSONObject();
        reply.put("qualityDetailList", list);
        reply.put("totalCount", 20);
        // Replaces the history route for the whole test, so every tab and page request gets these
        // same 20 rows.
        rule.server.get(StubServer.TJ_V3 + "/statistics/xqb/getHwQualityLvlListBykemu", req -> Reply.ok(reply));
        HomeWorkHistoryFragment all = historyTab(historyOf("数学"), 0);
        // Pulls until the last undated row is on screen, so the scan below sees undated rows.
        row(all, "无日期 19");
        int undated = 0;
        for (int i = 0; i < all.mRecyclerView.getChildCount(); i++) {
            View row = all.mRecyclerView.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.subject_name);
            if (name != null && name.getText().toString().startsWith("无日期")) {
                undated++;
                // A row without a scanTime must leave its day view empty rather than show a
                // default date.
                assertEquals("", ((TextView) row.findViewById(R.id.day)).getText().toString());
            }
        }
        // Makes sure the loop checked at least one undated row.
        assertTrue(undated > 0);
    }

    @Test
    public void theTabsFilterByType() {
        SingleSubjectHistorysActivity h = historyOf("数学");
        assertEquals("[全部, 作业, 随堂测]", texts(h.mTabLayout).toString());
        // Both type tabs are loaded through the adapter before the pager is moved to either of
        // them.
        HomeWorkHistoryFragment homework = historyTab(h, 1);
        HomeWorkHistoryFragment tests = historyTab(h, 2);
        assertEquals(20, rows(homework));
        // The homework tab totals 39 rows and the in-class test tab totals 5.
        pullUpUntil(homework, 39);
        assertEquals(5, rows(tests));
        // Switches to the tests tab and idles the looper so that tab's rows get laid out before
        // they are inspected.
        h.vpView.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < tests.mRecyclerView.getChildCount(); i++) {
            View row = tests.mRecyclerView.getChildAt(i);
            // Children without R.id.ce_icon, such as the header and footer, are skipped.
            if (row.findViewById(R.id.ce_icon) != null) {
                assertTrue(((TextView) row.findViewById(R.id.subject_name)).getText().toString().startsWith("随堂测"));
                assertEquals(View.VISIBLE, row.findViewById(R.id.ce_icon).getVisibility());
            }
        }
        // Child 0 is the refresh header, so child 1 is the first homework row.
        View first = homework.mRecyclerView.getChildAt(1);
        // The homework rows hide the icon as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.ce_icon).getVisibility());
    }

    @Test
    public void anEmptyPageShowsTheEmptyState() {
        // 英语 has no in-class tests (its latest homework was missed: the grid opens the history)
        HomeWorkHistoryFragment tests = historyTab(history(tapInGrid(HomeWorksFragmentTest.home("13800000001", "123456"), "英语")), 2);
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, tests.multiStateView.getViewState());
    }
}
