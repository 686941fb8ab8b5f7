/*
 * Robolectric tests open the exam page in a bare host activity, read its score texts, list rows
 * and charts, and follow its links to the exam history and to one subject's wrong questions.
 * Host.host and open both wait until the screen's MultiStateView leaves the loading state before a
 * test asserts. The text and texts helpers read TextViews by id and are shared with the error-book
 * tests. Some tests replace server routes with hand-built JSON to reach paging, a row without a
 * subject name, and a student with no exams.
 */
package com.jn.xqb.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.Entry;
import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.jn.xqb.activity.ExamTransferTextDetails;
import com.jn.xqb.activity.ExamTransferTextHistory;
import com.renrenor.www.widget.MultiStateView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubserver.Reply;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older version's exam page, its history and a subject's details, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1100dp")
public class ExamFragmentTest {
    /**
     * A fresh rule per test keeps route overrides and added parents local to that test.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    /** A plain host for one fragment of the older version. */
    public static class Host extends FragmentActivity {

        /** Signs in, hosts the fragment and waits until its first load has answered. */
        static <F extends Fragment> F host(String phone, String password, F fragment) {
            // The sign-in happens before the host is built, so the fragment's first request goes
            // out as that account.
            StubServerRule.signIn(phone, password);
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            // commitNow attaches the fragment synchronously, so its view and the MultiStateView
            // exist on the next line.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            MultiStateView state = (MultiStateView) fragment.getView().findViewById(R.id.multi_state_view);
            StubServerRule.await(() -> state.getViewState() != MultiStateView.VIEW_STATE_LOADING);
            return fragment;
        }
    }

