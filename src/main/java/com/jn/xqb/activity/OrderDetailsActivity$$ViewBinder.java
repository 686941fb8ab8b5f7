package com.jn.xqb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * ButterKnife finds this binder from OrderDetailsActivity's name with "$$ViewBinder" appended.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity>
  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: binding throws if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debounced listener ignores repeated taps that arrive before the first one has been
    // handled, so goBack is not called repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = finder.castView(view, R.id.order_num, "field 'orderNum'");
    view = finder.findRequiredView(source, R.id.student_name, "field 'studentName'");
    target.studentName = finder.castView(view, R.id.student_name, "field 'studentName'");
    view = finder.findRequiredView(source, R.id.order_state, "field 'orderState'");
    target.orderState = finder.castView(view, R.id.order_state, "field 'orderState'");
    view = finder.findRequiredView(source, R.id.id_success_time, "field 'idSuccessTime'");
    target.idSuccessTime = finder.castView(view, R.id.id_success_time, "field 'idSuccessTime'");
    view = finder.findRequiredView(source, R.id.id_period_time, "field 'idPeriodTime'");
    target.idPeriodTime = finder.castView(view, R.id.id_period_time, "field 'idPeriodTime'");
  }

  /**
   * Clears all bound view fields so they no longer reference the layout.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.orderNum = null;
    target.studentName = null;
    target.orderState = null;
    target.idSuccessTime = null;
    target.idPeriodTime = null;
  }
}
