/*
 * Wires the change-phone screen's six views into ChangePhoneActivity when it is built with the
 * activity and its root view. unbind later drops the field references. Each view is looked up with
 * findRequiredView, narrowed to its field type with castView, and given a listener that calls
 * straight back into the activity. The back button, the get-code text and the change button
 * forward taps to goBack, getCode and goChange. The three edit fields send every text change into
 * one shared onTextChanged. The constructor reads views out of source, so it must run after that
 * view tree holds the layout.
 */
package com.jn.xqb.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * Binds ChangePhoneActivity's views by id and wires its click and text handlers. Every view is
 * required, so an id missing from the layout makes binding fail rather than leaving a null field.
 */
public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is kept so unbind can null those same fields later.
   */
  protected T target;

  /**
   * Lookups run in declaration order, so the first missing id throws before the later fields are
   * set, and those fields stay null.
   */
  public ChangePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // One local is reused for every lookup. After each cast it still points at the same view, and
    // that is the view the following listener is attached to.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    // Debouncing ignores rapid repeat taps, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_id_phone, "field 'changeIdPhone' and method 'onTextChanged'");
    target.changeIdPhone = Utils.castView(view, R.id.change_id_phone, "field 'changeIdPhone'", EditText.class);
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only onTextChanged forwards; before and after are left empty. The phone, code and password
      // fields all call the same target method, so the button state is rechecked after any edit.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    // Like the phone field's watcher, this one also fires when code calls setText, not only when
    // the user types.
    view = Utils.findRequiredView(source, R.id.change_code_verify, "field 'changeCodeVerify' and method 'onTextChanged'");
    target.changeCodeVerify = Utils.castView(view, R.id.change_code_verify, "field 'changeCodeVerify'", EditText.class);
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.change_getCode, "field 'changeGetCode' and method 'getCode'");
    // change_getCode is a TextView, not a Button, yet it still takes clicks through the listener
    // set below.
    target.changeGetCode = Utils.castView(view, R.id.change_getCode, "field 'changeGetCode'", TextView.class);
    // Debounced too, which keeps a quick double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_id_btn, "field 'changeIdBtn' and method 'goChange'");
    target.changeIdBtn = Utils.castView(view, R.id.change_id_btn, "field 'changeIdBtn'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_id_password, "field 'changeIdPassword' and method 'onTextChanged'");
    target.changeIdPassword = Utils.castView(view, R.id.change_id_password, "field 'changeIdPassword'", EditText.class);
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
  }

  /**
   * Only the field references are cleared. Listeners attached in bind stay on the views.
   */
  @Override public void unbind() {
    // this.target is never cleared, so a second unbind only nulls the fields again and does not
    // throw.
    T target = this.target;
    target.back = null;
    target.changeIdPhone = null;
    target.changeCodeVerify = null;
    target.changeGetCode = null;
    target.changeIdBtn = null;
    target.changeIdPassword = null;
  }
}
