/*
 * Connects RegisterLayoutFragment to its layout: the constructor looks up each required view by
 * id, casts it into the fragment's field, and attaches listeners that call the fragment's
 * handlers. Each of the three input fields gets a TextWatcher whose onTextChanged calls the
 * fragment's single onTextChanged, while the code button, visibility toggle, submit button and
 * login link get debounced click listeners. The views and listeners are also kept in private
 * fields, so unbind can detach exactly what was attached and drop every reference; a second unbind
 * throws.
 */
package com.jn.xqb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jn.xqb.R;

/**
 * The type parameter lets subclasses of the fragment reuse this binding; target is cleared by
 * unbind and serves as the already-unbound flag.
 */
public class RegisterLayoutFragment_ViewBinding<T extends RegisterLayoutFragment> implements Unbinder {
  protected T target;

  /**
   * Views are held here separately from the target's fields, because unbind nulls those fields
   * first and still needs the views to detach listeners.
   */
  private View registerPhoneView;
  private TextWatcher registerPhoneTextWatcher;
  private View verifyCodeView;
  private TextWatcher verifyCodeTextWatcher;
  private View getCodeView;
  private View registerPasswordView;
  private TextWatcher registerPasswordTextWatcher;
  private View loginPasswordLayoutView;
  private View registerBtnView;
  private View registerLoginView;

  @UiThread
  public RegisterLayoutFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description names the
    // field and method that needed it and is used in that error.
    view = Utils.findRequiredView(source, R.id.register_phone, "field 'registerPhone' and method 'onTextChanged'");
    target.registerPhone = Utils.castView(view, R.id.register_phone, "field 'registerPhone'", EditText.class);
    registerPhoneView = view;
    // Only onTextChanged forwards to the fragment; the other two callbacks are empty, and the
    // change range arguments are ignored.
    registerPhoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(registerPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.verify_code, "field 'verifyCode' and method 'onTextChanged'");
    target.verifyCode = Utils.castView(view, R.id.verify_code, "field 'verifyCode'", EditText.class);
    verifyCodeView = view;
    verifyCodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(verifyCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener suppresses a rapid second tap, so a quick double tap sends a single
    // code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_password, "field 'registerPassword' and method 'onTextChanged'");
    target.registerPassword = Utils.castView(view, R.id.register_password, "field 'registerPassword'", EditText.class);
    registerPasswordView = view;
    registerPasswordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(registerPasswordTextWatcher);
    // The checkbox has no handler, so it is found and cast in one call; its state is driven by
    // goPassword through the surrounding layout.
    target.loginPasswordImg = Utils.findRequiredViewAsType(source, R.id.login_password_img, "field 'loginPasswordImg'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_password_layout, "field 'loginPasswordLayout' and method 'goPassword'");
    target.loginPasswordLayout = Utils.castView(view, R.id.login_password_layout, "field 'loginPasswordLayout'", LinearLayout.class);
    loginPasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'registerBtn'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_login, "field 'registerLogin' and method 'goLogin'");
    target.registerLogin = Utils.castView(view, R.id.register_login, "field 'registerLogin'", TextView.class);
    registerLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws rather than touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are nulled, any fragment handler that still reads them sees null.
    target.registerPhone = null;
    target.verifyCode = null;
    target.getCode = null;
    target.registerPassword = null;
    target.loginPasswordImg = null;
    target.loginPasswordLayout = null;
    target.registerBtn = null;
    target.registerLogin = null;

    ((TextView) registerPhoneView).removeTextChangedListener(registerPhoneTextWatcher);
    // Each watcher is removed from the same view it was added to, then both references are
    // dropped.
    registerPhoneTextWatcher = null;
    registerPhoneView = null;
    ((TextView) verifyCodeView).removeTextChangedListener(verifyCodeTextWatcher);
    verifyCodeTextWatcher = null;
    verifyCodeView = null;
    // Replacing click listeners with null releases the anonymous listeners that hold the target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    ((TextView) registerPasswordView).removeTextChangedListener(registerPasswordTextWatcher);
    registerPasswordTextWatcher = null;
    registerPasswordView = null;
    loginPasswordLayoutView.setOnClickListener(null);
    loginPasswordLayoutView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    registerLoginView.setOnClickListener(null);
    registerLoginView = null;

    // Cleared last, so the null check at the top catches repeated calls.
    this.target = null;
  }
}
