/*
 * Connects the multi-product selection screen's views to fields on the target activity and sends
 * its back and order clicks to goBack and btnOrder. The constructor finds each required view in
 * the source hierarchy and stores it on the target, including the tag layout and, last, the
 * multi-state view. It keeps the two clickable views so unbind can detach their listeners. unbind
 * clears all nine bound fields and drops the target, so a second call throws.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProductsDetailsActivity_ViewBinding<T extends ProductsDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  protected T target;

  private View backView;

  /**
   * Kept only for unbind, which removes its listener; the activity's productDetailsBtn field is
   * cleared separately.
   */
  private View productDetailsBtnView;

  @UiThread
  public ProductsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same local view variable later holds the order button, so each clickable view is saved
    // to its own field before being reused.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // findRequiredViewAsType fails if the id is missing or the view is not the given class, e.g.
    // if id_flowlayout is not a TagFlowLayout.
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.productsNum = Utils.findRequiredViewAsType(source, R.id.products_num, "field 'productsNum'", TextView.class);
    target.productsMoney = Utils.findRequiredViewAsType(source, R.id.products_money, "field 'productsMoney'", TextView.class);
    target.productsName = Utils.findRequiredViewAsType(source, R.id.products_name, "field 'productsName'", TextView.class);
    target.productsClass = Utils.findRequiredViewAsType(source, R.id.products_class, "field 'productsClass'", TextView.class);
    target.productsSchool = Utils.findRequiredViewAsType(source, R.id.products_school, "field 'productsSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_details_btn, "field 'productDetailsBtn' and method 'btnOrder'");
    target.productDetailsBtn = Utils.castView(view, R.id.product_details_btn, "field 'productDetailsBtn'", Button.class);
    productDetailsBtnView = view;
    // Clicks pass through ButterKnife's debouncing listener, so a quick double tap does not call
    // btnOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOrder(p0);
      }
    });
    // Bound last, from the multi_state_pd id, and read by loadData in the activity.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_pd, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.idFlowlayout = null;
    target.productsNum = null;
    target.productsMoney = null;
    target.productsName = null;
    target.productsClass = null;
    target.productsSchool = null;
    target.productDetailsBtn = null;
    target.multiStateView = null;

    // Detaching the listeners drops their captured target, so the views no longer keep the
    // activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    productDetailsBtnView.setOnClickListener(null);
    productDetailsBtnView = null;

    this.target = null;
  }
}
