/*
 * Binds ExamFragment's views from the inflated root into its fields and links one click handler,
 * then undoes all of it in unbind. The constructor must run on the UI thread against a root that
 * contains every listed id. After the first unbind the target is null, so a second call throws.
 */
package com.jn.xqb.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrenor.www.widget.MultiStateView;
import com.renrenor.www.xrecyclerview.XRecyclerView;
import com.jn.xqb.R;

public class ExamFragment_ViewBinding<T extends ExamFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still detach the click listener after that
   * field is nulled.
   */
  private View examHistoryTvView;

  @UiThread
  public ExamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.examHistoryTitle = Utils.findRequiredViewAsType(source, R.id.exam_history_title, "field 'examHistoryTitle'", TextView.class);
    // Looked up as a plain View first because the same view feeds both the field cast below and
    // the click listener. A missing id throws with the quoted description.
    View view = Utils.findRequiredView(source, R.id.exam_history_tv, "field 'examHistoryTv' and method 'setExamHistoryTv'");
    target.examHistoryTv = Utils.castView(view, R.id.exam_history_tv, "field 'examHistoryTv'", TextView.class);
    examHistoryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setExamHistoryTv();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examHistoryTitle = null;
    target.examHistoryTv = null;
    target.mRecyclerView = null;
    target.multiStateView = null;

    examHistoryTvView.setOnClickListener(null);
    examHistoryTvView = null;

    this.target = null;
  }
}
