package com.jn.xqb.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.jn.xqb.R;

/**
 * Fills a ViewHolder from one row view, once per inflated row. All five ids must exist in the row
 * layout. No click handler is attached here; the row button's listener is set in getView.
 */
public class StudentAccountBinding$AccountBindingAdapter$ViewHolder$$ViewBinder<T extends com.jn.xqb.activity.personal.StudentAccountBinding.AccountBindingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.binding_head_img, "field 'bindingHeadImg'");
    target.bindingHeadImg = finder.castView(view, R.id.binding_head_img, "field 'bindingHeadImg'");
    view = finder.findRequiredView(source, R.id.binding_name, "field 'bindingName'");
    target.bindingName = finder.castView(view, R.id.binding_name, "field 'bindingName'");
    view = finder.findRequiredView(source, R.id.binding_class, "field 'bindingClass'");
    target.bindingClass = finder.castView(view, R.id.binding_class, "field 'bindingClass'");
    view = finder.findRequiredView(source, R.id.binding_code, "field 'bindingCode'");
    target.bindingCode = finder.castView(view, R.id.binding_code, "field 'bindingCode'");
    view = finder.findRequiredView(source, R.id.binding_btn, "field 'bindingBtn'");
    target.bindingBtn = finder.castView(view, R.id.binding_btn, "field 'bindingBtn'");
  }

  @Override public void unbind(T target) {
    target.bindingHeadImg = null;
    target.bindingName = null;
    target.bindingClass = null;
    target.bindingCode = null;
    target.bindingBtn = null;
  }
}
