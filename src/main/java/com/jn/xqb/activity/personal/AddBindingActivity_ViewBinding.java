/*
 * Assigns AddBindingActivity's package-private fields directly, from the same package. The
 * constructor must run after the activity's layout is inflated, since every lookup goes through
 * source. Both buttons are stored as fields as well as wired to listeners, while the two EditTexts
 * and the LinearLayout are only stored.
 */
package com.jn.xqb.activity.personal;

import android.view.View;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * Binds the five views by id and sends clicks on back and binding_btn to goBack and bindingBtn.
 * findRequiredView fails if the layout lacks any of these ids.
 */
public class AddBindingActivity_ViewBinding<T extends AddBindingActivity> implements Unbinder {
  protected T target;

  public AddBindingActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    // The debouncing listener drops rapid repeat clicks, so a double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goBack();
      }
    });
    // This one view serves as both a field and a click target, so the description names both. That
    // text appears in the failure message.
    view = Utils.findRequiredView(source, R.id.binding_btn, "field 'bindingBtn' and method 'bindingBtn'");
    target.bindingBtn = Utils.castView(view, R.id.binding_btn, "field 'bindingBtn'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bindingBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_id, "field 'bindingId'");
    target.bindingId = Utils.castView(view, R.id.binding_id, "field 'bindingId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.binding_code, "field 'bindingCode'");
    target.bindingCode = Utils.castView(view, R.id.binding_code, "field 'bindingCode'", EditText.class);
    // layout_id must be a LinearLayout for the cast to succeed.
    view = Utils.findRequiredView(source, R.id.layout_id, "field 'layoutId'");
    target.layoutId = Utils.castView(view, R.id.layout_id, "field 'layoutId'", LinearLayout.class);
  }

  /**
   * Clears the view fields. The click listeners stay attached to the views.
   */
  @Override public void unbind() {
    // target is left set, so repeated calls just assign null to the five fields again.
    T target = this.target;
    target.back = null;
    target.bindingBtn = null;
    target.bindingId = null;
    target.bindingCode = null;
    target.layoutId = null;
  }
}
