/*
 * Connects SingleSubjectDetailsActivity's view fields and click handlers to its inflated layout.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it,
 * and wires the back and history views to goBack and toHistory. unbind reverses this by nulling
 * every bound field, removing both click listeners and dropping the target, so a second call
 * throws IllegalStateException.
 */
package com.jn.xqb.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.R;

public class SingleSubjectDetailsActivity_ViewBinding<T extends SingleSubjectDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is the marker used to reject a second unbind.
   */
  protected T target;

  /**
   * Kept, together with historyView, only so unbind can detach the click listeners it installed.
   */
  private View backView;

  private View historyView;

  @UiThread
  public SingleSubjectDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so the lookup error can say what
    // needed the missing view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    backView = view;
    // Butter Knife's debouncing listener ignores repeated taps that arrive before the pending
    // click has been handled, then forwards to goBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'titleTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.history, "field 'history' and method 'toHistory'");
    target.history = Utils.castView(view, R.id.history, "field 'history'", Button.class);
    historyView = view;
    // Same debounced wiring as the back button, forwarding taps to toHistory.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistory();
      }
    });
    target.kemuName = Utils.findRequiredViewAsType(source, R.id.kemu_name, "field 'kemuName'", TextView.class);
    target.scoreRate = Utils.findRequiredViewAsType(source, R.id.score_rate, "field 'scoreRate'", TextView.class);
    target.correctQuenum = Utils.findRequiredViewAsType(source, R.id.correct_quenum, "field 'correctQuenum'", TextView.class);
    target.errQuenum = Utils.findRequiredViewAsType(source, R.id.err_quenum, "field 'errQuenum'", TextView.class);
    target.qualitylvlIcon = Utils.findRequiredViewAsType(source, R.id.qualitylvl_icon, "field 'qualitylvlIcon'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise reach the listener views after they
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.titleName = null;
    target.titleTime = null;
    target.history = null;
    target.kemuName = null;
    target.scoreRate = null;
    target.correctQuenum = null;
    target.errQuenum = null;
    target.qualitylvlIcon = null;
    target.mTabLayout = null;
    target.viewPager = null;
    target.multiStateView = null;
    target.scoreTv = null;

    // Removes the listeners so the views no longer hold anonymous classes that reference the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    historyView.setOnClickListener(null);
    historyView = null;

    this.target = null;
  }
}
