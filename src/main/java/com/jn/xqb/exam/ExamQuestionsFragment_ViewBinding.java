/*
 * Assigns ExamQuestionsFragment's list and state views from the inflated root, throwing if either
 * id is missing or has the wrong type, and clears them on unbind. No listeners are registered, so
 * unbind only nulls the two fields and the target. A second unbind throws.
 */
package com.jn.xqb.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.R;

public class ExamQuestionsFragment_ViewBinding<T extends ExamQuestionsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ExamQuestionsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_content, "field 'recyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.multiStateView = null;

    this.target = null;
  }
}
