package com.jn.xqb.fragment.homework;

import android.view.View;

import butterknife.ButterKnife;

import com.jn.xqb.R;

public class HomeWorkFragment$$ViewBinder<T extends HomeWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.subject_preview, "field 'subjectPreview'");
    target.subjectPreview = finder.castView(view, R.id.subject_preview, "field 'subjectPreview'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
  }

  /**
   * Clears every bound field so the fragment no longer holds views from a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.mIndicator = null;
    target.subjectPreview = null;
    target.gridView = null;
    target.multiStateView = null;
  }
}
