/*
 * Tests the homework tab inside the real HomeActivity, reached through the sign-in screen, with
 * native graphics so that drawn pixels can be read. home() signs in and starts HomeActivity with
 * the intent the sign-in returns. tab() finds the HomeWorksFragment among the activity's fragments
 * and waits for its first load. Tests then check the subject row, grid and pager, swipe and pull
 * gestures through drag(), and the pager indicator through dotFilled(). They also cover the update
 * dialog and its download next to the tab's loading dialog found by loading(), and the empty and
 * error states produced by store changes.
 */
package com.jn.xqb.homework;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.jn.xqb.activity.HomeActivity;
import com.renrenor.api.GlobalVar;
import com.renrenor.www.widget.MultiStateView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jn.xqb.StubServerRule.texts;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeWorksFragmentTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Signs in through the sign-in screen and opens the home screen it starts. */
    static HomeActivity home(String phone, String password) {
        return Robolectric.buildActivity(HomeActivity.class, StubServerRule.signIn(phone, password)).setup().get();
    }

    /** The homework tab of the home screen, once its data has arrived. */
    static HomeWorksFragment tab(HomeActivity home) {
        HomeWorksFragment tab = null;
        // If several fragments match, the last one wins.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeWorksFragment) {
                tab = (HomeWorksFragment) f;
            }
        }
        // tab is reassigned in the loop, so the lambda needs this final copy; Java lets a lambda
        // capture only effectively final locals.
        final HomeWorksFragment found = tab;
        StubServerRule.await(() -> found.multiStateView.getViewState() != MultiStateView.VIEW_STATE_LOADING);
        ShadowLooper.idleMainLooper();
        return found;
    }

    static Fragment page(HomeWorksFragment tab, int i) {
        return ((FragmentStatePagerAdapter) tab.viewPager.getAdapter()).getItem(i);
    }

    /** A finger drag across the view, from (x0, y0) to (x1, y1), in steps; it rests before lifting (no fling). */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Each of the ten moves covers a tenth of the way, 20 ms apart.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        // This extra move holds the finger still until 500 ms, so the velocity at release is near
        // zero and the pager settles by distance dragged.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 520, MotionEvent.ACTION_UP, x1, y1, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Whether the indicator draws dot i filled (its centre white) rather than hollow. */
    static boolean dotFilled(View indicator, int count, int i) {
        // The indicator is drawn into an offscreen bitmap. Real pixels come out only because the
        // class runs in native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        // The dot radius is taken as 4 dp with centres 4r apart, so count dots span (4·count−2)·r,
        // centred in the view. Example: count 8, density 1 and width 200 give r = 4 and a span of
        // 120. The first centre is then at 40 + 4 = 44, and dot 1 is at 60.
        float r = 4 * indicator.getResources().getDisplayMetrics().density;
        float x = (indicator.getWidth() - (count * 4 - 2) * r) / 2 + r + i * 4 * r;
        // Only an exactly opaque white pixel at the dot's centre counts as filled.
        return bitmap.getPixel((int) x, indicator.getHeight() / 2) == 0xffffffff;
    }

    /** The loading dialog the tab opened over the home screen. */
    static Dialog loading(HomeActivity home) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The cast assumes each dialog's context wraps the activity it was built on. The
            // dialog over home without an upgrade button is the loading one, not the update offer.
            if (((ContextWrapper) d.getContext()).getBaseContext() == home && d.findViewById(R.id.upgrade) == null) {
                return d;
            }
        }
        throw new AssertionError("no loading dialog");
    }

    static File apk() {
        // getExternalFilesDir can return null when external storage is unavailable, and the
        // internal files dir is used in that case. The install intent's path is compared against
        // this file.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        return new File(dir != null ? dir : RuntimeEnvironment.getApplication().getFilesDir(), "update.apk");
    }

    @Test
    public void signedInParentSeesTheLatestHomeworkOfEachSubject() {
        HomeWorksFragment tab = tab(home("13800000001", "123456"));
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, tab.multiStateView.getViewState());
        // the subject row: rate of the latest homework; 英语's latest was not handed in
        assertEquals("[语文, 86.7%, 数学, 82.8%, 英语, - -, 物理, 80.0%]",
                texts(tab.subjectContent).subList(0, 8).toString());
        // the grid: subject and date of its latest homework
        String screen = texts(tab.mRecyclerView).toString();
        assertTrue(screen, screen.contains("语文, 2026-12-08, 数学, 2026-12-11, 英语, 2026-12-10"));
        // the pager opens on the best rate: 语文, 2 wrong questions
        assertEquals(0, tab.viewPager.getCurrentItem());
        assertEquals("[作业得分率, 86.7%, 错题数, 2题, 查看分析 >]", texts(page(tab, 0).getView()).toString());
    }

    @Test
    public void swipingThePagerShowsTheNextSubject() {
        HomeWorksFragment tab = tab(home("13800000001", "123456"));
        int w = tab.viewPager.getWidth();
        drag(tab.viewPager, w * 0.9f, 50, w * 0.1f, 50);
        assertEquals(1, tab.viewPager.getCurrentItem());
        assertEquals("[作业得分率, 82.8%, 错题数, 2题, 查看分析 >]", texts(page(tab, 1).getView()).toString());
        assertTrue(dotFilled(tab.mIndicator, 8, 1));
        assertFalse(dotFilled(tab.mIndicator, 8, 0));
    }

    @Test
    public void pullingDownLoadsTheNewResults() {
        HomeWorksFragment tab = tab(home("13800000001", "123456"));
        // the teacher corrects the last 语文 question to full marks: 29 of 30
        rule.server.store().hwResult("hw-yw-1208", "stu-101").scores.set(4, 10.0);
        drag(tab.mRecyclerView, 100, 5, 100, 400);
        StubServerRule.await(() -> texts(tab.subjectContent).get(1).equals("96.7%"));
        assertFalse(tab.mRecyclerView.isRefreshing());
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdate() throws Exception {
        // Publishes version code 2, named 1.1, with release notes, which this test expects to be
        // offered as an update.
        rule.server.store().setClientVersion(2, "1.1", "修复已知问题");
        HomeActivity home = home("13800000001", "123456");
        HomeWorksFragment tab = tab(home);
        StubServerRule.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.upgrade) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("1.1", ((TextView) update.findViewById(R.id.update_version_name)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.content)).getText().toString());
        update.findViewById(R.id.upgrade).performClick();
        // The download runs asynchronously. Once this toast shows, the install intent has already
        // been started.
        StubServerRule.await(() -> "新版本已下载".equals(ShadowToast.getTextOfLatestToast()));
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent opens the downloaded file as an Android package archive at the path
        // apk() gives.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk().getPath(), install.getData().getPath());
        // The saved file must hold exactly the bytes the server sent for version 2.
        assertEquals("stand-in package xqb-2.apk\n", new String(Files.readAllBytes(apk().toPath()), StandardCharsets.UTF_8));
        // After the whole update flow, the tab's loading dialog is closed and the tab still shows
        // content.
        assertFalse(loading(home).isShowing());
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, tab.multiStateView.getViewState());
    }

    // ---- branches ----

    @Test
    public void noNewerVersionOffersNothingAndDropsAnOldDownload() throws Exception {
        // Leaves an empty update.apk, which must be deleted when the server offers nothing newer.
        File old = apk();
        old.getParentFile().mkdirs();
        new FileOutputStream(old).close();
        HomeActivity home = home("13800000001", "123456");
        tab(home);
        StubServerRule.await(() -> !loading(home).isShowing());
        // The latest dialog is still the loading one, which shows that no update dialog was
        // opened.
        assertEquals(loading(home), ShadowDialog.getLatestDialog());
        assertFalse(old.exists());
    }

    @Test
    public void failingVersionCallStillClosesTheLoadingDialog() {
        android.content.Intent next = StubServerRule.signIn("13800000001", "123456");
        // SSO_URL is static and is changed only after the sign-in, so the sign-in itself still
        // succeeds. The version call then goes to an address where nothing is expected to answer.
        GlobalVar.SSO_URL = "http://127.0.0.1:1/cjn-sso/api/v3";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        HomeWorksFragment tab = tab(home);
        StubServerRule.await(() -> !loading(home).isShowing());
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, tab.multiStateView.getViewState());
    }

    @Test
    public void studentWithoutHomeworkShowsTheEmptyState() {
        Store store = rule.server.store();
        // Adds a parent bound to stu-103, for whom the store holds no homework.
        store.bind(store.addParent("13900000010", "abcdef"), store.student("stu-103"));
        HomeWorksFragment tab = tab(home("13900000010", "abcdef"));
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, tab.multiStateView.getViewState());
    }

    @Test
    public void errorReplyShowsTheErrorStateAndATapRetries() {
        android.content.Intent next = StubServerRule.signIn("13800000001", "123456");
        Store.Parent parent = rule.server.store().parentByPhone("13800000001");
        // Removing the student from the parent after sign-in makes the tab's homework request
        // fail, which gives the error state and a toast.
        parent.studentUuids.remove("stu-101");
        HomeWorksFragment tab = tab(Robolectric.buildActivity(HomeActivity.class, next).setup().get());
        assertEquals(MultiStateView.VIEW_STATE_ERROR, tab.multiStateView.getViewState());
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
        parent.studentUuids.add("stu-101");
        // Restoring the link and tapping the error view triggers a retry. The await passes only
        // once that reload reaches content.
        tab.multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).performClick();
        StubServerRule.await(() -> tab.multiStateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
    }
}
