/*
 * Binds the chart view of the fragment's inflated layout to its mChart field. It checks that the
 * view is a LineChart, and unbind clears the field again.
 */
package com.jn.xqb.fragment.homework;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jn.xqb.R;

public class ChartFragment_ViewBinding<T extends ChartFragment> implements Unbinder {
  protected T target;

  public ChartFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // Throws if the layout has no R.id.chart, rather than leaving mChart null.
    view = Utils.findRequiredView(source, R.id.chart, "field 'mChart'");
    // castView fails at bind time if the view under chart is not a LineChart, so a wrong layout
    // type shows up here and not at first use of mChart.
    target.mChart = Utils.castView(view, R.id.chart, "field 'mChart'", LineChart.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Drops the reference so the chart is not held after the view is gone.
    target.mChart = null;
  }
}
