/*
 * Drives the exams tab of the home screen, the exam history screen and the exam details screen
 * through Robolectric, reading the fragments' and activities' view fields directly. openExamTab
 * signs in, opens the 成绩 tab and waits for its first load. The tests then read texts from the
 * visible view tree, the radar chart's data, and the colours and images that show rank changes.
 * Some tests replace an endpoint's reply through rule.server.get, building its rows with the row
 * helper, to pin how combined subjects and the radar are laid out. The last test makes the history
 * endpoint fail.
 */
package com.jn.xqb.exam;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.jn.xqb.R;
import com.jn.xqb.StubServerRule;
import com.jn.xqb.activity.HomeActivity;
import com.renrenor.www.widget.MultiStateView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Reply;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exams tab, the exam history and the exam details screen, run against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1100dp") // tall enough that every row of a list is laid out
public class ExamTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Signs in, opens the home screen and clicks its "成绩" tab; returns the tab once its exam arrived. */
    static ExamFragment openExamTab(String phone, String password) {
        // The intent signIn returns starts HomeActivity as the signed-in parent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StubServerRule.signIn(phone, password)).setup().get();
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.home_tabs);
        // Clicks every radio child labelled 成绩; each child is cast to TextView, so the group must
        // hold only text-bearing buttons.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("成绩".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // Runs the tab switch so the fragment is attached before the search below.
        ShadowLooper.idleMainLooper();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExamFragment) {
                ExamFragment exam = (ExamFragment) f;
                // Waits only until the view state leaves 3, whatever state it then reaches, so
                // tests expecting an empty or failed load return too.
                StubServerRule.await(() -> exam.multiStateView.getViewState() != 3);
                assertTrue("the exams tab shows", exam.isVisible());
                return exam;
            }
        }
        // Reached when no ExamFragment is attached after the click.
        throw new AssertionError("no exams tab");
    }

    /** The texts of the shown TextViews with the given id, in screen order. */
    static List<String> texts(View view, int id) {
        List<String> list = new ArrayList<>();
        // A GONE or INVISIBLE view hides its whole subtree, so hidden rows never contribute texts.
        if (view.getVisibility() != View.VISIBLE) {
            return list;
        }
        if (view.getId() == id && view instanceof TextView) {
            list.add(((TextView) view).getText().toString());
        }
        // Depth-first with the parent before its children, which gives top-to-bottom order for the
        // vertical lists tested here.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return list;
    }

    /** The list row of the given subject. */
    static View rowOf(View view, String kemuName) {
        if (view.getId() == R.id.exam_single_kemuName && kemuName.equals(text((TextView) view))) {
            // The row is taken to be the direct parent of the subject-name TextView; the first
            // match in depth-first order wins.
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowOf(((ViewGroup) view).getChildAt(i), kemuName);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static int imageOf(ImageView view) {
        // The resource id the ImageView's drawable was created from, compared with R.mipmap ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    // ---- jobs ----

    @Test
    public void examsTabShowsTheLatestExam() {
        ExamFragment exam = openExamTab("13800000001", "123456");
        assertEquals(0, exam.multiStateView.getViewState());
        assertEquals("2026年12月月考", text(exam.examHistoryTitle));
        assertEquals("班级平均分：441分", text(exam.examClassAverage));
        assertEquals("年级平均分：436.1分", text(exam.examGradeAverage));
        assertEquals("联考类型：月考", text(exam.examStucnt));
        assertEquals("460", text(exam.examScoreex));
        assertEquals("班级排名：3 名", text(exam.examClassRank));
        assertEquals("年级排名：4 名", text(exam.examGradeRank));
        View screen = exam.getView();
        // subjects in the list, the parts of 理综 in the combined block below it
        assertEquals(Arrays.asList("语文", "数学", "英语", "理综", "物理", "生物"), texts(screen, R.id.exam_single_kemuName));
        // Scores line up with the names above; 理综's 160.5 is 物理's 71.5 plus 生物's 89.
        assertEquals(Arrays.asList("90", "99", "110.5", "160.5", "71.5", "89"), texts(screen, R.id.exam_single_examscore));
        assertEquals("理综", text(exam.examSynthesize));
        assertEquals(Arrays.asList("物理", "生物"), texts(exam.examRecyclerview, R.id.exam_single_kemuName));
        // the radar: one point per subject, the combined row left out
        RadarData radar = exam.getView().<com.github.mikephil.charting.charts.RadarChart>findViewById(R.id.chart2).getData();
        // Each label is name#score, for example 语文#90.
        assertEquals(Arrays.asList("语文#90", "数学#99", "英语#110.5", "物理#71.5", "生物#89"), radar.getXVals());
        // Point values come from scoringRate rather than from the score in the label, as the radar
        // test below shows with 数学 (label 108, point 90).
        assertEquals(75f, radar.getDataSetByIndex(0).getEntryForIndex(0).getVal(), 0.01f);
    }

    @Test
    public void pickingAnOlderExamInTheHistoryShowsItInTheTab() {
        ExamFragment exam = openExamTab("13800000001", "123456");
        HomeActivity home = (HomeActivity) exam.getActivity();
        // The history screen is started for a result from HomeActivity rather than from the
        // fragment's own activity-level call.
        exam.examHistoryTv.performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ExamTransferTextHistory.class.getName(), request.intent.getComponent().getClassName());

        ExamTransferTextHistory history = Robolectric.buildActivity(ExamTransferTextHistory.class, request.intent).setup().get();
        StubServerRule.await(() -> history.multiStateView.getViewState() == 0);
        List<String> names = texts(history.recyclerview, R.id.exam_history_name);
        assertEquals(Arrays.asList("2026年12月月考", "2026年秋季期中考试", "第八周周周考", "2026年9月月考"), names);
        // One chart x value per history row, four here.
        assertEquals(4, history.chart.getData().getXValCount());
        // Child 3 is the fourth row; clicking it finishes the screen with RESULT_OK.
        history.recyclerview.getChildAt(3).performClick();
        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());

        // Replaying the result into HomeActivity is what reaches the fragment: the title changes
        // at once, while the score waits for the reload.
        shadowOf(home).receiveResult(request.intent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        assertEquals("2026年9月月考", text(exam.examHistoryTitle));
        StubServerRule.await(() -> "298".equals(text(exam.examScoreex)));
        assertEquals(0, exam.multiStateView.getViewState());
        assertEquals(Arrays.asList("语文", "数学", "英语"), texts(exam.getView(), R.id.exam_single_kemuName));
        assertEquals("no earlier exam", "- -", text(exam.examClassCompare));
        // The older exam has no 理综 row, so the combined block is hidden.
        assertEquals(View.GONE, exam.examSynthesize.getVisibility());
    }

    @Test
    public void examDetailsScreenOpensWithItsTwoPages() {
        // Built without an intent, yet it still reaches state 0 with both pages present.
        ExamTransferTextDetails details = Robolectric.buildActivity(ExamTransferTextDetails.class).setup().get();
        assertEquals(0, details.multiStateView.getViewState());
        TabLayout tabs = details.mTabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("题型统计", tabs.getTabAt(0).getText().toString());
        assertEquals("考点统计", tabs.getTabAt(1).getText().toString());
        ViewPager pager = details.viewPager;
        RecyclerView questions = (RecyclerView) pager.findViewById(R.id.recyclerview_content);
        // Five laid-out rows on the 题型统计 page.
        assertEquals(5, questions.getChildCount());
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        details.back.performClick();
        ShadowLooper.idleMainLooper(); // lets Butterknife's click debouncing enable clicks again
        assertTrue(details.isFinishing());
    }

    // ---- branches ----

    @Test
    public void studentWithNoExamsShowsTheEmptyState() {
        // A new parent bound only to stu-103 sees a student with no exams in the store.
        rule.server.store().bind(rule.server.store().addParent("13900000006", "abcdef"), rule.server.store().student("stu-103"));
        ExamFragment exam = openExamTab("13900000006", "abcdef");
        assertEquals(2, exam.multiStateView.getViewState());
        assertEquals(View.VISIBLE, exam.multiStateView.getView(2).getVisibility());
    }

    @Test
    public void rankChangesUpDownAndNone() {
        ExamFragment exam = openExamTab("13800000001", "123456");
        // The colours are read from the same resources the fragment uses, so the assertions follow
        // any change to them.
        int down = exam.getResources().getColor(R.color.exam_down_tv);
        int up = exam.getResources().getColor(R.color.exam_up_tv);
        // class rank 1 -> 3: down by 2
        assertEquals("2", text(exam.examClassCompare));
        assertEquals(down, exam.examClassCompare.getCurrentTextColor());
        assertEquals(R.mipmap.exam_down_img, imageOf(exam.examClassRankImg));
        // 英语 (third row): grade rank 4 -> 2 is up by 2, class rank unchanged
        View english = rowOf(exam.getView(), "英语");
        TextView gradeChange = (TextView) english.findViewById(R.id.exam_single_graderanking_tv);
        assertEquals("2", text(gradeChange));
        assertEquals(up, gradeChange.getCurrentTextColor());
        assertEquals(R.mipmap.exam_up_img, imageOf((ImageView) english.findViewById(R.id.exam_single_graderanking_img)));
        // An unchanged rank shows as - 0, with its arrow image invisible.
        assertEquals("- 0", text((TextView) english.findViewById(R.id.exam_single_classranking_tv)));
        assertEquals(View.INVISIBLE, english.findViewById(R.id.exam_single_classranking_img).getVisibility());
    }

    @Test
    public void radarPointsStayWithTheirLabelsWhenACombinedRowIsSkipped() {
        JSONArray rows = new JSONArray();
        rows.add(row("yw", "语文", 96f, 80f));
        rows.add(row("LZH", "理综", 150f, 75f));
        rows.add(row("sx", "数学", 108f, 90f));
        JSONObject reply = new JSONObject();
        reply.put("uniformExamName", "测试考试");
        reply.put("examPaperGrades", rows);
        // Replaces the score-details reply with three rows, with the combined 理综 row in the
        // middle.
        rule.server.get(StubServer.TJ_V3 + "/exam/xqb/getStuScoreDetails", req -> Reply.ok(reply));

        ExamFragment exam = openExamTab("13800000001", "123456");
        RadarData radar = exam.getView().<com.github.mikephil.charting.charts.RadarChart>findViewById(R.id.chart2).getData();
        assertEquals(Arrays.asList("语文#96", "数学#108"), radar.getXVals());
        List<Entry> points = radar.getDataSetByIndex(0).getYVals();
        assertEquals(2, points.size());
        // 数学's point sits at x index 1, its label's index, not at 2, its place in the reply.
        assertEquals(1, points.get(1).getXIndex());
        assertEquals("数学 is drawn at its own label", 90f, points.get(1).getVal(), 0.01f);
    }

    @Test
    public void combinedPartsListedBeforeOtherSubjectsStillGoBelow() {
        JSONArray rows = new JSONArray();
        // arts 2 puts 物理 and 生物 into the combined block; they come first in the reply but are
        // still rendered below 语文.
        rows.add(row("wl", "物理", 71.5f, 71.5f).fluentPut("arts", "2"));
        rows.add(row("sw", "生物", 89f, 89f).fluentPut("arts", "2"));
        rows.add(row("yw", "语文", 96f, 80f));
        JSONObject reply = new JSONObject();
        reply.put("uniformExamName", "测试考试");
        reply.put("examPaperGrades", rows);
        rule.server.get(StubServer.TJ_V3 + "/exam/xqb/getStuScoreDetails", req -> Reply.ok(reply));

        ExamFragment exam = openExamTab("13800000001", "123456");
        assertEquals(View.VISIBLE, exam.examSynthesize.getVisibility());
        assertEquals(Arrays.asList("物理", "生物"), texts(exam.examRecyclerview, R.id.exam_single_kemuName));
        // Across the whole screen the parts come after 语文, since texts reaches the main list
        // before the combined block.
        assertEquals(Arrays.asList("语文", "物理", "生物"), texts(exam.getView(), R.id.exam_single_kemuName));
    }

    private static JSONObject row(String kemuShort, String kemuName, float score, float rate) {
        // Every row defaults to arts 0; fluentPut replaces it where a test needs another value.
        JSONObject row = new JSONObject();
        row.put("arts", "0");
        row.put("kemuShort", kemuShort);
        row.put("kemuName", kemuName);
        row.put("examScore", score);
        row.put("scoringRate", rate);
        return row;
    }

    @Test
    public void historyShowsTheErrorStateWhenTheServerFails() {
        // Only the history list answers status 500 with body 50000; the exam tab's own requests
        // keep their usual replies.
        rule.server.get(StubServer.TJ_V3 + "/exam/xqb/getHistoricalExamList", req -> Reply.status(500, "50000"));
        ExamFragment exam = openExamTab("13800000001", "123456");
        exam.examHistoryTv.performClick();
        Intent intent = shadowOf(exam.getActivity()).getNextStartedActivityForResult().intent;
        ExamTransferTextHistory history = Robolectric.buildActivity(ExamTransferTextHistory.class, intent).setup().get();
        // Waits for the load to leave state 3, then expects state 1 with its view shown.
        StubServerRule.await(() -> history.multiStateView.getViewState() != 3);
        assertEquals(1, history.multiStateView.getViewState());
        assertEquals(View.VISIBLE, history.multiStateView.getView(1).getVisibility());
    }
}
