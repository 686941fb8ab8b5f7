/*
 * Draws a two-line chart of a student's exam history: total score per exam against the left axis
 * and grade ranking against the right axis, with exam dates as x labels. The list must be handed
 * in through setData(List) before the view is created, because onViewCreated calls lineGraph,
 * which reads it right away. lineGraph configures the chart and calls setData(int) to build both
 * datasets. It then sizes the axes from the maxima that GetScoreMax and GetGradeRankingMax find,
 * and attaches the two formatters for the axis labels.
 */
package com.jn.xqb.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.jn.modle.KsStuExamScoreEx;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExamHistoryFragment extends BaseFragment {
    /**
     * Exam records in display order; record i becomes x position i on the chart. Set by
     * setData(List) and read without a null check.
     */
    private List<KsStuExamScoreEx> mlist;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_exam_history_a, container, false);
        // Binds chart1 here, so it is ready by the time onViewCreated runs lineGraph.
        ButterKnife.bind(this, view);
        return  view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lineGraph();
    }

    @BindView(R.id.chart1)
    LineChart chart1;
    private  void  lineGraph(){
        chart1.setEnabled(false);
        chart1.setDescription("");
        chart1.setNoDataTextDescription("You need to provide data for the chart.");

        // disable touch gestures
        chart1.setTouchEnabled(false);

        // disable scaling and dragging
        chart1.setDragEnabled(false);
        chart1.setScaleEnabled(false);
        chart1.setDrawGridBackground(false);
        chart1.setHighlightPerDragEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        chart1.setPinchZoom(false);

        chart1.setBackgroundColor(getResources().getColor(R.color.exam_backgroud));

        // Builds one point per record; this runs before the legend is read, which per the comment
        // below needs data already set.
        setData(mlist.size());
        chart1.animateX(2500);

        // get the legend (only possible after setting data)
        Legend l = chart1.getLegend();

        // modify the legend ...
        l.setTextColor(Color.WHITE);

        l.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
        // The legend is styled above but then hidden, so those settings only show if this is
        // turned back on.
        l.setEnabled(false);

        XAxis xAxis = chart1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setGridColor(Color.WHITE);

        YAxis leftAxis = chart1.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        // Top of the score axis is the highest total plus 100 as headroom; a best total of 600
        // gives 700, and an empty list gives 100.
        leftAxis.setAxisMaxValue(GetScoreMax()+100);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.WHITE);
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setValueFormatter(new LeftValueFormatter());


        YAxis rightAxis = chart1.getAxisRight();
        // Same colour as the ranking line, so the right-axis labels match the line they measure.
        rightAxis.setTextColor(0xff6c68af);
        // The ranking axis runs from 0 to the largest ranking plus 50; rankings 12 and 40 give an
        // axis from 0 to 90.
        rightAxis.setAxisMaxValue(GetGradeRankingMax()+50);
        rightAxis.setStartAtZero(false);
        rightAxis.setAxisMinValue(0f); // this replaces setStartAtZero(true)
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisLineColor(Color.WHITE);
        rightAxis.setValueFormatter(new RightValueFormatter());

    }

    /**
     * Running maximum kept as a field and never reset, so each call compares against whatever
     * earlier calls left; totals that are all negative leave it at 0.
     */
    float examTotalScoreMax=0;

    /**
     * Linear scan for the highest exam total; on an empty list it returns the field unchanged,
     * which is 0 on the first call.
     */
    public float GetScoreMax(){

      for(int i=0; i<mlist.size();i++){
        if(examTotalScoreMax<mlist.get(i).getExamTotalScore()){
            examTotalScoreMax=mlist.get(i).getExamTotalScore();
        }
      }
        return examTotalScoreMax;
     }
    float gradeRankingMax=0;
    /**
     * Same scan over grade rankings, each read through intValue() before comparing.
     */
    public float GetGradeRankingMax(){
        for(int i=0; i<mlist.size();i++){
            if(gradeRankingMax<mlist.get(i).getGradeRanking().intValue()){
                gradeRankingMax=mlist.get(i).getGradeRanking().intValue();
            }
        }
        return gradeRankingMax;
    }

    /**
     * Builds the x labels and both line datasets from the first count records and hands them to
     * the chart; count must not exceed mlist.size().
     */
    private void setData(int count ) {

        ArrayList<String> xVals = new ArrayList<String>();
        // The MM.dd pattern gives labels such as 03.05 for an exam on the fifth of March.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM.dd");
        for (int i = 0; i < count; i++) {
            xVals.add( simpleDateFormat.format(mlist.get(i).getExamDate()));
        }
        //左侧考试 数据
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < count; i++) {
            float val =mlist.get(i).getExamTotalScore();
            // Entry takes the value and then the x index, so point i lines up with label i in
            // xVals.
            yVals1.add(new Entry(val, i));
        }
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals1, "考试总分");
        // Tied to the left axis, whose maximum comes from GetScoreMax.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.WHITE);
        set1.setCircleColor(Color.WHITE);
        set1.setLineWidth(2f);
        set1.setCircleSize(4f);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setCircleColorHole(0xff419de5);                //设置空心颜色
        set1.setCircleColor(Color.WHITE);

        //右侧 年级排名数据
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();

        for (int i = 0; i < count; i++) {
            float  val =mlist.get(i).getGradeRanking().intValue();
            yVals2.add(new Entry(val,i));
        }
        LineDataSet set2 = new LineDataSet(yVals2, "年级排名");
        // Tied to the right axis, whose maximum comes from GetGradeRankingMax.
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setColor(0xff6c68af);
        set2.setCircleColor(Color.WHITE);
        set2.setLineWidth(2f);
        set2.setCircleSize(4f);
        set2.setFillAlpha(65);
        set2.setFillColor(Color.RED);
        set2.setCircleColorHole(Color.WHITE);
        set2.setCircleColor(0xff6c68af);
        set2.setHighLightColor(Color.rgb(244, 117, 117));

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // List order fixes the dataset indices: ranking is index 0 and score is index 1.
        dataSets.add(set2);
        dataSets.add(set1);                  // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);

        // set data
        chart1.setData(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Must be called before the fragment's view is created; the reference is stored as given, not
     * copied.
     */
    public void setData(List<KsStuExamScoreEx> mlist) {
    this.mlist=mlist;
    }


    /**
     * Formats right-axis labels with no decimals, grouping by four digits, so 12345 becomes
     * "1,2345"; the two leading spaces put a gap between the axis and the text.
     */
    public class RightValueFormatter  implements YAxisValueFormatter {
        private DecimalFormat mFormat;
        public RightValueFormatter() {
            mFormat = new DecimalFormat("####,####");
        }

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return "  " + mFormat.format(value);
        }

    }
    /**
     * Same format for the left axis, with the padding after the number because these labels sit
     * left of the plot; 85.5 is shown as 86.
     */
    public class LeftValueFormatter  implements YAxisValueFormatter {
        private DecimalFormat mFormat;

        public LeftValueFormatter() {
            mFormat = new DecimalFormat("####,####");
        }

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return mFormat.format(value) + "  ";
        }
    }


}
