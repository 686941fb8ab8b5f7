/*
 * Connects VerificationFragment to its layout. The constructor looks up each required view by id,
 * casts it into the fragment's field, and hooks two text watchers and four click listeners that
 * call the fragment's handlers. It keeps the looked-up views and watchers in fields so that unbind
 * can detach exactly those listeners. unbind nulls the fragment's view fields, removes the
 * listeners and clears target, so calling it a second time throws IllegalStateException.
 */
package com.jn.xqb.activity;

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

public class VerificationFragment_ViewBinding<T extends VerificationFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and serves as the marker that bindings are still
   * live.
   */
  protected T target;

  /**
   * The view and watcher pairs are kept so that unbind removes the same watcher instances added
   * here.
   */
  private View verificationCodeUsernameView;
  private TextWatcher verificationCodeUsernameTextWatcher;
  private View verificationCodeVerifyView;
  private TextWatcher verificationCodeVerifyTextWatcher;
  private View verificationGetCodeView;
  private View verificationCodeBtnView;
  private View verificationCodeTvView;
  private View verificationCodeUserView;

  /**
   * Must run on the UI thread; findRequiredView throws, naming the field in its description
   * string, when source lacks the id.
   */
  @UiThread
  public VerificationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.verification_code_username, "field 'verificationCodeUsername' and method 'onTextChanged'");
    target.verificationCodeUsername = Utils.castView(view, R.id.verification_code_username, "field 'verificationCodeUsername'", EditText.class);
    verificationCodeUsernameView = view;
    // Both watchers forward only onTextChanged, so the fragment rechecks its inputs on every
    // change, including programmatic setText.
    verificationCodeUsernameTextWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(verificationCodeUsernameTextWatcher);
    view = Utils.findRequiredView(source, R.id.verification_code_verify, "field 'verificationCodeVerify' and method 'onTextChanged'");
    target.verificationCodeVerify = Utils.castView(view, R.id.verification_code_verify, "field 'verificationCodeVerify'", EditText.class);
    verificationCodeVerifyView = view;
    verificationCodeVerifyTextWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(verificationCodeVerifyTextWatcher);
    view = Utils.findRequiredView(source, R.id.verification_getCode, "field 'verificationGetCode' and method 'getCode'");
    target.verificationGetCode = Utils.castView(view, R.id.verification_getCode, "field 'verificationGetCode'", TextView.class);
    verificationGetCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap calls getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // The login button and the two links are wired the same way, each to its own fragment handler.
    view = Utils.findRequiredView(source, R.id.verification_code_btn, "field 'verificationCodeBtn' and method 'loginBtn'");
    target.verificationCodeBtn = Utils.castView(view, R.id.verification_code_btn, "field 'verificationCodeBtn'", Button.class);
    verificationCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.verification_code_tv, "field 'verificationCodeTv' and method 'goLogin'");
    target.verificationCodeTv = Utils.castView(view, R.id.verification_code_tv, "field 'verificationCodeTv'", TextView.class);
    verificationCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.verification_code_user, "field 'verificationCodeUser' and method 'goRegister'");
    target.verificationCodeUser = Utils.castView(view, R.id.verification_code_user, "field 'verificationCodeUser'", TextView.class);
    verificationCodeUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegister();
      }
    });
    // These two views have no handlers, so only the fragment fields are set and no view reference
    // is kept here.
    target.address = Utils.findRequiredViewAsType(source, R.id.code_address, "field 'address'", TextView.class);
    target.codeVersion = Utils.findRequiredViewAsType(source, R.id.code_version, "field 'codeVersion'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reads the field once so that the null check and the clears below use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these clears, fragment code that runs later sees null views rather than the detached
    // ones.
    target.verificationCodeUsername = null;
    target.verificationCodeVerify = null;
    target.verificationGetCode = null;
    target.verificationCodeBtn = null;
    target.verificationCodeTv = null;
    target.verificationCodeUser = null;
    target.address = null;
    target.codeVersion = null;

    ((TextView) verificationCodeUsernameView).removeTextChangedListener(verificationCodeUsernameTextWatcher);
    // Dropping the watcher and view references lets them be collected along with the anonymous
    // classes that capture target.
    verificationCodeUsernameTextWatcher = null;
    verificationCodeUsernameView = null;
    ((TextView) verificationCodeVerifyView).removeTextChangedListener(verificationCodeVerifyTextWatcher);
    verificationCodeVerifyTextWatcher = null;
    verificationCodeVerifyView = null;
    // Setting a null listener releases the debouncing listener that holds target.
    verificationGetCodeView.setOnClickListener(null);
    verificationGetCodeView = null;
    verificationCodeBtnView.setOnClickListener(null);
    verificationCodeBtnView = null;
    verificationCodeTvView.setOnClickListener(null);
    verificationCodeTvView = null;
    verificationCodeUserView.setOnClickListener(null);
    verificationCodeUserView = null;

    // Nulling target last makes any second unbind fail at the check above.
    this.target = null;
  }
}
