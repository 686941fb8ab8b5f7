/*
 * Binds nine views of SingleSubjectDetailsActivity: the pager, tab strip, MultiStateView, subject
 * and score labels, quality icon and title time. It also sends debounced taps on history and back
 * to toHistory() and goBack(). Each field is filled by a findRequiredView lookup followed by
 * castView, which fails the bind if the view has a different class. history and back are looked up
 * only for their listeners and never become fields. unbind only nulls the nine fields, and the
 * target reference is kept.
 */
package com.jn.xqb.activity.homework;

import android.view.View;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;
import com.renrenor.www.widget.MultiStateView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * Writes the activity's package-private fields directly, which is why it sits in the same package.
 * It runs when ButterKnife.bind(this) is called.
 */
public class SingleSubjectDetailsActivity_ViewBinding<T extends SingleSubjectDetailsActivity> implements Unbinder {
  protected T target;

  public SingleSubjectDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredView fails the bind if the layout lacks this id. The text names the field in
    // that error.
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The layout id is tabs but the field is mTabLayout. The description quotes the field name, so
    // a failed bind names the activity's field.
    view = Utils.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = Utils.castView(view, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = Utils.castView(view, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.kemu_name, "field 'kemuName'");
    target.kemuName = Utils.castView(view, R.id.kemu_name, "field 'kemuName'", TextView.class);
    // scoreRate, correctQuenum and errQuenum are all plain TextViews, and the binder puts no text
    // in any of them.
    view = Utils.findRequiredView(source, R.id.score_rate, "field 'scoreRate'");
    target.scoreRate = Utils.castView(view, R.id.score_rate, "field 'scoreRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.correct_quenum, "field 'correctQuenum'");
    target.correctQuenum = Utils.castView(view, R.id.correct_quenum, "field 'correctQuenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.err_quenum, "field 'errQuenum'");
    target.errQuenum = Utils.castView(view, R.id.err_quenum, "field 'errQuenum'", TextView.class);
    // The quality icon is the only ImageView here, so this cast fails if qualitylvl_icon is some
    // other widget.
    view = Utils.findRequiredView(source, R.id.qualitylvl_icon, "field 'qualitylvlIcon'");
    target.qualitylvlIcon = Utils.castView(view, R.id.qualitylvl_icon, "field 'qualitylvlIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_time, "field 'titleTime'");
    target.titleTime = Utils.castView(view, R.id.title_time, "field 'titleTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.history, "method 'toHistory'");
    // DebouncingOnClickListener drops a second click that arrives in the same frame. A quick
    // double tap therefore starts only one history screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toHistory();
      }
    });
    // Like history, back has no field. After this lookup the shared view variable holds back, and
    // its listener calls goBack() with no argument.
    view = Utils.findRequiredView(source, R.id.back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goBack();
      }
    });
  }

  /**
   * Only the view fields are cleared here. The click listeners set above stay attached to their
   * views.
   */
  @Override public void unbind() {
    T target = this.target;
    target.viewPager = null;
    target.mTabLayout = null;
    target.multiStateView = null;
    target.kemuName = null;
    target.scoreRate = null;
    target.correctQuenum = null;
    target.errQuenum = null;
    target.qualitylvlIcon = null;
    target.titleTime = null;
  }
}
