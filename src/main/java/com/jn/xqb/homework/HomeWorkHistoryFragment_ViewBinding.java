/*
 * Binds a HomeWorkHistoryFragment's XRecyclerView and MultiStateView from the layout. unbind nulls
 * both fields and then its own target, so the fragment can be unbound only once.
 */
package com.jn.xqb.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jn.xqb.R;
import com.renrenor.www.widget.MultiStateView;
import com.renrenor.www.xrecyclerview.XRecyclerView;

public class HomeWorkHistoryFragment_ViewBinding<T extends HomeWorkHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeWorkHistoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Both ids must exist with the stated types or the constructor throws before either field is
    // usable.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.multiStateView = null;

    // Clearing target last is what makes the check above reject a second unbind.
    this.target = null;
  }
}
