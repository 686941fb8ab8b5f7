package com.jn.xqb.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.jn.xqb.R;

/**
 * Throws if the layout lacks R.id.chart1 or it is not a LineChart. unbind sets the field back to
 * null.
 */
public class ExamHistoryFragment$$ViewBinder<T extends ExamHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart1, "field 'chart1'");
    target.chart1 = finder.castView(view, R.id.chart1, "field 'chart1'");
  }

  @Override public void unbind(T target) {
    target.chart1 = null;
  }
}
