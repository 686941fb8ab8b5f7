/*
 * Wires a ChangePhoneActivity's form: a back button, a get-code button, a submit button and three
 * EditTexts. Each EditText has its own TextWatcher, and all three call the same onTextChanged on
 * the activity. Every view that gets a listener is also kept in a private field, together with its
 * watcher. unbind can then null the activity's fields first and still detach each listener
 * afterwards. After that the binding is spent, and a second unbind throws.
 */
package com.jn.xqb.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jn.xqb.R;

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewChangeCodeVerify;

  /**
   * The exact watcher instance is kept because removeTextChangedListener only removes the same
   * object that was added.
   */
  private TextWatcher viewChangeCodeVerifyTextWatcher;

  private View viewChangeGetCode;

  private View viewChangeIdPassword;

  private TextWatcher viewChangeIdPasswordTextWatcher;

  private View viewChangeIdBtn;

  private View viewChangeIdPhone;

  private TextWatcher viewChangeIdPhoneTextWatcher;

  @UiThread
  public ChangePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_code_verify, "field 'changeCodeVerify' and method 'onTextChanged'");
    target.changeCodeVerify = Utils.castView(view, R.id.change_code_verify, "field 'changeCodeVerify'", EditText.class);
    viewChangeCodeVerify = view;
    // Only onTextChanged forwards to the activity. It fires on every edit, including programmatic
    // setText, and carries no view or text.
    viewChangeCodeVerifyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The code, password and phone watchers all call this same method, so the activity cannot
        // tell which box changed and must read every field it needs.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewChangeCodeVerifyTextWatcher);
    // Clicks on get-code pass through the debouncing listener, so a fast double tap calls getCode
    // only once.
    view = Utils.findRequiredView(source, R.id.change_getCode, "field 'changeGetCode' and method 'getCode'");
    target.changeGetCode = Utils.castView(view, R.id.change_getCode, "field 'changeGetCode'", TextView.class);
    viewChangeGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_id_password, "field 'changeIdPassword' and method 'onTextChanged'");
    target.changeIdPassword = Utils.castView(view, R.id.change_id_password, "field 'changeIdPassword'", EditText.class);
    viewChangeIdPassword = view;
    viewChangeIdPasswordTextWatcher = new TextWatcher() {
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
    };
    ((TextView) view).addTextChangedListener(viewChangeIdPasswordTextWatcher);
    // goChange is the only submit path set up in this binding.
    view = Utils.findRequiredView(source, R.id.change_id_btn, "field 'changeIdBtn' and method 'goChange'");
    target.changeIdBtn = Utils.castView(view, R.id.change_id_btn, "field 'changeIdBtn'", Button.class);
    viewChangeIdBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_id_phone, "field 'changeIdPhone' and method 'onTextChanged'");
    target.changeIdPhone = Utils.castView(view, R.id.change_id_phone, "field 'changeIdPhone'", EditText.class);
    viewChangeIdPhone = view;
    viewChangeIdPhoneTextWatcher = new TextWatcher() {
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
    };
    ((TextView) view).addTextChangedListener(viewChangeIdPhoneTextWatcher);
  }

  /**
   * Fields are nulled first, then listeners are removed through the saved view references, and
   * target is cleared last. Changing this order would lose the views needed for removal.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.changeCodeVerify = null;
    target.changeGetCode = null;
    target.changeIdPassword = null;
    target.changeIdBtn = null;
    target.changeIdPhone = null;

    viewChangeIdBtn.setOnClickListener(null);
    viewChangeIdBtn = null;
    ((TextView) viewChangeCodeVerify).removeTextChangedListener(viewChangeCodeVerifyTextWatcher);
    viewChangeCodeVerifyTextWatcher = null;
    viewChangeCodeVerify = null;
    ((TextView) viewChangeIdPassword).removeTextChangedListener(viewChangeIdPasswordTextWatcher);
    viewChangeIdPasswordTextWatcher = null;
    viewChangeIdPassword = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChangeGetCode.setOnClickListener(null);
    viewChangeGetCode = null;
    ((TextView) viewChangeIdPhone).removeTextChangedListener(viewChangeIdPhoneTextWatcher);
    viewChangeIdPhoneTextWatcher = null;
    viewChangeIdPhone = null;

    // From here on the null check above makes another unbind throw.
    this.target = null;
  }
}
