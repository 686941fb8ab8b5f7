/*
 * Draws a list of grade records as a filled, non-interactive line chart of scoring rate against
 * assignment date. setData() only stores the list, and onViewCreated() styles the chart and then
 * draws whatever list is stored at that moment. So setData() has to come before the view is
 * created, or the default empty list is drawn. bindData() can be called again later to replace the
 * plotted data. The left axis runs from 0 to 100, and the right axis and the legend are hidden.
 */
package com.jn.xqb.homework;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrenor.api.model.TjStudentGrade;
import com.renrenor.www.common.UtilDate;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.FillFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChartFragment extends BaseFragment {
	
	/**
	 * Filled by ButterKnife.bind() in onCreateView(). It is null before that, so neither
	 * initView() nor bindData() can run earlier.
	 */
	@BindView(R.id.chart)
	LineChart mChart;
	/**
	 * Starts empty so that onViewCreated() can draw even if setData() was never called. An empty
	 * list leaves both loops with nothing to add and gives an empty chart.
	 */
	List<TjStudentGrade> tjStudentGradeList = new ArrayList<>();
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chart, container, false);
		ButterKnife.bind(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Axis setup comes before the data is set, so the formatter and the fixed range already
		// apply to the first draw.
		initView();
		bindData(tjStudentGradeList);
	}

	/**
	 * A null list is ignored and the previous list is kept. A non-null list is stored as the same
	 * reference, not a copy.
	 */
	public void setData(List<TjStudentGrade> tjStudentGradeList) {
		if (tjStudentGradeList != null) {
			this.tjStudentGradeList = tjStudentGradeList;
		}
	}
	
	private void initView() {
		mChart.setBackgroundColor(Color.WHITE);
		
		// no description text
		mChart.setDescription("");
		
		// All touch, drag and zoom input is off, so the chart is display only.
		mChart.setTouchEnabled(false);
		mChart.setDragEnabled(false);
		mChart.setScaleEnabled(false);
		mChart.setPinchZoom(false);
		
		mChart.setDrawGridBackground(false);
		
		XAxis x = mChart.getXAxis();
		x.setDrawAxisLine(false);
		x.setPosition(XAxis.XAxisPosition.BOTTOM);
		x.setGridColor(0xffddf2fc);
		x.setDrawGridLines(true);
		x.setTextColor(0xff7b87aa);
		
		YAxis y = mChart.getAxisLeft();
		y.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
		
		// Asks for six labels without forcing an exact count. With the 0 to 100 range this gives
		// steps such as 0, 20, 40 and so on.
		y.setLabelCount(6, false);
		y.setStartAtZero(false);
		y.setTextColor(0xffbcbcbc);
		
		LeftValueFormatter leftValueFormatter = new LeftValueFormatter();
		y.setValueFormatter(leftValueFormatter);
		// The range is fixed at 0 to 100 whatever the data holds, so charts for different lists
		// can be compared directly.
		y.setAxisMaxValue(100f);
		y.setAxisMinValue(0f);
		y.setDrawGridLines(true);
		y.setAxisLineColor(0xff3fb7ee);
		y.setGridColor(0xffddf2fc);
		y.setDrawAxisLine(true);
		
		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setEnabled(false);
		
		Legend l = mChart.getLegend();
		l.setEnabled(false);
	}
	
	/**
	 * Builds the date labels and the points in parallel, so label i and point i describe the same
	 * record. The x position is the index in the list, and nothing here sorts the list. A null
	 * list throws. Each record must have a non-null assign time and scoring rate.
	 */
	public void bindData(List<TjStudentGrade> tjStudentGradeList) {
		ArrayList<String> xVals = new ArrayList<String>();
		int i;
		// a single point is drawn twice so the line has a visible span
		if (tjStudentGradeList.size() == 1) {
			for (int j = 0; j < 2; j++) {
				xVals.add(UtilDate.longToDateString(tjStudentGradeList.get(0).getAssignTime().getTime(), "MM-dd"));
			}
		} else {
			for (i = 0; i < tjStudentGradeList.size(); i++) {
				xVals.add(UtilDate.longToDateString(tjStudentGradeList.get(i).getAssignTime().getTime(), "MM-dd"));
			}
		}
		ArrayList<Entry> vals1 = new ArrayList<Entry>();
		if (tjStudentGradeList.size() == 1) {
			for (i = 0; i < 2; i++) {
				// In this chart API an Entry takes the y value first and then the x index.
				vals1.add(new Entry(tjStudentGradeList.get(0).getScoringRate().floatValue(), i));
			}
		} else {
			for (i = 0; i < tjStudentGradeList.size(); i++) {
				vals1.add(new Entry(tjStudentGradeList.get(i).getScoringRate().floatValue(), i));
			}
		}
		
		LineDataSet set1;
		// create a dataset
		set1 = new LineDataSet(vals1, "DataSet 1");
		// Cubic mode smooths the line between points. An intensity of 0.2 keeps the curve close to
		// straight segments.
		set1.setDrawCubic(true);
		set1.setCubicIntensity(0.2f);
		set1.setDrawCircles(false);
		set1.setLineWidth(1.8f);
		set1.setCircleSize(4f);
		set1.setCircleColor(Color.WHITE);
		set1.setHighLightColor(Color.rgb(244, 117, 117));
		set1.setColor(0xff3fb7ee);
		set1.setFillColor(0xffddf2fc);
		set1.setFillAlpha(150);
		set1.setDrawFilled(true);
		set1.setDrawHorizontalHighlightIndicator(true);
		// The fill is drawn from the line down to -10. That lies below the axis minimum of 0, so
		// the shaded area reaches the bottom of the plot.
		set1.setFillFormatter(new FillFormatter() {
			@Override
			public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
				return -10;
			}
		});
		
		// set data
		LineData data = new LineData(xVals, set1);
		data.setValueTextColor(0xffbcbcbc);
		data.setValueTextSize(9f);
		data.setDrawValues(false);
		mChart.setData(data);
		// Forces a redraw, so a later bindData() call shows up on screen right away.
		mChart.invalidate();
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
	
	/**
	 * The pattern has no fraction digits, so labels are whole numbers, for example 40f becomes
	 * "40". The two trailing spaces keep the label, drawn inside the chart, clear of the axis
	 * line.
	 */
	public class LeftValueFormatter implements YAxisValueFormatter {
		
		private DecimalFormat mFormat;
		
		public LeftValueFormatter() {
			mFormat = new DecimalFormat("####,####");
		}
		
		@Override
		public String getFormattedValue(float value, YAxis yAxis) {
			return mFormat.format(value) + "  ";
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
}
