package com.jn.xqb.fragment.homework;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jn.xqb.R;

public class HomeWorkChildFragment$$ViewBinder<T extends HomeWorkChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.donut_progress, "field 'donutProgress'");
    target.donutProgress = finder.castView(view, R.id.donut_progress, "field 'donutProgress'");
    view = finder.findRequiredView(source, R.id.good_times, "field 'goodTimes'");
    target.goodTimes = finder.castView(view, R.id.good_times, "field 'goodTimes'");
    view = finder.findRequiredView(source, R.id.finish_times, "field 'finishTimes'");
    target.finishTimes = finder.castView(view, R.id.finish_times, "field 'finishTimes'");
    // all_detail has no field, but it is still looked up as required because the click handler is
    // attached to it.
    view = finder.findRequiredView(source, R.id.all_detail, "method 'toAnalysis'");
    // A second click that arrives before the first is handled is ignored, so a double tap opens
    // AnalysisActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toAnalysis();
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.donutProgress = null;
    target.goodTimes = null;
    target.finishTimes = null;
  }
}
