/*
 * Connects PayOrderActivity's annotated fields to the layout's views and wires three click
 * targets. back goes to goBack, and both radio views go to goClick, which tells them apart by view
 * id. Each required view is looked up by id, throwing if absent or of another type. unbind nulls
 * every field and removes the three listeners, and can succeed only once.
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

public class PayOrderActivity_ViewBinding<T extends PayOrderActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View backView;

  private View radioLeftView;

  private View radioRightView;

  @UiThread
  public PayOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    backView = view;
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; goClick switches on its id.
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
    // multiStateView is bound without a listener, so unbind only nulls it.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call sets target to null at its end.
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

    // Removing the listeners stops the views from referring to the activity through them.
    backView.setOnClickListener(null);
    backView = null;
    radioLeftView.setOnClickListener(null);
    radioLeftView = null;
    radioRightView.setOnClickListener(null);
    radioRightView = null;

    this.target = null;
  }
}
