/*
 * Stores five views of one list row into a ViewHolder, so the row can be updated later without
 * searching it again. Each view is found by id in source and cast to its declared class.
 */
package com.jn.xqb.activity.personal;

import android.view.View;

import android.widget.Button;
import android.widget.TextView;
import com.renrenor.www.widget.CircleImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.xqb.R;

/**
 * Fills a ViewHolder from one row view, once per inflated row. All five ids must exist in the row
 * layout. No click handler is attached here; the row button's listener is set in getView.
 */
public class StudentAccountBinding$AccountBindingAdapter$ViewHolder_ViewBinding<T extends com.jn.xqb.activity.personal.StudentAccountBinding.AccountBindingAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled; unbind nulls its fields but keeps this reference.
   */
  protected T target;

  /**
   * source is the row view itself, so ids are searched only inside that one row.
   */
  public StudentAccountBinding$AccountBindingAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.binding_head_img, "field 'bindingHeadImg'");
    // binding_head_img must be a CircleImageView; a plain ImageView in the row layout makes
    // castView throw.
    target.bindingHeadImg = Utils.castView(view, R.id.binding_head_img, "field 'bindingHeadImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.binding_name, "field 'bindingName'");
    target.bindingName = Utils.castView(view, R.id.binding_name, "field 'bindingName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_class, "field 'bindingClass'");
    target.bindingClass = Utils.castView(view, R.id.binding_class, "field 'bindingClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_code, "field 'bindingCode'");
    target.bindingCode = Utils.castView(view, R.id.binding_code, "field 'bindingCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_btn, "field 'bindingBtn'");
    target.bindingBtn = Utils.castView(view, R.id.binding_btn, "field 'bindingBtn'", Button.class);
  }

  @Override public void unbind() {
    // There is no guard against a second call; repeated unbinds just null the five fields again.
    T target = this.target;
    target.bindingHeadImg = null;
    target.bindingName = null;
    target.bindingClass = null;
    target.bindingCode = null;
    target.bindingBtn = null;
  }
}
