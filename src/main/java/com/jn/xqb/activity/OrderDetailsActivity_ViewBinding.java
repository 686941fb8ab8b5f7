/*
 * Binds OrderDetailsActivity's back button and five order text views from the given source view,
 * and sends debounced back taps to goBack(). The constructor reuses one View variable: each id is
 * looked up with findRequiredView, then castView checks its type before the field is assigned, so
 * a wrong widget type fails the bind. unbind nulls those six fields only, and the target reference
 * stays set.
 */
package com.jn.xqb.activity;

import android.view.View;

import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * ButterKnife finds this binder from OrderDetailsActivity's name with "_ViewBinding" appended.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  protected T target;

  public OrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // Required lookup: binding throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    // castView fails the bind if back is not a Button. The same view then also gets the click
    // listener below.
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    // The debounced listener ignores repeated taps that arrive before the first one has been
    // handled, so goBack is not called repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // The remaining ids are display-only TextViews with no listeners, so each needs only the
    // lookup and the cast.
    view = Utils.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = Utils.castView(view, R.id.order_num, "field 'orderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.student_name, "field 'studentName'");
    target.studentName = Utils.castView(view, R.id.student_name, "field 'studentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_state, "field 'orderState'");
    target.orderState = Utils.castView(view, R.id.order_state, "field 'orderState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_success_time, "field 'idSuccessTime'");
    target.idSuccessTime = Utils.castView(view, R.id.id_success_time, "field 'idSuccessTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_period_time, "field 'idPeriodTime'");
    target.idPeriodTime = Utils.castView(view, R.id.id_period_time, "field 'idPeriodTime'", TextView.class);
  }

  /**
   * Clears all bound view fields so they no longer reference the layout.
   */
  @Override public void unbind() {
    // target is read into a local and left set, so calling unbind again just assigns null again.
    T target = this.target;
    target.back = null;
    target.orderNum = null;
    target.studentName = null;
    target.orderState = null;
    target.idSuccessTime = null;
    target.idPeriodTime = null;
  }
}
