package com.jn.xqb.activity.homework;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * Writes the activity's package-private fields directly, which is why it sits in the same package.
 * It runs when ButterKnife.bind(this) is called.
 */
public class SingleSubjectDetailsActivity$$ViewBinder<T extends SingleSubjectDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the layout lacks this id. The text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.kemu_name, "field 'kemuName'");
    target.kemuName = finder.castView(view, R.id.kemu_name, "field 'kemuName'");
    view = finder.findRequiredView(source, R.id.score_rate, "field 'scoreRate'");
    target.scoreRate = finder.castView(view, R.id.score_rate, "field 'scoreRate'");
    view = finder.findRequiredView(source, R.id.correct_quenum, "field 'correctQuenum'");
    target.correctQuenum = finder.castView(view, R.id.correct_quenum, "field 'correctQuenum'");
    view = finder.findRequiredView(source, R.id.err_quenum, "field 'errQuenum'");
    target.errQuenum = finder.castView(view, R.id.err_quenum, "field 'errQuenum'");
    view = finder.findRequiredView(source, R.id.qualitylvl_icon, "field 'qualitylvlIcon'");
    target.qualitylvlIcon = finder.castView(view, R.id.qualitylvl_icon, "field 'qualitylvlIcon'");
    view = finder.findRequiredView(source, R.id.title_time, "field 'titleTime'");
    target.titleTime = finder.castView(view, R.id.title_time, "field 'titleTime'");
    view = finder.findRequiredView(source, R.id.history, "method 'toHistory'");
    // DebouncingOnClickListener drops a second click that arrives in the same frame. A quick
    // double tap therefore starts only one history screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'goBack'");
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
  @Override public void unbind(T target) {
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
