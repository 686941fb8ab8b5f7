package com.jn.xqb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * ButterKnife finds this binder by the target class name plus "$$ViewBinder", so the name has to
 * follow the activity's name.
 */
public class ExamTransferTextHistory$$ViewBinder<T extends ExamTransferTextHistory>
  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'GoBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Debounced so rapid repeated taps do not call GoBack more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack();
      }
    });
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.exam_history_list, "field 'examHistoryList'");
    target.examHistoryList = finder.castView(view, R.id.exam_history_list, "field 'examHistoryList'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  /**
   * Clears the view references so the activity no longer holds them after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.multiStateView = null;
    target.examHistoryList = null;
    target.pager = null;
    target.indicator = null;
  }
}
