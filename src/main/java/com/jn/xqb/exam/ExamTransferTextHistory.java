/*
 * Shows the bound student's past exam results as a line chart of class and grade rankings above a
 * tappable list. onCreate binds the views, attaches an empty adapter and calls loadData, which
 * shows a loading state, asks the Exam API for the history and, on success, draws the chart
 * through lineGraph before handing the same list to the adapter. The chart step (in setData) and
 * the adapter's setDatas each reverse the shared mlist in place, so the order of those two calls
 * decides which order each view shows. Tapping a row returns that exam's uuid and name as the
 * activity result and closes the screen.
 */
package com.jn.xqb.exam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrenor.api.ResResult;
import com.renrenor.api.action.Exam;
import com.renrenor.api.model.KsStuExamScoreDto;
import com.renrenor.api.model.KsStuExamScoreListDto;
import com.renrenor.api.model.StudentDto;
import com.renrenor.www.common.Common;
import com.renrenor.www.widget.MultiStateView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.utils.CustomMarkerView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *@Description: 历史成绩
 */
public class ExamTransferTextHistory extends BaseActivity {

    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    Exam examApi;
    /**
     * Replaced on each successful load and shared by reference with the adapter, so in-place
     * reversals in setData and setDatas both act on this one list.
     */
    List<KsStuExamScoreDto> mlist;//历次考试数据
    HistoryAdapter historyAdapter;
    @BindView(R.id.exam_details_title)
    TextView examDetailsTitle;
    @BindView(R.id.calendar)
    Button calendar;
    @BindView(R.id.back)
    Button back;
    /**
     * Starts at 0 and is only ever raised by getClassRankingMax; it sets the top of the left y
     * axis.
     */
    int classRankingMax;
    /**
     * Starts at 0 and is only ever raised by GetGradeRankingMax; it sets the top of the right y
     * axis.
     */
    int gradeRankingMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_exam_history);
        // Must run before loadData, which touches multiStateView, chart and recyclerview through
        // the bound fields.
        ButterKnife.bind(this);
        examApi = new Exam(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter starts with an empty list, so the RecyclerView shows no rows until setDatas
        // is called.
        historyAdapter = new HistoryAdapter();
        recyclerview.setAdapter(historyAdapter);
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Each call, including retries from the error view, starts from the loading state.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);//加载中
        // Clicking the error view reloads. Setting the listener again on each load replaces the old
        // one, so only one is ever attached.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // Uses the first bound student, so the bound list must hold at least one entry or get(0)
        // throws.
        StudentDto currentStudentDto = CApp.getIns().getUserDto().getBindStuList().get(0);
        // The history is requested by the student's guuid and school uuid; the callback alone
        // decides which state the MultiStateView ends in.
        examApi.getHistoricalExamList(currentStudentDto.getGuuid(), currentStudentDto.getSchUuid(), new ResResult<KsStuExamScoreListDto>() {
            @Override
            public void succeed(KsStuExamScoreListDto obj) {
                // A null response and an empty list both lead to the empty state, and neither
                // chart nor adapter is touched.
                if (obj == null) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);//显示暂没有数据
                } else {
                    mlist = obj.getList();
                    if (Common.isListEmpty(mlist)) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);//显示暂无数据
                    } else {
                        // lineGraph reads mlist.size() and the ranking maxima, so mlist must
                        // already be set and non-empty here.
                        lineGraph();
                        historyAdapter.setDatas(mlist);
                        // Content is shown only after both the chart and the list are filled.
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                }
            }

            @Override
            public void fail(String error) {
                // The error view's click listener set above makes this state retryable.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);//出错
            }
        });
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    /**
     * 历史考试列表适配器
     */
    private class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {
        /**
         * Starts empty so getItemCount returns 0 before any data arrives.
         */
        List<KsStuExamScoreDto> ksStuExamScoreDtoList = new ArrayList<>();

        public void setDatas(List<KsStuExamScoreDto> datas) {
            ksStuExamScoreDtoList = datas;
            // This reverses the very list the activity holds as mlist, not a copy. setData
            // reverses mlist before this runs, so the list ends up in the opposite order to the
            // chart. Swapping the lineGraph and setDatas calls in loadData flips both views.
            Collections.reverse(ksStuExamScoreDtoList);
            // The whole list is redrawn, since any number of rows may have changed.
            notifyDataSetChanged();
        }

        @Override
        public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent; AutoUtils then rescales the item's dimensions for the
            // screen.
            View view = LayoutInflater.from(ExamTransferTextHistory.this).inflate(R.layout.transfer_test_history_list_item, null);
            AutoUtils.autoSize(view);
            return new HistoryHolder(view);
        }

        @Override
        public void onBindViewHolder(HistoryHolder holder, int position) {
            // Final so the click listener below can capture this row's exam.
            final KsStuExamScoreDto bean = ksStuExamScoreDtoList.get(position);
            holder.examHistoryDay.setText(bean.getExamTime());
            holder.examHistoryName.setText(bean.getUniformExamName());
            // The avgscore view shows the exam total score, formatted by Common.getDecimalFormat;
            // the empty-string prefix turns it into a String.
            holder.examHistoryAvgscore.setText("" + Common.getDecimalFormat(bean.getExamTotalScore()));
            // Concatenating with an empty string passes text to setText; passing the int itself
            // would call the overload that treats it as a resource id.
            holder.examHistoryRanking.setText(bean.getGradeRanking() + "");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ExamTransferTextHistory.this, ExamFragment.class);
                    intent.putExtra("uniformExamUuid", bean.getUniformExamUuid());
                    intent.putExtra("examHistoryTitle", bean.getUniformExamName());
                    // The caller reads the exam uuid and title from the extras, and the Intent's
                    // target class plays no part in the result.
                    setResult(RESULT_OK, intent);
                    // Closing right after setResult hands the chosen exam back to the activity
                    // that started this one.
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return ksStuExamScoreDtoList.size();
        }

        /**
         * Looks up the four row views once per holder so onBindViewHolder only sets text.
         */
        class HistoryHolder extends RecyclerView.ViewHolder {
            TextView examHistoryDay;
            TextView examHistoryName;
            TextView examHistoryAvgscore;
            TextView examHistoryRanking;

            public HistoryHolder(View view) {
                super(view);
                examHistoryDay = (TextView) view.findViewById(R.id.exam_history_day);
                examHistoryName = (TextView) view.findViewById(R.id.exam_history_name);
                examHistoryAvgscore = (TextView) view.findViewById(R.id.exam_history_avgscore);
                examHistoryRanking = (TextView) view.findViewById(R.id.exam_history_ranking);
            }
        }
    }

    /**
     * 曲线
     */
    private void lineGraph() {
        //设置图表描述文字
        chart.setDescription("");
        chart.setDrawBorders(false);
        //当图表中没有数据的时候显示的文字
        chart.setNoDataTextDescription("暂无数据.");

        Legend legend = chart.getLegend();
        // With the legend off, the two lines are told apart only by their colours.
        legend.setEnabled(false);

        // 能否移动，缩放
        chart.setTouchEnabled(true);
        // 设置是否可以拖拽
        chart.setDragEnabled(true);
        // 是否可以缩放x，y轴
        chart.setScaleEnabled(false);
        // x轴可以缩放
        chart.setScaleXEnabled(false);
        // y轴可以缩放
        chart.setScaleYEnabled(false);
        //是否双指同时缩放x、y轴
        chart.setPinchZoom(false);
        //是否可以双击缩放图表
        chart.setDoubleTapToZoomEnabled(false);

        // 表格的网格背景是否绘制
        chart.setDrawGridBackground(false);
        //图表中的高亮是否可以根据拖拽进行高亮
        chart.setHighlightPerDragEnabled(true);

        //点击高亮效果
        chart.setHighlightPerTapEnabled(true);

        chart.setBackgroundColor(Color.WHITE);//设置整个画面背景颜色

        //设置显示线的数据
        setData(mlist.size());
        //动画
        chart.animateY(1000);
        // At most five points fit the view; with drag enabled, eight exams show five and the other
        // three are reached by dragging.
        chart.setVisibleXRangeMaximum(5);//最多显示几个点
        // Scrolls to the right end, so the last entries of the reversed mlist are in view first.
        chart.moveViewToX(mlist.size());//调到最后显示
        // Fixed pixel offsets for left, top, right and bottom replace the chart's own computed
        // margins.
        chart.setViewPortOffsets(80f, 105f, 80f, 60f);//设置曲线个参数的位置
        //xAxis
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴显示的位置
        xAxis.setTextSize(10f);
        xAxis.setTextColor(0xff666666);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(0xffdcdcdc);//设置x轴线的颜色
        xAxis.setGridColor(0xffdcdcdc);//x轴网格线颜色
        xAxis.setDrawLabels(true);

        // 设置y轴标签
        YAxis leftAxis = chart.getAxisLeft();
        // For rankings 3, 7 and 5 the left axis spans 0 to 7.02.
        leftAxis.setStartAtZero(true);//y轴起始位置
        leftAxis.setAxisMaxValue((float) (getClassRankingMax() + 0.02));//设置y轴最大值
        // Inverted so that rank 1, the best, is drawn near the top and the largest rank near the
        // bottom.
        leftAxis.setInverted(true);//设置y轴数值反转
        leftAxis.setDrawAxisLine(false);
        // With labels hidden, the ranking values are read only through the marker view on tap.
        leftAxis.setDrawLabels(false);
        // White axis text, grid and line on a white background keep the axis itself invisible.
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGridColor(Color.WHITE);//y轴网格线颜色
        leftAxis.setAxisLineColor(Color.WHITE);//y轴线的颜色

        YAxis rightAxis = chart.getAxisRight();//y轴右边数值
        rightAxis.setStartAtZero(true);
        // Scaled on its own to the largest grade ranking, so a grade line with ranks up to 120
        // fills the same height as a class line with ranks up to 7.
        rightAxis.setAxisMaxValue(GetGradeRankingMax());
        rightAxis.setInverted(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setTextColor(Color.WHITE);
        rightAxis.setDrawGridLines(false);
        rightAxis.setGridColor(Color.WHITE);//y轴网格线颜色
        rightAxis.setAxisLineColor(Color.WHITE);//y轴线的颜色
    }

    /**
     * Walks every exam in mlist and keeps the largest class ranking in classRankingMax, returning
     * it as a float for the axis maximum.
     */
    public float getClassRankingMax() {
        for (int i = 0; i < mlist.size(); i++) {
            if (classRankingMax < mlist.get(i).getClassRanking()) {
                classRankingMax = mlist.get(i).getClassRanking();
            }
        }
        return classRankingMax;
    }

    /**
     * Same scan as getClassRankingMax, but over grade rankings and into gradeRankingMax.
     */
    public float GetGradeRankingMax() {
        for (int i = 0; i < mlist.size(); i++) {
            if (gradeRankingMax < mlist.get(i).getGradeRanking()) {
                gradeRankingMax = mlist.get(i).getGradeRanking();
            }
        }
        return gradeRankingMax;
    }

    private void setData(int count) {
        // Reversed in place first, so chart index 0 is the last exam of the list as received.
        Collections.reverse(mlist);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // x轴的数据
        ArrayList<String> xVals = new ArrayList<>();
        // count is mlist.size(), passed from lineGraph, so every exam gets one x label.
        for (int i = 0; i < count; i++) {
            // Converts each exam time from the yyyy-MM-dd form into the shorter yy年MM月 label.
            xVals.add(Common.StringPattern(mlist.get(i).getExamTime(), "yyyy-MM-dd", "yy年MM月"));
        }
        // x,y的数据
        ArrayList<Entry> yVals1 = new ArrayList<>();
        // y轴的数据：班级排名
        for (int i = 0; i < count; i++) {
            float val = mlist.get(i).getClassRanking();
            String title = mlist.get(i).getUniformExamName();
            // Entry takes the value, its x index and a data object; index i pairs the point with
            // xVals[i], and the exam name rides along as the entry's data.
            yVals1.add(new Entry(val, i, title));
        }
        LineDataSet set1;

        // y轴的数据集合
        set1 = new LineDataSet(yVals1, "班级排名");
        // Bound to the left axis, so it is scaled by the class-ranking maximum.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(0xfff48990);// 线颜色
        set1.setLineWidth(2f);// 宽度
        set1.setCircleSize(4f);// 显示的圆形大小
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setCircleColor(Color.WHITE);// 显示的圆形颜色
        set1.setCircleColorHole(0xfff48990);
        set1.setCircleColor(0xfff48990);
        // Point values are not drawn on the line.
        set1.setDrawValues(false);// 显示值
        set1.setDrawHighlightIndicators(false);
        dataSets.add(set1);

        // x,y的数据
        ArrayList<Entry> yVals2 = new ArrayList<>();
        // y轴的数据：年级排名
        for (int i = 0; i < count; i++) {
            float val = mlist.get(i).getGradeRanking();
            String title = mlist.get(i).getUniformExamName();
            yVals2.add(new Entry(val, i, title));
        }
        LineDataSet set2;
        // y轴的数据集合
        set2 = new LineDataSet(yVals2, "年级排名");
        // Bound to the right axis, so grade ranks use their own scale instead of the class one.
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setColor(0xff72c1fb);// 线颜色
        set2.setLineWidth(2f);// 宽度
        set2.setCircleSize(4f);// 显示的圆形大小
        set2.setFillAlpha(65);
        set2.setFillColor(Color.RED);
        set2.setCircleColor(Color.WHITE);// 显示的圆形颜色
        set2.setCircleColorHole(0xff72c1fb);
        set2.setCircleColor(0xff72c1fb);
        set2.setDrawValues(false);// 显示值
        set2.setDrawHighlightIndicators(false);
        dataSets.add(set2);

        // Both data sets hold count entries indexed 0 to count-1, matching the xVals labels one to
        // one.
        LineData data = new LineData(xVals, dataSets);

        //自定义Mark(提示框 Maker)视图，（上去后显示到数据下）
        CustomMarkerView cmv = new CustomMarkerView(this, R.layout.custom_marker_view_item);
        // The marker view appears on tap or drag highlighting, which lineGraph enables.
        chart.setMarkerView(cmv);
        // 设置数据
        chart.setData(data);


    }

}
