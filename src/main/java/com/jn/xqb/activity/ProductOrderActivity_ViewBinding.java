/*
 * Binds ProductOrderActivity's product ListView and MultiStateView from source and sends debounced
 * taps on back to goBack(). The bind fails if either id is missing or has another widget type. The
 * back view is looked up only for its listener and never stored. unbind nulls the two fields and
 * leaves the target set.
 */
package com.jn.xqb.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;
import com.renrenor.www.widget.MultiStateView;

// Generated code from Butter Knife. Do not modify!
public class ProductOrderActivity_ViewBinding<T extends com.jn.xqb.activity.ProductOrderActivity> implements Unbinder {
  protected T target;

  public ProductOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // product_list must be a ListView, since castView checks the class before assigning.
    view = Utils.findRequiredView(source, R.id.product_list, "field 'productList'");
    target.productList = Utils.castView(view, R.id.product_list, "field 'productList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = Utils.castView(view, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goBack();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    target.productList = null;
    target.multiStateView = null;
  }
}
