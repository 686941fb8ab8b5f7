/*
 * Checks that tapping a wrong question in a homework's details opens the answer sheet only for a
 * subject the account has paid for. tapFirstWrongQuestion reuses the homework page test to sign in
 * and tap a subject. It then builds the details screen from the intent that tap produced, waits
 * for its content and clicks the first row of the wrong-question list on the pager's first page.
 * The paid case builds the sheet from the started intent and inspects the JavaScript call the
 * sheet gave its web view. The unpaid case expects no new screen and a refusal toast.
 */
package com.jn.xqb.activity;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.jn.xqb.activity.homework.SingleSubjectDetailsActivity;
import com.jn.xqb.fragment.homework.HomeWorkPageTest;
import com.jn.xqb.fragment.homework.HomeWorksFragment;
import com.renrenor.www.widget.MultiStateView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A wrong question of one homework opens its answer sheet when the subject is paid for. */
@RunWith(RobolectricTestRunner.class)
public class StudentAnswerSheetHWActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Signs in, opens the subject's latest homework and taps its first wrong question. */
    static SingleSubjectDetailsActivity tapFirstWrongQuestion(String subject) {
        HomeWorksFragment page = HomeWorkPageTest.host(new HomeWorksFragment(), "13800000001", "123456");
        // the paid subjects the server told at sign-in
        StubServerRule.await(() -> !CApp.getIns().authorityList.isEmpty());
        Intent intent = HomeWorkPageTest.tap(page, subject);
        SingleSubjectDetailsActivity d = Robolectric.buildActivity(SingleSubjectDetailsActivity.class, intent).setup().get();
        MultiStateView state = (MultiStateView) d.findViewById(R.id.multi_state_view);
        // The details screen fills its pager only after the server replies, so the wrong-question
        // page exists only once content is shown.
        StubServerRule.await(() -> state.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        // Runs the fragment work the pager posted, so page 0 has a view to search.
        ShadowLooper.idleMainLooper();
        ViewPager pager = (ViewPager) d.findViewById(R.id.view_pager);
        ViewGroup wrong = (ViewGroup) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerview_content);
        // Only the click is made here; callers read the started intent themselves, since the
        // unpaid case starts none.
        wrong.getChildAt(0).performClick();
        return d;
    }

    @Test
    public void aWrongQuestionOfAPaidSubjectOpensItsAnswerSheet() {
        Intent intent = shadowOf(tapFirstWrongQuestion("语文")).getNextStartedActivity();
        assertEquals(StudentAnswerSheetHWActivity.class.getName(), intent.getComponent().getClassName());
        StudentAnswerSheetHWActivity sheet = Robolectric.buildActivity(StudentAnswerSheetHWActivity.class, intent).setup().get();
        // The sheet fetches its questions after setup; waiting for content and then idling the
        // looper lets it pass them to the web view before the URL is read.
        StubServerRule.await(() -> sheet.multiStateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) sheet.findViewById(R.id.title)).getText().toString().startsWith("狼 课后作业-"));
        // the student's wrong questions (4 and 5) drawn by the sheet page as homework (type 1)
        String drawn = shadowOf((WebView) sheet.findViewById(R.id.webview)).getLastLoadedUrl();
        // The questions reach the page as one JavaScript call, with a JSON array of question
        // objects first and the type last; the whole URL is the failure message.
        assertTrue(drawn, drawn.startsWith("javascript:wave([{") && drawn.endsWith("],1)"));
        assertTrue(drawn, drawn.contains("\"queNumShow\":\"4\"") && drawn.contains("\"queNumShow\":\"5\""));
    }

    // ---- branches ----

    @Test
    public void anUnpaidSubjectIsRefused() {
        SingleSubjectDetailsActivity d = tapFirstWrongQuestion("物理");
        // A refused tap starts nothing, so the shadow's queue of started activities stays empty.
        assertNull(shadowOf(d).getNextStartedActivity());
        assertEquals("暂无权限\n请购买本学科错题集查看具体错题内容!", ShadowToast.getTextOfLatestToast());
    }
}
