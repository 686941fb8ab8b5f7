/*
 * The constructor runs once per bind and must run after the content view is set, since it looks up
 * every view in source. unbind reverses it for the fields only, and the target must not use them
 * afterwards.
 */
package com.jn.xqb.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;
import com.renrenor.www.widget.MultiStateView;

/**
 * Binds the activity's views by id and wires the back and calendar clicks. findRequiredView fails
 * if an id is missing from the layout.
 */
public class ErrorCollectionActivity_ViewBinding<T extends ErrorCollectionActivity> implements Unbinder {
  /**
   * Held so that unbind clears the fields of the same target.
   */
  protected T target;

  public ErrorCollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // The description strings only feed the error messages when a view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = Utils.castView(view, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = Utils.castView(view, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.recyclerview_content, "field 'recyclerView'");
    target.recyclerView = Utils.castView(view, R.id.recyclerview_content, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = Utils.castView(view, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // Separate from multiStateView above; both must be MultiStateView instances.
    view = Utils.findRequiredView(source, R.id.multi_state_view_child, "field 'multiStateViewChild'");
    target.multiStateViewChild = Utils.castView(view, R.id.multi_state_view_child, "field 'multiStateViewChild'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.calendar, "field 'calendarBtn' and method 'goCalendar'");
    // The same view object gets the click listener next, so calendarBtn and the listener share one
    // button.
    target.calendarBtn = Utils.castView(view, R.id.calendar, "field 'calendarBtn'", Button.class);
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // one tap starts one calendar request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls straight into the activity, so goCalendar must not be private for this call to
        // compile.
        target.goCalendar();
      }
    });
    // The back button has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same rule applies to goBack: it must be visible to this class in the same package.
        target.goBack();
      }
    });
  }

  /**
   * Clears the view fields only; click listeners stay attached to the views.
   */
  @Override public void unbind() {
    T target = this.target;
    // Nulling the fields lets the views be collected once the activity drops them; code that runs
    // after unbind sees null.
    target.titleName = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.multiStateView = null;
    target.multiStateViewChild = null;
    target.calendarBtn = null;
  }
}
