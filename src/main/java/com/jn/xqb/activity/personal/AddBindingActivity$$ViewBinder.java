package com.jn.xqb.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * Binds the five views by id and sends clicks on back and binding_btn to GoBack and bindingBtn.
 * findRequiredView fails if the layout lacks any of these ids.
 */
public class AddBindingActivity$$ViewBinder<T extends AddBindingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'GoBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops rapid repeat clicks, so a double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.GoBack();
      }
    });
    view = finder.findRequiredView(source, R.id.binding_btn, "field 'bindingBtn' and method 'bindingBtn'");
    target.bindingBtn = finder.castView(view, R.id.binding_btn, "field 'bindingBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bindingBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.binding_id, "field 'bindingId'");
    target.bindingId = finder.castView(view, R.id.binding_id, "field 'bindingId'");
    view = finder.findRequiredView(source, R.id.binding_code, "field 'bindingCode'");
    target.bindingCode = finder.castView(view, R.id.binding_code, "field 'bindingCode'");
    view = finder.findRequiredView(source, R.id.layout_id, "field 'layoutId'");
    target.layoutId = finder.castView(view, R.id.layout_id, "field 'layoutId'");
  }

  /**
   * Clears the view fields. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.bindingBtn = null;
    target.bindingId = null;
    target.bindingCode = null;
    target.layoutId = null;
  }
}
