package com.jn.xqb.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * Binds ChangePhoneActivity's views by id and wires its click and text handlers. Every view is
 * required, so an id missing from the layout makes binding fail rather than leaving a null field.
 */
public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'GoBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Debouncing ignores rapid repeat taps, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack();
      }
    });
    view = finder.findRequiredView(source, R.id.change_id_phone, "field 'changeIdPhone' and method 'onTextChanged'");
    target.changeIdPhone = finder.castView(view, R.id.change_id_phone, "field 'changeIdPhone'");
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
    view = finder.findRequiredView(source, R.id.change_code_verify, "field 'changeCodeVerify' and method 'onTextChanged'");
    target.changeCodeVerify = finder.castView(view, R.id.change_code_verify, "field 'changeCodeVerify'");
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
    view = finder.findRequiredView(source, R.id.change_getCode, "field 'changeGetCode' and method 'getCode'");
    target.changeGetCode = finder.castView(view, R.id.change_getCode, "field 'changeGetCode'");
    // Debounced too, which keeps a quick double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.change_id_btn, "field 'changeIdBtn' and method 'goChange'");
    target.changeIdBtn = finder.castView(view, R.id.change_id_btn, "field 'changeIdBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChange();
      }
    });
    view = finder.findRequiredView(source, R.id.change_id_password, "field 'changeIdPassword' and method 'onTextChanged'");
    target.changeIdPassword = finder.castView(view, R.id.change_id_password, "field 'changeIdPassword'");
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
  @Override public void unbind(T target) {
    target.back = null;
    target.changeIdPhone = null;
    target.changeCodeVerify = null;
    target.changeGetCode = null;
    target.changeIdBtn = null;
    target.changeIdPassword = null;
  }
}
