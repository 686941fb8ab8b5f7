package com.jn.xqb.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;
import com.jn.xqb.widget.MultiStateView;

/**
 * Binds the activity's views by id and wires the back and calendar clicks. findRequiredView fails
 * if an id is missing from the layout.
 */
public class ErrorCollectionActivity$$ViewBinder<T extends ErrorCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview_content, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview_content, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.multi_state_view_child, "field 'multiStateViewChild'");
    target.multiStateViewChild = finder.castView(view, R.id.multi_state_view_child, "field 'multiStateViewChild'");
    view = finder.findRequiredView(source, R.id.calendar, "field 'calendarBtn' and method 'goCalendar'");
    target.calendarBtn = finder.castView(view, R.id.calendar, "field 'calendarBtn'");
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // one tap starts one calendar request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCalendar();
      }
    });
    // The back button has no field, only a click handler.
    view = finder.findRequiredView(source, R.id.back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  /**
   * Clears the view fields only; click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.titleName = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.multiStateView = null;
    target.multiStateViewChild = null;
    target.calendarBtn = null;
  }
}
