/*
 * Binds the single chart view of ExamHistoryFragment into its chart1 field when it is built with
 * the fragment and its root view.
 */
package com.jn.xqb.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jn.xqb.R;

/**
 * Throws if the layout lacks R.id.chart1 or it is not a LineChart. unbind sets the field back to
 * null.
 */
public class ExamHistoryFragment_ViewBinding<T extends ExamHistoryFragment> implements Unbinder {
  protected T target;

  public ExamHistoryFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.chart1, "field 'chart1'");
    target.chart1 = Utils.castView(view, R.id.chart1, "field 'chart1'", LineChart.class);
  }

  /**
   * this.target is not cleared, so a second call just nulls chart1 again.
   */
  @Override public void unbind() {
    T target = this.target;
    target.chart1 = null;
  }
}
