/*
 * Binds ScanCodeInfoActivity's views: the constructor finds each required view by id into the
 * activity's fields and attaches debounced click listeners that call goBack and goBind. Only the
 * two clickable views are also kept here, so unbind can remove their listeners after nulling the
 * activity's fields; calling unbind twice throws.
 */
package com.jn.xqb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jn.xqb.R;

/**
 * target doubles as the bound flag, and unbind sets it to null.
 */
public class ScanCodeInfoActivity_ViewBinding<T extends ScanCodeInfoActivity> implements Unbinder {
  protected T target;

  private View backView;
  private View bindingBtnView;

  @UiThread
  public ScanCodeInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // Display-only views are found and cast in one step, since no listener is attached to them.
    target.codeInfoIcon = Utils.findRequiredViewAsType(source, R.id.code_info_icon, "field 'codeInfoIcon'", ImageView.class);
    target.codeInfoName = Utils.findRequiredViewAsType(source, R.id.code_info_name, "field 'codeInfoName'", TextView.class);
    target.codeInfoClass = Utils.findRequiredViewAsType(source, R.id.code_info_class, "field 'codeInfoClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_btn, "field 'bindingBtn' and method 'goBind'");
    target.bindingBtn = Utils.castView(view, R.id.binding_btn, "field 'bindingBtn'", Button.class);
    bindingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBind();
      }
    });
    target.promptInfo = Utils.findRequiredViewAsType(source, R.id.prompt_info, "field 'promptInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.codeInfoIcon = null;
    target.codeInfoName = null;
    target.codeInfoClass = null;
    target.bindingBtn = null;
    target.promptInfo = null;

    // Listeners are removed through the saved views because the activity's fields were just
    // nulled.
    backView.setOnClickListener(null);
    backView = null;
    bindingBtnView.setOnClickListener(null);
    bindingBtnView = null;

    this.target = null;
  }
}
