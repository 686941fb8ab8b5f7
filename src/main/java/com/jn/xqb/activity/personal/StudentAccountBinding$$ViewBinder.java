package com.jn.xqb.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * Connects StudentAccountBinding's fields and its two click handlers to the layout. Every id is
 * required, so a layout lacking any of them fails at bind time.
 */
public class StudentAccountBinding$$ViewBinder<T extends com.jn.xqb.activity.personal.StudentAccountBinding> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // add_binding is both a bound field and the trigger for addBinding.
    view = finder.findRequiredView(source, R.id.add_binding, "field 'addBinding' and method 'addBinding'");
    target.addBinding = finder.castView(view, R.id.add_binding, "field 'addBinding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBinding();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_binding, "field 'tvBinding'");
    target.tvBinding = finder.castView(view, R.id.tv_binding, "field 'tvBinding'");
    view = finder.findRequiredView(source, R.id.list_binding, "field 'listBinding'");
    target.listBinding = finder.castView(view, R.id.list_binding, "field 'listBinding'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Clears the view fields only. The listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.addBinding = null;
    target.tvBinding = null;
    target.listBinding = null;
    target.scrollView = null;
  }
}
