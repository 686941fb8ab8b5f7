/*
 * Draws a list of quality-level records as a smoothed, filled line chart, with one point per
 * record: the score rate on the y axis and the scan date as "MM-dd" on the x axis. The list has to
 * reach setData before the view exists, because onViewCreated styles the chart in initView and
 * then draws whatever list the field holds. setData redraws nothing itself, so a caller with a
 * live view must call bindData directly. Touch, drag and zoom are all off, so the chart only
 * displays.
 */
package com.jn.xqb.fragment.homework;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.FillFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jn.modle.HwKemuQualityLvlVo;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.R;
import com.renrenor.www.common.UtilDate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChartFragment extends BaseFragment {

    @BindView(R.id.chart)
    LineChart mChart;

    /**
     * Starts empty, so a fragment shown without setData draws a chart with no points instead of
     * failing on null.
     */
    List<HwKemuQualityLvlVo> hwKemuQualityLvlList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Runs after initView so the axis styling is in place when data arrives; the field is read
        // only here, so a later setData call alone changes nothing on screen.
        bindData(hwKemuQualityLvlList);
    }

    public void setData(List<HwKemuQualityLvlVo> hwKemuQualityLvlList) {
        // A null list is ignored and the previous list, empty by default, is kept.
        if (hwKemuQualityLvlList==null){
            return;
        }
        this.hwKemuQualityLvlList = hwKemuQualityLvlList;
    }

    private void initView() {
        // 背景
        mChart.setBackgroundColor(Color.WHITE);
        // 不显示图表的说明
        mChart.setDescription("");
        //禁止触摸
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        //禁止放大缩小
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        //背景网格
        mChart.setDrawGridBackground(false);
        // x
        XAxis xa = mChart.getXAxis();
        xa.setDrawAxisLine(false);
        xa.setPosition(XAxis.XAxisPosition.BOTTOM);
        xa.setGridColor(0xffddf2fc);
        xa.setDrawGridLines(true);
        xa.setTextColor(0xff7b87aa);
        // y
        YAxis ya = mChart.getAxisLeft();
        ya.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        ya.setLabelCount(6, false);
        // The lowest label follows the data instead of being pinned at zero.
        ya.setStartAtZero(false);
        ya.setTextColor(0xffbcbcbc);
        ya.setValueFormatter(new LeftValueFormatter());
        ya.setDrawGridLines(true);
        ya.setAxisLineColor(0xff3fb7ee);
        ya.setGridColor(0xffddf2fc);
        ya.setDrawAxisLine(true);
        //y 右侧
        YAxis rya = mChart.getAxisRight();
        rya.setEnabled(false);
        // 图例
        mChart.getLegend().setEnabled(false);
    }

    public class LeftValueFormatter implements YAxisValueFormatter {
        private DecimalFormat mFormat;

        public LeftValueFormatter() {
            // The grouping separator sits four digits from the end and no fraction digits are
            // shown, so 85.4 prints as "85" and 12345678 prints as "1234,5678" in a comma locale.
            mFormat = new DecimalFormat("####,####");
        }

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            // Two trailing spaces keep the label text off the axis line, since the labels are
            // drawn inside the chart.
            return mFormat.format(value) + "  ";
        }
    }

    public class RightValueFormatter implements YAxisValueFormatter {

        private DecimalFormat mFormat;

        public RightValueFormatter() {
            mFormat = new DecimalFormat("####,####");
        }

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return "  " + mFormat.format(value);
        }
    }


    public void bindData(List<HwKemuQualityLvlVo> hwKemuQualityLvlList) {
        // x
        ArrayList<String> xVals = new ArrayList<String>();
        // Both loops walk the same list in the same order, so label i always matches entry index
        // i.
        for (int i = 0; i < hwKemuQualityLvlList.size(); i++) {
           // The scan time in milliseconds is turned into a month-day label.
           xVals.add(UtilDate.longToDateString(hwKemuQualityLvlList.get(i).getScanTime().getTime(),"MM-dd"));
        }
        // y
        ArrayList<Entry> vals1 = new ArrayList<Entry>();
        for (int i = 0; i < hwKemuQualityLvlList.size(); i++) {
            // Entry takes the value first and the x index second, so a record with score rate 72
            // at position 3 is drawn at height 72 above the fourth label.
            vals1.add(new Entry(hwKemuQualityLvlList.get(i).getScoreRate(), i));
        }
        LineDataSet set1;
        // create a dataset
        set1 = new LineDataSet(vals1, "DataSet 1");
        // 曲线的曲度
        set1.setDrawCubic(true);
        set1.setCubicIntensity(0.2f);
        //是否画圆圈
        set1.setDrawCircles(false);
        //曲线的宽度
        set1.setLineWidth(1.8f);
        //圆圈宽度
        set1.setCircleSize(4f);
        //圆圈颜色
        set1.setCircleColor(Color.WHITE);
        //高亮显示颜色
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        // 曲线的颜色
        set1.setColor(0xff3fb7ee);
        //填充的颜色
        set1.setFillColor(0xffddf2fc);
        set1.setFillAlpha(150);

        // 是否显示范围填充
        set1.setDrawFilled(true);
        set1.setDrawHorizontalHighlightIndicator(true);

        // 填充的下边界
        set1.setFillFormatter(new FillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The fill runs down to the value -10, so whenever the axis minimum is above that,
                // the shaded area reaches the bottom edge of the chart.
                return -10;
            }
        });
        LineData data = new LineData(xVals, set1);
        data.setValueTextColor(0xffbcbcbc);
        data.setValueTextSize(9f);
        // Values are hidden, so the text color and size above only matter if this is turned on.
        data.setDrawValues(false);
        // set data
        mChart.setData(data);

        //标识更新数据
        mChart.invalidate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
