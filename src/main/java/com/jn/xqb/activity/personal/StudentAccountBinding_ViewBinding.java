/*
 * Binds StudentAccountBinding's back button, add-binding trigger, label, list and scroll container
 * when it is built with the target and its root view. Two views get debounced click listeners that
 * call goBack and addBinding on the target; the rest are only stored. The anonymous listeners hold
 * the final target, which is how a tap reaches it after the constructor has returned.
 */
package com.jn.xqb.activity.personal;

import android.view.View;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import com.jn.xqb.widget.CustomParallaxScrollView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * Connects StudentAccountBinding's fields and its two click handlers to the layout. Every id is
 * required, so a layout lacking any of them fails at bind time.
 */
public class StudentAccountBinding_ViewBinding<T extends com.jn.xqb.activity.personal.StudentAccountBinding> implements Unbinder {
  /**
   * Only read by unbind; it is never set back to null.
   */
  protected T target;

  public StudentAccountBinding_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // add_binding is both a bound field and the trigger for addBinding.
    view = Utils.findRequiredView(source, R.id.add_binding, "field 'addBinding' and method 'addBinding'");
    // Setting the click listener below also makes this TextView clickable, since
    // setOnClickListener turns clickable on.
    target.addBinding = Utils.castView(view, R.id.add_binding, "field 'addBinding'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBinding();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_binding, "field 'tvBinding'");
    target.tvBinding = Utils.castView(view, R.id.tv_binding, "field 'tvBinding'", TextView.class);
    view = Utils.findRequiredView(source, R.id.list_binding, "field 'listBinding'");
    target.listBinding = Utils.castView(view, R.id.list_binding, "field 'listBinding'", ListView.class);
    view = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    // scrollView must be the project's CustomParallaxScrollView, not a plain ScrollView, or
    // castView throws.
    target.scrollView = Utils.castView(view, R.id.scrollView, "field 'scrollView'", CustomParallaxScrollView.class);
  }

  /**
   * Clears the view fields only. The listeners set in bind stay on the views.
   */
  @Override public void unbind() {
    // this.target is kept, so a repeated unbind does not throw.
    T target = this.target;
    target.back = null;
    target.addBinding = null;
    target.tvBinding = null;
    target.listBinding = null;
    target.scrollView = null;
  }
}
