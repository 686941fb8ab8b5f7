/*
 * Connects ChangePasswordActivity's phone label, its verification code and password inputs, the
 * get-code text view and two buttons to its layout. Each of the two inputs gets a watcher that
 * forwards every edit to the activity's no-argument onTextChanged, so the activity has to read
 * both fields itself. Taps go through DebouncingOnClickListener to goBack, getCode and goChange.
 * unbind nulls the six fields and keeps target.
 */
package com.jn.xqb.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import android.widget.Button;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * Binds the six views. Clicks on back, change_getCode and change_id_btn go to goBack, getCode and
 * goChange, and both edit fields report edits to onTextChanged.
 */
public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_phonetv, "field 'changePasswordPhonetv'");
    target.changePasswordPhonetv = Utils.castView(view, R.id.change_password_phonetv, "field 'changePasswordPhonetv'", TextView.class);
    // This view is both a field and an event source, so one lookup serves both the cast and the
    // watcher.
    view = Utils.findRequiredView(source, R.id.change_code_verify, "field 'changeCodeVerify' and method 'onTextChanged'");
    target.changeCodeVerify = Utils.castView(view, R.id.change_code_verify, "field 'changeCodeVerify'", EditText.class);
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only this callback forwards. It fires after the text has changed, so the activity reads
      // the new contents.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      // TextWatcher is an interface, so these empty overrides are needed for the anonymous class
      // to compile.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // change_getCode is cast to TextView, not Button, so the layout may use any TextView subclass
    // for it.
    view = Utils.findRequiredView(source, R.id.change_getCode, "field 'changeGetCode' and method 'getCode'");
    target.changeGetCode = Utils.castView(view, R.id.change_getCode, "field 'changeGetCode'", TextView.class);
    // The debouncing listener drops rapid repeat taps. The countdown only disables this button
    // once the server replies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getCode();
      }
    });
    // The password input gets its own watcher instance but forwards to the same method. Typing one
    // character in either field produces one call that does not say which field changed.
    view = Utils.findRequiredView(source, R.id.change_id_password, "field 'changeIdPassword' and method 'onTextChanged'");
    target.changeIdPassword = Utils.castView(view, R.id.change_id_password, "field 'changeIdPassword'", EditText.class);
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // goChange takes no view argument, so the binder ignores p0.
    view = Utils.findRequiredView(source, R.id.change_id_btn, "field 'changeIdBtn' and method 'goChange'");
    target.changeIdBtn = Utils.castView(view, R.id.change_id_btn, "field 'changeIdBtn'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goChange();
      }
    });
  }

  /**
   * Only the fields are cleared. The text watchers and click listeners stay on the views.
   */
  @Override public void unbind() {
    // target is read into a local and never cleared, so repeated calls only assign null again.
    T target = this.target;
    target.back = null;
    target.changePasswordPhonetv = null;
    target.changeCodeVerify = null;
    target.changeGetCode = null;
    target.changeIdPassword = null;
    target.changeIdBtn = null;
  }
}
