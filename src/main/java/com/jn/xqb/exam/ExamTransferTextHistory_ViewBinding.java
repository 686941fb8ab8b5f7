/*
 * Binds ExamTransferTextHistory's chart, list, state view, title and buttons, and attaches a
 * debounced back handler. Only back keeps its view in viewBack, because it is the only view given
 * a listener that unbind later removes. calendar is bound as a Button but gets no click handler
 * here.
 */
package com.jn.xqb.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.mikephil.charting.charts.LineChart;
import com.jn.xqb.R;
import com.renrenor.www.widget.MultiStateView;

public class ExamTransferTextHistory_ViewBinding<T extends ExamTransferTextHistory> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public ExamTransferTextHistory_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check together; chart must be an
    // MPAndroidChart LineChart.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.examDetailsTitle = Utils.findRequiredViewAsType(source, R.id.exam_details_title, "field 'examDetailsTitle'", TextView.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", Button.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chart = null;
    target.multiStateView = null;
    target.recyclerview = null;
    target.examDetailsTitle = null;
    target.calendar = null;
    target.back = null;

    // The listener is cleared before viewBack is forgotten, so the view no longer holds the
    // listener and, through it, the target.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
