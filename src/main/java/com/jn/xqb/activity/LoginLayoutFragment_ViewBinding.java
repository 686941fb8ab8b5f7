/*
 * Connects LoginLayoutFragment to its inflated layout. The constructor finds each required view by
 * id, assigns it to the fragment's field, and attaches text watchers and click listeners that
 * forward to the fragment's methods. The views that carry listeners are also kept here, so unbind
 * can detach exactly those listeners and then clear every field. The constructor runs once per
 * view hierarchy, and unbind may run at most once after it.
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

public class LoginLayoutFragment_ViewBinding<T extends LoginLayoutFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value means the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the watcher from the same view it was added to.
   */
  private View loginUsernameView;

  private TextWatcher loginUsernameTextWatcher;

  private View loginPasswordView;

  private TextWatcher loginPasswordTextWatcher;

  private View loginBtnView;

  private View loginVerificationCodeView;

  private View loginNewUserView;

  @UiThread
  public LoginLayoutFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_username, "field 'loginUsername' and method 'onTextChanged'");
    target.loginUsername = Utils.castView(view, R.id.login_username, "field 'loginUsername'", EditText.class);
    loginUsernameView = view;
    // Only onTextChanged forwards, and the before and after callbacks are empty; both fields call
    // the same fragment method, so it cannot tell which field changed.
    loginUsernameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(loginUsernameTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_password, "field 'loginPassword' and method 'onTextChanged'");
    target.loginPassword = Utils.castView(view, R.id.login_password, "field 'loginPassword'", EditText.class);
    loginPasswordView = view;
    loginPasswordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(loginPasswordTextWatcher);
    target.loginPasswordImg = Utils.findRequiredViewAsType(source, R.id.login_password_img, "field 'loginPasswordImg'", CheckBox.class);
    target.loginPasswordLayout = Utils.findRequiredViewAsType(source, R.id.login_password_layout, "field 'loginPasswordLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'loginBtn'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling the fragment's
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_verification_code, "field 'loginVerificationCode' and method 'goCode'");
    target.loginVerificationCode = Utils.castView(view, R.id.login_verification_code, "field 'loginVerificationCode'", TextView.class);
    loginVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_new_user, "field 'loginNewUser' and method 'goRegister'");
    target.loginNewUser = Utils.castView(view, R.id.login_new_user, "field 'loginNewUser'", TextView.class);
    loginNewUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegister();
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginUsername = null;
    target.loginPassword = null;
    target.loginPasswordImg = null;
    target.loginPasswordLayout = null;
    target.loginBtn = null;
    target.loginVerificationCode = null;
    target.loginNewUser = null;
    target.address = null;
    target.version = null;

    ((TextView) loginUsernameView).removeTextChangedListener(loginUsernameTextWatcher);
    // The watchers are removed through the stored views, not the target's fields, which are
    // already null by this point.
    loginUsernameTextWatcher = null;
    loginUsernameView = null;
    ((TextView) loginPasswordView).removeTextChangedListener(loginPasswordTextWatcher);
    loginPasswordTextWatcher = null;
    loginPasswordView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginVerificationCodeView.setOnClickListener(null);
    loginVerificationCodeView = null;
    loginNewUserView.setOnClickListener(null);
    loginNewUserView = null;

    // Cleared last, so the check at the top of unbind rejects any later call.
    this.target = null;
  }
}
