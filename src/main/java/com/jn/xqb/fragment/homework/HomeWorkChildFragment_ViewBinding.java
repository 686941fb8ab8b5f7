/*
 * Connects a HomeWorkChildFragment to its inflated layout. The constructor fills three view
 * fields: the donut progress and the good and finish count texts. It then attaches a debounced
 * click on all_detail that calls the fragment's toAnalysis. The fields are usable only between
 * construction and unbind, so the fragment must touch them only while the binding is live.
 */
package com.jn.xqb.fragment.homework;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.renrenor.www.circleprogress.DonutProgress;
import com.jn.xqb.R;

public class HomeWorkChildFragment_ViewBinding<T extends HomeWorkChildFragment> implements Unbinder {
  protected T target;

  /**
   * Each required lookup throws with its quoted description if the id is missing, so a layout
   * mismatch names the field or method at bind time.
   */
  public HomeWorkChildFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.donut_progress, "field 'donutProgress'");
    target.donutProgress = Utils.castView(view, R.id.donut_progress, "field 'donutProgress'", DonutProgress.class);
    view = Utils.findRequiredView(source, R.id.good_times, "field 'goodTimes'");
    target.goodTimes = Utils.castView(view, R.id.good_times, "field 'goodTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish_times, "field 'finishTimes'");
    target.finishTimes = Utils.castView(view, R.id.finish_times, "field 'finishTimes'", TextView.class);
    // all_detail has no field, but it is still looked up as required because the click handler is
    // attached to it.
    view = Utils.findRequiredView(source, R.id.all_detail, "method 'toAnalysis'");
    // A second click that arrives before the first is handled is ignored, so a double tap opens
    // AnalysisActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is the final constructor parameter and not the field, so the click still reaches
        // the same fragment whatever happens to this.target.
        target.toAnalysis();
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listener stays on the view itself.
   */
  @Override public void unbind() {
    // target is never cleared here, so a second call just writes the same nulls again.
    T target = this.target;
    target.donutProgress = null;
    target.goodTimes = null;
    target.finishTimes = null;
  }
}
