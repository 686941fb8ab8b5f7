/*
 * Binds five views of a HomeWorkFragment layout into its fields: the pager, its circle indicator,
 * the subject preview row, the grid and the multi-state container. unbind nulls the same five.
 * Each lookup stands alone, so their order does not matter, and any missing id or wrong view type
 * makes the whole constructor throw.
 */
package com.jn.xqb.fragment.homework;

import android.view.View;

import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;
import com.renrenor.www.widget.MultiStateView;
import com.renrenor.www.viewpagerindicator.CirclePageIndicator;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.xqb.R;

public class HomeWorkFragment_ViewBinding<T extends HomeWorkFragment> implements Unbinder {
  protected T target;

  public HomeWorkFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = Utils.castView(view, R.id.pager, "field 'viewPager'", ViewPager.class);
    // Only the indicator view is bound here. Linking it to viewPager is left to the fragment.
    view = Utils.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = Utils.castView(view, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.subject_preview, "field 'subjectPreview'");
    target.subjectPreview = Utils.castView(view, R.id.subject_preview, "field 'subjectPreview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = Utils.castView(view, R.id.grid_view, "field 'gridView'", GridView.class);
    // multiStateView wraps the content area. The fragment switches its state, and this binding
    // only stores the reference.
    view = Utils.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = Utils.castView(view, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  /**
   * Clears every bound field so the fragment no longer holds views from a destroyed layout.
   */
  @Override public void unbind() {
    // The reference to the fragment is kept, so unbind can run more than once.
    T target = this.target;
    target.viewPager = null;
    target.mIndicator = null;
    target.subjectPreview = null;
    target.gridView = null;
    target.multiStateView = null;
  }
}
