/*
 * Binds the LineChart under chart into the fragment's mChart. unbind clears it and drops the
 * fragment reference. The binding is one-shot: a second unbind throws.
 */
package com.jn.xqb.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.github.mikephil.charting.charts.LineChart;
import com.jn.xqb.R;

public class ChartFragment_ViewBinding<T extends ChartFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Finds the view and checks its type in one call. It throws if the id is missing or the view
    // is not a LineChart.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and repeating it fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChart = null;

    this.target = null;
  }
}
