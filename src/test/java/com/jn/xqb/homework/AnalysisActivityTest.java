/*
 * Follows the path from the home screen's homework tab into AnalysisActivity and checks its
 * totals, grade counts, chart tabs and subject switching. It reuses the home(), tab() and page()
 * helpers from HomeWorksFragmentTest to sign in and reach the first pager page. It then builds the
 * analysis screen from the intent started by that page's all-details link.
 */
package com.jn.xqb.homework;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.jn.xqb.activity.HomeActivity;
import com.renrenor.www.widget.MultiStateView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalysisActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    static String text(AnalysisActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int chartPoints(AnalysisActivity a, int page) {
        // Relies on getItem returning the ChartFragment the pager already shows, so mChart has its
        // data. The x value count is the number of homework plotted.
        ChartFragment chart = (ChartFragment) ((FragmentStatePagerAdapter) a.viewPager.getAdapter()).getItem(page);
        return chart.mChart.getData().getXValCount();
    }

    @Test
    public void openASubjectsAnalysisThenSwitchChartAndSubject() {
        HomeActivity home = HomeWorksFragmentTest.home("13800000001", "123456");
        HomeWorksFragment tab = HomeWorksFragmentTest.tab(home);
        HomeWorksFragmentTest.page(tab, 0).getView().findViewById(R.id.all_detail).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AnalysisActivity.class.getName(), next.getComponent().getClassName());

        AnalysisActivity a = Robolectric.buildActivity(AnalysisActivity.class, next).setup().get();
        // The screen loads asynchronously, so its MultiStateView must reach content before any
        // label is read.
        StubServerRule.await(() -> a.multiStateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        assertEquals("语文作业", text(a, R.id.title_name));
        // 14 homework, 70 questions, 24 wrong, none missed; 4 优秀, 6 良好, 4 合格
        assertEquals("14 70 24 0", text(a, R.id.total) + " " + text(a, R.id.total_que) + " "
                + text(a, R.id.totalwrong_cnt) + " " + text(a, R.id.nosubmit_cnt));
        assertEquals("4次 6次 4次", text(a, R.id.excellent_amount) + " " + text(a, R.id.good_amount) + " "
                + text(a, R.id.standard_amount));
        // The layouts for a count of zero stay hidden. This subject has no result below 合格 and no
        // missed homework.
        assertEquals(View.GONE, a.findViewById(R.id.nostandard_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.nosubmit_layout).getVisibility());

        // chart tabs: the last 7, the last 30 (all 14) and the term
        assertEquals(7, chartPoints(a, 0));
        ((ViewGroup) a.findViewById(R.id.segmenttablayout)).getChildAt(1).performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(14, chartPoints(a, 1));

        // switch subject from the popup list
        a.findViewById(R.id.exam_history_tv).performClick();
        // subListWindow is the activity's own popup, so it is read from the field rather than from
        // the application shadow.
        PopupWindow popup = a.subListWindow;
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView().findViewById(R.id.list);
        assertEquals("数学", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        // Selecting row 1 reloads the screen for 数学. The title change signals that the new data
        // has landed.
        list.performItemClick(list, 1, 1);
        StubServerRule.await(() -> "数学作业".equals(text(a, R.id.title_name)));
        assertEquals("44 258 104 1", text(a, R.id.total) + " " + text(a, R.id.total_que) + " "
                + text(a, R.id.totalwrong_cnt) + " " + text(a, R.id.nosubmit_cnt));
        // 数学 has one missed homework, so its layout now shows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.nosubmit_layout).getVisibility());
    }
}
