/*
 * Connects an ErrorCollectionsFragment's three annotated view fields to views found by id under a
 * given root view, and clears them again. The constructor fills all three fields at once; unbind
 * nulls them and works only once.
 */
package com.jn.xqb.errorcollections;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrenor.www.widget.MultiStateView;
import com.renrenor.www.xrecyclerview.XRecyclerView;
import com.jn.xqb.R;

public class ErrorCollectionsFragment_ViewBinding<T extends ErrorCollectionsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ErrorCollectionsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or has the wrong type, and names the
        // given field in its message.
        target.sendBox = Utils.findRequiredViewAsType(source, R.id.send_box, "field 'sendBox'", Button.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sendBox = null;
        target.mRecyclerView = null;
        target.multiStateView = null;

        this.target = null;
    }
}
