package com.jn.xqb.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

// Generated code from Butter Knife. Do not modify!
public class ProductDetailsActivity$$ViewBinder<T extends com.jn.xqb.activity.ProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.product_details_money, "field 'productDetailsMoney'");
    target.productDetailsMoney = finder.castView(view, R.id.product_details_money, "field 'productDetailsMoney'");
    view = finder.findRequiredView(source, R.id.product_comment, "field 'productComment'");
    target.productComment = finder.castView(view, R.id.product_comment, "field 'productComment'");
    view = finder.findRequiredView(source, R.id.back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.product_details_btn, "method 'btnOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.btnOrder(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.productName = null;
    target.productDetailsMoney = null;
    target.productComment = null;
  }
}
