/*
 * Connects ChangePasswordActivity's annotated fields and handler methods to the views found under
 * a given root view, and undoes that connection in unbind. The constructor looks up each view by
 * id, casts it, stores it into the target's field and attaches a listener that forwards clicks or
 * text changes to the matching target method. It keeps each listened-to view and each watcher in
 * its own field. unbind uses those kept references to detach every listener and nulls the target's
 * fields, so it can succeed only once per binding.
 */
package com.jn.xqb.personal;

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
 * T is bounded by ChangePasswordActivity, so the same binding code serves its subclasses; target
 * stays non-null from construction until unbind.
 */
public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * View references kept only so unbind can remove their listeners; the phone label and checkbox
   * get no listener and are not kept.
   */
  private View backView;

  private View changeCodeVerifyView;

  /**
   * The watcher instances are kept because removeTextChangedListener needs the same object that
   * was added.
   */
  private TextWatcher changeCodeVerifyTextWatcher;

  private View changeGetCodeView;

  private View changeIdPasswordView;

  private TextWatcher changeIdPasswordTextWatcher;

  private View loginPasswordLayoutView;

  private View changeIdBtnView;

  /**
   * Each lookup throws if the id is missing from source, naming the quoted field and method in the
   * message, so a layout lacking any of these views fails here rather than at first use.
   */
  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    backView = view;
    // The debouncing listener drops clicks that arrive before the current one has been handled, so
    // rapid repeated taps do not call the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.changePasswordPhonetv = Utils.findRequiredViewAsType(source, R.id.change_password_phonetv, "field 'changePasswordPhonetv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_code_verify, "field 'changeCodeVerify' and method 'onTextChanged'");
    target.changeCodeVerify = Utils.castView(view, R.id.change_code_verify, "field 'changeCodeVerify'", EditText.class);
    changeCodeVerifyView = view;
    // Only onTextChanged forwards; the other two callbacks do nothing. Both fields' watchers call
    // the same target.onTextChanged, so an edit to either one rechecks both fields.
    changeCodeVerifyTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(changeCodeVerifyTextWatcher);
    view = Utils.findRequiredView(source, R.id.change_getCode, "field 'changeGetCode' and method 'getCode'");
    target.changeGetCode = Utils.castView(view, R.id.change_getCode, "field 'changeGetCode'", TextView.class);
    changeGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_id_password, "field 'changeIdPassword' and method 'onTextChanged'");
    target.changeIdPassword = Utils.castView(view, R.id.change_id_password, "field 'changeIdPassword'", EditText.class);
    changeIdPasswordView = view;
    changeIdPasswordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(changeIdPasswordTextWatcher);
    // The checkbox gets no listener here; its state is driven by goPassword through the layout
    // click wired below.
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
    view = Utils.findRequiredView(source, R.id.change_id_btn, "field 'changeIdBtn' and method 'goChange'");
    target.changeIdBtn = Utils.castView(view, R.id.change_id_btn, "field 'changeIdBtn'", Button.class);
    changeIdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChange();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.changePasswordPhonetv = null;
    target.changeCodeVerify = null;
    target.changeGetCode = null;
    target.changeIdPassword = null;
    target.loginPasswordImg = null;
    target.loginPasswordLayout = null;
    target.changeIdBtn = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // back into an activity whose fields are now null.
    backView.setOnClickListener(null);
    backView = null;
    ((TextView) changeCodeVerifyView).removeTextChangedListener(changeCodeVerifyTextWatcher);
    changeCodeVerifyTextWatcher = null;
    changeCodeVerifyView = null;
    changeGetCodeView.setOnClickListener(null);
    changeGetCodeView = null;
    ((TextView) changeIdPasswordView).removeTextChangedListener(changeIdPasswordTextWatcher);
    changeIdPasswordTextWatcher = null;
    changeIdPasswordView = null;
    loginPasswordLayoutView.setOnClickListener(null);
    loginPasswordLayoutView = null;
    changeIdBtnView.setOnClickListener(null);
    changeIdBtnView = null;

    // Clearing target last marks the binding as released for the check at the top.
    this.target = null;
  }
}
