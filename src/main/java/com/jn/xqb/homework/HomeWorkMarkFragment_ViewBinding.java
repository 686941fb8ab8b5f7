/*
 * Binds the two views used by HomeWorkMarkFragment, in the form ButterKnife uses. The constructor
 * looks up both views in the inflated layout and writes them into the fragment's fields. unbind
 * clears those fields and drops the target, so a second unbind throws.
 */
package com.jn.xqb.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.R;

public class HomeWorkMarkFragment_ViewBinding<T extends HomeWorkMarkFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeWorkMarkFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or has another type, and the quoted
        // field name goes into its error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_content, "field 'recyclerView'", RecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of unbind, so this check is what rejects a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.multiStateView = null;

        this.target = null;
    }
}
