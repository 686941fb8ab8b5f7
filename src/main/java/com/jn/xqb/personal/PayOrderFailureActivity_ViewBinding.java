/*
 * Connects PayOrderFailureActivity's annotated fields to its layout views and sends clicks on
 * back, radio_left and radio_right to its handlers. The constructor finds each view by id in the
 * source view, casts it to the field's type and assigns it to the target. ButterKnife's required
 * lookups throw if the layout lacks an id. unbind reverses all of this: it nulls the fields,
 * removes the click listeners it set and drops the target, so a second call fails.
 */
package com.jn.xqb.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.R;

public class PayOrderFailureActivity_ViewBinding<T extends PayOrderFailureActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state is what the guard in unbind
   * checks.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners even after the target's
   * fields are cleared.
   */
  private View backView;

  private View radioLeftView;

  private View radioRightView;

  @UiThread
  public PayOrderFailureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not finish the
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.payOrderTitle = Utils.findRequiredViewAsType(source, R.id.pay_order_title, "field 'payOrderTitle'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.validity = Utils.findRequiredViewAsType(source, R.id.validity, "field 'validity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radio_left, "field 'radioLeft' and method 'goClick'");
    target.radioLeft = Utils.castView(view, R.id.radio_left, "field 'radioLeft'", TextView.class);
    radioLeftView = view;
    // Both choice views call the same goClick and pass the clicked view, which goClick switches on
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_right, "field 'radioRight' and method 'goClick'");
    target.radioRight = Utils.castView(view, R.id.radio_right, "field 'radioRight'", TextView.class);
    radioRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goClick(p0);
      }
    });
    // The multi-state view is only bound; it gets no listener and so has no field to clear in the
    // listener section of unbind.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target reference is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.payOrderTitle = null;
    target.orderNum = null;
    target.name = null;
    target.subject = null;
    target.validity = null;
    target.radioLeft = null;
    target.radioRight = null;
    target.multiStateView = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    radioLeftView.setOnClickListener(null);
    radioLeftView = null;
    radioRightView.setOnClickListener(null);
    radioRightView = null;

    // Nulling the target makes any later unbind call throw at the guard above.
    this.target = null;
  }
}
