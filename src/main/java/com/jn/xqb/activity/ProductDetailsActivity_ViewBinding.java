/*
 * Binds ProductDetailsActivity's three product text views and routes debounced taps. back calls
 * goBack() with no argument, while product_details_btn calls btnOrder with the tapped view.
 * Neither clickable view is kept as a field. unbind nulls the three text fields only.
 */
package com.jn.xqb.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

// Generated code from Butter Knife. Do not modify!
public class ProductDetailsActivity_ViewBinding<T extends com.jn.xqb.activity.ProductDetailsActivity> implements Unbinder {
  protected T target;

  public ProductDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = Utils.castView(view, R.id.product_name, "field 'productName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_details_money, "field 'productDetailsMoney'");
    target.productDetailsMoney = Utils.castView(view, R.id.product_details_money, "field 'productDetailsMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_comment, "field 'productComment'");
    target.productComment = Utils.castView(view, R.id.product_comment, "field 'productComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goBack();
      }
    });
    // The description names only the method, so a missing product_details_btn id fails the bind
    // with a message about btnOrder.
    view = Utils.findRequiredView(source, R.id.product_details_btn, "method 'btnOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.btnOrder(p0);
      }
    });
  }

  /**
   * The target reference is not cleared, so the click listeners still call into the activity after
   * unbind.
   */
  @Override public void unbind() {
    T target = this.target;
    target.productName = null;
    target.productDetailsMoney = null;
    target.productComment = null;
  }
}
