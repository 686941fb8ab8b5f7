/*
 * Connects the product details screen's views to fields on the target activity and sends its two
 * button clicks to the activity's methods. The constructor looks up each view in the source
 * hierarchy, stores it on the target, and keeps the two clickable views so unbind can detach their
 * listeners later. unbind clears every bound field, removes both listeners and drops the target,
 * so it can run only once per binding.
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

import com.jn.xqb.R;

public class ProductDetailsActivity_ViewBinding<T extends ProductDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already unbound".
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own back field is cleared
   * separately.
   */
  private View backView;

  private View productDetailsBtnView;

  @UiThread
  public ProductDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string when the id is absent from the layout;
    // the local view variable is reused for the second button.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    backView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks
    // before goBack runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.productDetailsTitle = Utils.findRequiredViewAsType(source, R.id.product_details_title, "field 'productDetailsTitle'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productDetailsMoney = Utils.findRequiredViewAsType(source, R.id.product_details_money, "field 'productDetailsMoney'", TextView.class);
    target.productUnit = Utils.findRequiredViewAsType(source, R.id.product_unit, "field 'productUnit'", TextView.class);
    target.productComment = Utils.findRequiredViewAsType(source, R.id.product_comment, "field 'productComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_details_btn, "field 'productDetailsBtn' and method 'btnOrder'");
    target.productDetailsBtn = Utils.castView(view, R.id.product_details_btn, "field 'productDetailsBtn'", Button.class);
    productDetailsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike goBack, btnOrder receives the clicked view.
        target.btnOrder(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.productDetailsTitle = null;
    target.productName = null;
    target.productDetailsMoney = null;
    target.productUnit = null;
    target.productComment = null;
    target.productDetailsBtn = null;

    // Listeners are removed so the anonymous listeners, which capture target, no longer keep the
    // activity reachable from these views.
    backView.setOnClickListener(null);
    backView = null;
    productDetailsBtnView.setOnClickListener(null);
    productDetailsBtnView = null;

    this.target = null;
  }
}
