/*
 * Binds the six views of a HomeWorkChildFragment into its fields and sends taps on the all_detail
 * view to toAnalysis(). unbind() reverses this once. A missing or wrongly typed view makes the
 * constructor fail with the quoted field name, and a second unbind() call throws.
 */
package com.jn.xqb.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrenor.www.circleprogress.DonutProgress;
import com.jn.xqb.R;

public class HomeWorkChildFragment_ViewBinding<T extends HomeWorkChildFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.allDetail so that unbind() can remove the click listener after the
   * field is nulled.
   */
  private View allDetailView;

  @UiThread
  public HomeWorkChildFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donutProgress'", DonutProgress.class);
    target.goodTimes = Utils.findRequiredViewAsType(source, R.id.good_times, "field 'goodTimes'", TextView.class);
    target.finishTimes = Utils.findRequiredViewAsType(source, R.id.finish_times, "field 'finishTimes'", TextView.class);
    target.homeTip1 = Utils.findRequiredViewAsType(source, R.id.home_tip1, "field 'homeTip1'", TextView.class);
    target.homeTip2 = Utils.findRequiredViewAsType(source, R.id.home_tip2, "field 'homeTip2'", TextView.class);
    // This view is both a field and a click target, so it is fetched as a plain View before being
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.all_detail, "field 'allDetail' and method 'toAnalysis'");
    target.allDetail = Utils.castView(view, R.id.all_detail, "field 'allDetail'", TextView.class);
    allDetailView = view;
    // Debounced, so quick repeated taps start AnalysisActivity only once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAnalysis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.donutProgress = null;
    target.goodTimes = null;
    target.finishTimes = null;
    target.homeTip1 = null;
    target.homeTip2 = null;
    target.allDetail = null;

    // Removes the listener that captures target, so the view no longer keeps the fragment
    // reachable.
    allDetailView.setOnClickListener(null);
    allDetailView = null;

    // Cleared last, because this is the null value that the guard checks on any later call.
    this.target = null;
  }
}
