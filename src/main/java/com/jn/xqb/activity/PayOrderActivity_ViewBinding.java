/*
 * Binds PayOrderActivity's five display views (order number, name, subject, validity and the
 * MultiStateView) and wires three debounced click targets: back to goBack(), and both radio views
 * to goClick(View). Only the display views become fields. back and the two radios are looked up
 * only for their listeners, which is why their descriptions name only the method. unbind clears
 * the five fields and keeps the target reference.
 */
package com.jn.xqb.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;
import com.renrenor.www.widget.MultiStateView;

public class PayOrderActivity_ViewBinding<T extends PayOrderActivity> implements Unbinder {
  protected T target;

  public PayOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws when the id is absent. The quoted name is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = Utils.castView(view, R.id.order_num, "field 'orderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name, "field 'name'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subject, "field 'subject'");
    target.subject = Utils.castView(view, R.id.subject, "field 'subject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.validity, "field 'validity'");
    target.validity = Utils.castView(view, R.id.validity, "field 'validity'", TextView.class);
    // multi_state_view is cast to MultiStateView, so the layout must use that widget class for
    // this id.
    view = Utils.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = Utils.castView(view, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // back is never stored as a field, so the activity cannot reach this view through the binding.
    // It only receives the tap.
    view = Utils.findRequiredView(source, R.id.back, "method 'goBack'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has
    // handled the first, so one tap cannot run goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goBack();
      }
    });
    // radio_left and radio_right each get their own listener object, but both call the same
    // method.
    view = Utils.findRequiredView(source, R.id.radio_left, "method 'goClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // goClick switches on the view's id, so both radios pass the clicked view through.
        target.goClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_right, "method 'goClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay attached to their views.
   */
  @Override public void unbind() {
    T target = this.target;
    target.orderNum = null;
    target.name = null;
    target.subject = null;
    target.validity = null;
    target.multiStateView = null;
  }
}
