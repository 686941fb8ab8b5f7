package com.jn.xqb.fragment.homework;

import android.view.View;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.jn.xqb.R;

public class ChartFragment$$ViewBinder<T extends ChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout has no R.id.chart, rather than leaving mChart null.
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
  }

  @Override public void unbind(T target) {
    // Drops the reference so the chart is not held after the view is gone.
    target.mChart = null;
  }
}