    /**
     * This throws if the id is missing or does not belong to a TextView, which fails the test at
     * the lookup.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews with the given id, in screen order. */
    static List<String> texts(View view, int id) {
        List<String> list = new ArrayList<>();
        // Hidden (INVISIBLE or GONE) subtrees are skipped, so only displayed texts count,
        // collected pre-order to match screen order.
        if (view.getVisibility() != View.VISIBLE) {
            return list;
        }
        if (view.getId() == id) {
            list.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            list.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return list;
    }

    static <A extends android.app.Activity> A open(Class<A> type, Intent intent) {
        // The intent's target is checked first, so a wrong link fails here rather than building
        // the wrong screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        MultiStateView state = (MultiStateView) activity.findViewById(R.id.multi_state_view);
        StubServerRule.await(() -> state.getViewState() != MultiStateView.VIEW_STATE_LOADING);
        // Idling after the wait runs the UI work that the load posted, so lists and charts are
        // filled.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    // ---- jobs ----

    @Test
    public void examPageShowsTheLatestExam() {
        ExamFragment exam = Host.host("13800000001", "123456", new ExamFragment());
        View v = exam.getView();
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, exam.multiStateView.getViewState());
        assertEquals("2026年12月月考", text(v, R.id.exam_history_title));
        assertEquals("班级平均分：441.0 分", text(v, R.id.exam_class_average));
        assertEquals("460.0", text(v, R.id.exam_scoreex));
        assertEquals("考试规模：10人", text(v, R.id.exam_stucnt));
        assertEquals("班级排名：3 名", text(v, R.id.exam_classranking));
        // Rows appear in reply order, and the combined science subject is one more row.
        assertEquals(Arrays.asList("语文", "数学", "英语", "物理", "生物", "理综"), texts(v, R.id.exam_single_kemuName));
        assertEquals(Arrays.asList("90.0", "99.0", "110.5", "71.5", "89.0", "160.5"), texts(v, R.id.exam_single_examscore));
        RadarChart radar = (RadarChart) v.findViewById(R.id.chart2);
        // The radar has one label per subject row, six here.
        assertEquals(6, radar.getData().getXValCount());
        assertEquals(View.VISIBLE, v.findViewById(R.id.exam_history_tv).getVisibility());
    }

    @Test
    public void historyPagesDriveTheListBelow() {
        JSONArray exams = new JSONArray();
        // Six exams on days i*5 of one month, with total score 400+i and ranking i. The sixth, for
        // example, has 406 and ranking 6.
        for (int i = 1; i <= 6; i++) {
            Calendar day = Calendar.getInstance();
            day.set(2026, Calendar.SEPTEMBER, i * 5, 0, 0, 0);
            JSONObject e = new JSONObject();
            e.put("uniformExamName", "第" + i + "次考试");
            e.put("examDate", day.getTimeInMillis());
            e.put("examStuCnt", 10);
            e.put("examTotalScore", 400 + i);
            e.put("gradeRanking", i);
            exams.add(e);
        }
        JSONObject reply = new JSONObject();
        reply.put("ksStuExamScoreExList", exams);
        rule.server.get(StubServer.WS_XQB + "/exam/stuTotalScore/getStuExamScoreExList", req -> Reply.ok(reply));

        ExamFragment exam = Host.host("13800000001", "123456", new ExamFragment());
        exam.getView().findViewById(R.id.exam_history_tv).performClick();
        ExamTransferTextHistory history = open(ExamTransferTextHistory.class, shadowOf(exam.getActivity()).getNextStartedActivity());
        ListView list = (ListView) history.findViewById(R.id.exam_history_list);
        ViewPager pager = (ViewPager) history.findViewById(R.id.pager);
        // The six exams fill two pager pages. The assertions below show four rows on the first
        // page and two on the second.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("第1次考试", "第2次考试", "第3次考试", "第4次考试"), texts(list, R.id.exam_history_name));
        assertEquals(Arrays.asList("05日", "10日", "15日", "20日"), texts(list, R.id.exam_history_day));
        assertEquals("2026年09月", texts(list, R.id.exam_history_year).get(0));
        LineChart chart = (LineChart) pager.findViewById(R.id.chart1);
        // The line chart's x labels use month.day with zero padding for the four exams of the
        // first page.
        assertEquals(Arrays.asList("09.05", "09.10", "09.15", "09.20"), chart.getData().getXVals());

        // Turning the page replaces the list below with that page's exams once the looper has run.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("第5次考试", "第6次考试"), texts(list, R.id.exam_history_name));
        // The second row of page two is exam six, whose total of 406 is shown with one decimal as
        // 406.0, next to ranking 6.
        assertEquals(Arrays.asList("406.0", "6"), Arrays.asList(texts(list, R.id.exam_history_avgscore).get(1),
                texts(list, R.id.exam_history_ranking).get(1)));
    }

    @Test
    public void subjectRowOpensItsWrongQuestions() {
        ExamFragment exam = Host.host("13800000001", "123456", new ExamFragment());
        ListView rows = exam.examList;
        // Each row has exactly one subject label, so the label's index in texts is also the row's
        // child index.
        rows.getChildAt(texts(rows, R.id.exam_single_kemuName).indexOf("数学")).performClick();
        ExamTransferTextDetails details = open(ExamTransferTextDetails.class, shadowOf(exam.getActivity()).getNextStartedActivity());
        View v = details.getWindow().getDecorView();
        assertEquals("2026年12月月考", text(v, R.id.exam_details_title));
        assertEquals("数学", text(v, R.id.exam_details_kemuname));
        assertEquals("99.0", text(v, R.id.exam_details_score));
        // The question numbers come back in screen order, and the error count equals the five
        // listed numbers.
        assertEquals(Arrays.asList("3", "8", "11", "14", "16"), texts(v, R.id.topic_error_question_no));
        assertEquals("5", text(v, R.id.exam_details_err));
    }

    // ---- branches ----

    @Test
    public void radarPointsStayWithTheirLabelsWhenAnUnnamedRowIsSkipped() {
        JSONObject score = new JSONObject();
        score.put("uniformExamName", "测试考试");
        score.put("classAvgScore", 400);
        score.put("gradeAvgScore", 390);
        score.put("examTotalScore", 250);
        JSONArray rows = new JSONArray();
        // This first row has no kemuName, so it gets no radar label.
        rows.add(new JSONObject().fluentPut("examScore", 50).fluentPut("scoreRate", 40));
        rows.add(new JSONObject().fluentPut("kemuName", "语文").fluentPut("examScore", 96).fluentPut("scoreRate", 80));
        rows.add(new JSONObject().fluentPut("kemuName", "数学").fluentPut("examScore", 108).fluentPut("scoreRate", 90));
        JSONObject reply = new JSONObject();
        reply.put("ksStuExamScoreEx", score);
        reply.put("ksStuExamPaperExList", rows);
        rule.server.get(StubServer.WS_XQB + "/exam/stuTotalScore/getLatestStuExamScoreDetail", req -> Reply.ok(reply));

        ExamFragment exam = Host.host("13800000001", "123456", new ExamFragment());
        RadarChart radar = (RadarChart) exam.getView().findViewById(R.id.chart2);
        // Only the two named rows become labels.
        assertEquals(2, radar.getData().getXValCount());
        // The second entry keeps x index 1, matching its label, and carries the examScore of 108,
        // not the scoreRate.
        Entry maths = radar.getData().getDataSetByIndex(0).getEntryForIndex(1);
        assertEquals(1, maths.getXIndex());
        assertEquals("数学 is drawn at its own label", 108f, maths.getVal(), 0.01f);
    }

    @Test
    public void studentWithNoExamsShowsTheEmptyState() {
        // A new parent bound to a student with no exam data gives the page nothing to show.
        rule.server.store().bind(rule.server.store().addParent("13900000006", "abcdef"), rule.server.store().student("stu-103"));
        ExamFragment exam = Host.host("13900000006", "abcdef", new ExamFragment());
        // With no exam, the page shows the empty state, a default title, and no history link.
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, exam.multiStateView.getViewState());
        assertEquals("考试", text(exam.getView(), R.id.exam_history_title));
        assertEquals(View.GONE, exam.getView().findViewById(R.id.exam_history_tv).getVisibility());
    }
}
