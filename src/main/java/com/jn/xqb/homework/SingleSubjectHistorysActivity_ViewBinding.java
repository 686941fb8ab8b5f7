package com.jn.xqb.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jn.xqb.R;

/**
 * Binds the views of a SingleSubjectHistorysActivity layout: a back button with a debounced goBack
 * click, the calendar button, the tab strip, the view pager and the title. unbind nulls the fields
 * and removes the back listener through a reference of its own. The binding can be unbound only
 * once.
 */
public class SingleSubjectHistorysActivity_ViewBinding<T extends SingleSubjectHistorysActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.back because the target field is cleared first in unbind, and the
   * listener must still be removed afterwards.
   */
  private View viewBack;

  @UiThread
  public SingleSubjectHistorysActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // calendar, mTabLayout, vpView and titleName are fields only. No listener is set on them here.
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", Button.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.calendar = null;
    target.mTabLayout = null;
    target.vpView = null;
    target.titleName = null;

    // Removing the listener stops the view from keeping the anonymous listener and, through it,
    // the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
