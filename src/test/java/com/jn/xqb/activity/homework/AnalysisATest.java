/*
 * Opens a subject's analysis screen from the homework page and checks the totals, score-rate
 * buckets, teacher marks and charts it builds from the stub server's data. It then switches to
 * another subject through the screen's popup list. A second test opens the same popup and closes
 * it with back, checking that the window dims while the popup shows and returns to full opacity
 * afterwards. text joins several TextViews so that one assertion covers a row of figures, and
 * chartPoints counts the x values of a pager page's line chart.
 */
package com.jn.xqb.activity.homework;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.jn.xqb.fragment.homework.HomeWorkPageTest;
import com.jn.xqb.fragment.homework.HomeWorksFragment;
import com.renrenor.www.widget.MultiStateView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's analysis of one subject (activity.homework.AnalysisActivity). */
@RunWith(RobolectricTestRunner.class)
public class AnalysisATest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    static String text(AnalysisActivity a, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            // A space goes only between items, so a single id gives its text alone; if the first
            // text is empty, the second gets no space before it.
            out.append(out.length() == 0 ? "" : " ").append(((TextView) a.findViewById(id)).getText());
        }
        return out.toString();
    }

    static int chartPoints(AnalysisActivity a, int page) {
        // The fragment for that page must already have a view; otherwise getView returns null and
        // this throws.
        View chart = ((FragmentStatePagerAdapter) a.viewPager.getAdapter()).getItem(page).getView().findViewById(R.id.chart);
        // getXValCount gives the number of x values, one per point along the chart.
        return ((LineChart) chart).getData().getXValCount();
    }

    @Test
    public void openASubjectsAnalysisFromTheHomeworkPage() {
        HomeWorksFragment page = HomeWorkPageTest.host(new HomeWorksFragment(), "13800000001", "123456");
        // The all_detail view on the page the homework page shows opens the analysis for that
        // page's subject.
        HomeWorkPageTest.shownPage(page).findViewById(R.id.all_detail).performClick();
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(AnalysisActivity.class.getName(), next.getComponent().getClassName());

        AnalysisActivity a = Robolectric.buildActivity(AnalysisActivity.class, next).setup().get();
        StubServerRule.await(() -> a.multiStateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        assertEquals("数学作业", text(a, R.id.title_name));
        // 44 homework, 258 questions, 104 wrong, 1 not handed in
        assertEquals("44 258 104 1", text(a, R.id.total, R.id.total_que, R.id.totalwrong_cnt, R.id.nosubmit_cnt));
        // by score rate: >=90, >=80, >=60, <60, not handed in
        assertEquals("10次 10次 17次 6次 1次", text(a, R.id.excellent_amount, R.id.good_amount,
                R.id.standard_amount, R.id.nostandard_amount, R.id.nosubmit_amount));
        // the teacher's marks over the term
        assertEquals("[工整  14, 审题不清  5, 解题有创造性思路  6, 规范  8, 步骤不完整  2, 书写潦草  6, 计算错误  4]",
                StubServerRule.texts(a.tagFlowLayout).toString());
        // charts: the last 7, the last 30, the term's 43 handed in
        assertEquals(7, chartPoints(a, 0));
        ((ViewGroup) a.segmentTabLayout).getChildAt(2).performClick();
        assertEquals(2, a.viewPager.getCurrentItem());
        assertEquals(43, chartPoints(a, 2));

        // another subject from the list the homework page loaded
        a.findViewById(R.id.exam_history_tv).performClick();
        // The subject list is a popup held in subListWindow, shown by the click above.
        assertTrue(a.subListWindow.isShowing());
        ListView list = (ListView) a.subListWindow.getContentView().findViewById(R.id.list);
        assertEquals("语文", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        // Picking position 0 reloads the screen for that subject; the wait polls until the title
        // changes.
        list.performItemClick(list, 0, 0);
        StubServerRule.await(() -> "语文作业".equals(text(a, R.id.title_name)));
        assertEquals("14 70 24 0", text(a, R.id.total, R.id.total_que, R.id.totalwrong_cnt, R.id.nosubmit_cnt));
        // With 0 not handed in, the not-handed-in row is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.nosubmit_layout).getVisibility());
    }

    @Test
    public void closingTheSubjectListWithBackUndimsTheScreen() {
        HomeWorksFragment page = HomeWorkPageTest.host(new HomeWorksFragment(), "13800000001", "123456");
        HomeWorkPageTest.shownPage(page).findViewById(R.id.all_detail).performClick();
        AnalysisActivity a = Robolectric.buildActivity(AnalysisActivity.class, shadowOf(page.getActivity()).getNextStartedActivity()).setup().get();
        StubServerRule.await(() -> a.multiStateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        a.findViewById(R.id.exam_history_tv).performClick();
        // Showing the popup dims the window to alpha 0.7.
        assertEquals(0.7f, a.getWindow().getAttributes().alpha, 0.001f);
        // back sends the back key to the popup's root view, as a user's press would.
        SingleSubjectDetailsATest.back(a.subListWindow);
        assertFalse(a.subListWindow.isShowing());
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0.001f);
    }
}
