/*
 * Binds AccountRechargeActivity's five @BindView fields and wires its two @OnClick methods with
 * debounced listeners: back to goBack() and recharge_btn to recharge(). The two clickable views
 * are kept in viewBack and viewRechargeBtn so that unbind can detach their listeners later. unbind
 * works once: it nulls the fields, removes both listeners and clears target.
 */
package com.jn.xqb.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jn.xqb.R;

public class AccountRechargeActivity_ViewBinding<T extends AccountRechargeActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewRechargeBtn;

  @UiThread
  public AccountRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for fields that need
    // no listener.
    target.rechargeName = Utils.findRequiredViewAsType(source, R.id.recharge_name, "field 'rechargeName'", TextView.class);
    target.rechargeBalance = Utils.findRequiredViewAsType(source, R.id.recharge_balance, "field 'rechargeBalance'", TextView.class);
    target.rechargeAmount = Utils.findRequiredViewAsType(source, R.id.recharge_amount, "field 'rechargeAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'recharge'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", Button.class);
    viewRechargeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here instead of touching views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.rechargeName = null;
    target.rechargeBalance = null;
    target.rechargeAmount = null;
    target.rechargeBtn = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // call into the activity.
    viewRechargeBtn.setOnClickListener(null);
    viewRechargeBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
