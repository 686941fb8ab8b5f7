/*
 * Exercises HomeWorksFragment and HomeWorkFragment, each inside a bare HostActivity, against the
 * stub server. The tests cover the per-subject counts, the subject the pager starts on, the grid
 * of latest homework, taps that open SingleSubjectDetailsActivity, a rotation, and pull-to-refresh
 * replies. host() signs in, adds the fragment and waits until its MultiStateView leaves the
 * loading state, so tests see settled views. tap() and shownPage() read the grid and pager that
 * either fragment builds, and pullDown() fakes the finger drag that triggers a refresh. Branch
 * tests replace a route's reply or edit the store before the load they check.
 */
package com.jn.xqb.fragment.homework;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.jn.xqb.activity.homework.SingleSubjectDetailsActivity;
import com.renrenor.www.widget.MultiStateView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Reply;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jn.xqb.StubServerRule.texts;

/** The older version's homework page (HomeWorksFragment, HomeWorkFragment) in a plain host. */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkPageTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Signs in as the parent and hosts the fragment once its data has arrived. */
    public static <T extends Fragment> T host(T fragment, String phone, String password) {
        StubServerRule.signIn(phone, password);
        HostActivity.host(fragment);
        // Any state other than loading ends the wait, so this also returns on empty or error. Each
        // test checks which state it got.
        StubServerRule.await(() -> state(fragment) != MultiStateView.VIEW_STATE_LOADING);
        // Runs the posts the reply queued before the test reads any views.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    public static int state(Fragment f) {
        // Both fragments hold a MultiStateView with this id, and its state tells whether content,
        // empty, error or loading is shown.
        return ((MultiStateView) f.getView().findViewById(R.id.multi_state_view)).getViewState();
    }

    /** Taps the grid cell of the subject (scrolling down to it) and returns the screen it started. */
    public static Intent tap(Fragment page, String subject) {
        // HomeWorksFragment keeps its cells in R.id.recyclerview and HomeWorkFragment keeps them
        // in a GridView. Either one is treated as a plain ViewGroup of laid-out children.
        ViewGroup grid = (ViewGroup) page.getView().findViewById(page instanceof HomeWorksFragment ? R.id.recyclerview : R.id.grid_view);
        // Only cells that are laid out are children. Up to five scrolls of 150 pixels bring lower
        // cells into view before the AssertionError below gives up.
        for (int scrolls = 0; scrolls < 5; scrolls++) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                View name = cell.findViewById(R.id.subject);
                if (name != null && subject.equals(((TextView) name).getText().toString())) {
                    if (grid instanceof GridView) {
                        // A GridView hands taps to its item click listener, so the cell's adapter
                        // position is passed, and the position is also passed as the id.
                        int position = ((GridView) grid).getPositionForView(cell);
                        ((GridView) grid).performItemClick(cell, position, position);
                    } else {
                        // RecyclerView cells handle their own clicks.
                        cell.performClick();
                    }
                    // The started intent is recorded on the host activity's shadow instead of
                    // being launched.
                    return shadowOf(page.getActivity()).getNextStartedActivity();
                }
            }
            grid.scrollBy(0, 150);
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("no cell for " + subject);
    }

    /** The pager page showing. */
    public static View shownPage(Fragment page) {
        ViewPager pager = (ViewPager) page.getView().findViewById(R.id.pager);
        // Relies on getItem handing back the fragment the pager currently shows, so that getView()
        // returns its drawn view.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static void pullDown(View list) {
        // All events share one down time t. Ten moves of 40 pixels, 20 ms apart, drag the finger
        // from y 5 to y 405. The idle at the end runs whatever the release posted.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 5, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, 5 + 40 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 520, MotionEvent.ACTION_UP, 100, 405, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signedInParentReadsTheHomeworkPage() {
        HomeWorksFragment page = host(new HomeWorksFragment(), "13800000001", "123456");
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state(page));
        // excellent homework per subject
        assertEquals("[语文, 4, 数学, 10, 英语, 2, 物理, 3]", texts(page.subjectContent).toString());
        // the pager opens on the subject with the most: 数学, 10 of 44
        assertEquals(1, page.viewPager.getCurrentItem());
        assertEquals("[优秀次数, 10次, 作业次数, 44次, 全部详情 >]", texts(shownPage(page)).toString());
        // the grid: each subject's latest homework
        String grid = texts(page.getView().findViewById(R.id.recyclerview)).toString();
        // Only the tail of the text is compared, so the text of earlier children is left
        // unchecked.
        assertTrue(grid, grid.endsWith("语文, 2026-12-08, 数学, 2026-12-11, 英语, 2026-12-10]"));
        Intent details = tap(page, "数学");
        assertEquals(SingleSubjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        // titletime carries the tapped subject's latest homework date, which is the same text the
        // cell shows.
        assertEquals("2026-12-11", details.getStringExtra("titletime"));
    }

    @Test
    public void theGridVariantShowsTheSamePage() {
        HomeWorkFragment page = host(new HomeWorkFragment(), "13800000001", "123456");
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state(page));
        assertEquals("[语文, 4, 数学, 10, 英语, 2, 物理, 3]", texts(page.subjectPreview).toString());
        assertEquals(1, page.viewPager.getCurrentItem());
        // "--" for a subject without homework
        String grid = texts(page.gridView).toString();
        assertTrue(grid, grid.startsWith("[语文, 2026-12-08, 数学, 2026-12-11, 英语, 2026-12-10, 物理, 2026-12-09, 生物, --"));
        assertEquals("2026-12-08", tap(page, "语文").getStringExtra("titletime"));
    }

    @Test
    public void theGridPageSurvivesARotation() {
        StubServerRule.signIn("13800000001", "123456");
        // The ActivityController is kept so that recreate() can run the full destroy-and-restore
        // cycle.
        ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeWorkFragment()).commitNow();
        // The first load must reach content before the activity is recreated.
        StubServerRule.await(() -> state(page(host)) == MultiStateView.VIEW_STATE_CONTENT);
        host.recreate();
        StubServerRule.await(() -> state(page(host)) == MultiStateView.VIEW_STATE_CONTENT);
        ShadowLooper.idleMainLooper();
        // the pages the pager restored draw their subjects again: 数学 beside 语文 and 英语
        String pages = texts(((HomeWorkFragment) page(host)).viewPager).toString();
        // contains is used because the pager's text spans several restored pages.
        assertTrue(pages, pages.contains("优秀次数, 10次, 作业次数, 44次"));
    }

    static Fragment page(ActivityController<HostActivity> host) {
        return host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    // ---- branches ----

    @Test
    public void aMissedHomeworkWithoutAScanTimeOpensWithoutADate() {
        // The reply carries a single 语文 entry with no scan time key. The cell and the details
        // intent must both fall back to "--".
        JSONObject missed = new JSONObject();
        missed.put("kemuShort", "yw");
        missed.put("kemuName", "语文");
        missed.put("classJobUuid", "hw-yw-1208");
        missed.put("noHwFlg", "-1");
        missed.put("qualityLvl", -1);
        JSONArray list = new JSONArray();
        list.add(missed);
        JSONObject reply = new JSONObject();
        reply.put("hwKemuQualityLvlList", list);
        // The route is replaced before host() makes the first load, so that load already gets this
        // reply.
        rule.server.get(StubServer.WS_XQB + "/hw/hwKemuQuality/getLatestHwKemuQualityLvl", req -> Reply.ok(reply));
        HomeWorkFragment page = host(new HomeWorkFragment(), "13800000001", "123456");
        assertEquals("[语文, --]", texts(page.gridView).toString());
        assertEquals("--", tap(page, "语文").getStringExtra("titletime"));
    }

    @Test
    public void pullingDownOnANoDataReplyShowsTheEmptyState() {
        HomeWorksFragment page = host(new HomeWorksFragment(), "13800000001", "123456");
        // the server has nothing for the student any more: statusCode 404, bizCode "0"
        rule.server.get(StubServer.WS_XQB + "/hw/hwKemuQuality/getLatestHwKemuQualityLvl", req -> Reply.status(404, "0"));
        pullDown(page.getView().findViewById(R.id.recyclerview));
        StubServerRule.await(() -> state(page) == MultiStateView.VIEW_STATE_EMPTY);
    }

    @Test
    public void pullingDownOnAnEmptyReplyShowsAnError() {
        HomeWorksFragment page = host(new HomeWorksFragment(), "13800000001", "123456");
        // a reply with no body: no statusCode, no bizCode
        rule.server.get(StubServer.WS_XQB + "/hw/hwKemuQuality/getLatestHwKemuQualityLvl", req -> Reply.bytes("application/json", new byte[0]));
        pullDown(page.getView().findViewById(R.id.recyclerview));
        // A reply body that cannot be read is reported in a toast with the generic message.
        StubServerRule.awaitToast("未知错误");
    }

    @Test
    public void aReloadWithNoExcellentHomeworkOpensOnTheFirstSubject() {
        HomeWorksFragment page = host(new HomeWorksFragment(), "13800000001", "123456");
        assertEquals(1, page.viewPager.getCurrentItem());
        // every result of the student marked down to half: no subject has an excellent one
        Store store = rule.server.store();
        for (Store.Homework h : store.homeworks()) {
            // r is null for homework that stu-101 has no result for, and results with null scores
            // are left alone. Scores and questions are matched by index.
            Store.HwResult r = store.hwResult(h.guuid, "stu-101");
            if (r != null && r.scores != null) {
                for (int i = 0; i < r.scores.size(); i++) {
                    r.scores.set(i, h.questions.get(i).queScore / 2);
                }
            }
        }
        pullDown(page.getView().findViewById(R.id.recyclerview));
        // The fourth text in the subject row is 数学's count. It drops from 10 to 0 once the reload
        // has landed.
        StubServerRule.await(() -> texts(page.subjectContent).get(3).equals("0"));
        // With every count at zero no subject leads, so the pager opens on item 0, 语文, with its 14
        // homework.
        assertEquals(0, page.viewPager.getCurrentItem());
        assertEquals("[优秀次数, 0次, 作业次数, 14次, 全部详情 >]", texts(shownPage(page)).toString());
    }
}
