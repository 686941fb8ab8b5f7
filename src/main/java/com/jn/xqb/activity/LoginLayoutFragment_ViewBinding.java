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
  protected T target;

  private View view2131558881;

  private TextWatcher view2131558881TextWatcher;

  private View view2131558621;

  private TextWatcher view2131558621TextWatcher;

  private View view2131558882;

  private View view2131558883;

  private View view2131558884;

  @UiThread
  public LoginLayoutFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_username, "field 'loginUsername' and method 'onTextChanged'");
    target.loginUsername = Utils.castView(view, R.id.login_username, "field 'loginUsername'", EditText.class);
    view2131558881 = view;
    view2131558881TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131558881TextWatcher);
    view = Utils.findRequiredView(source, R.id.login_password, "field 'loginPassword' and method 'onTextChanged'");
    target.loginPassword = Utils.castView(view, R.id.login_password, "field 'loginPassword'", EditText.class);
    view2131558621 = view;
    view2131558621TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131558621TextWatcher);
    target.loginPasswordImg = Utils.findRequiredViewAsType(source, R.id.login_password_img, "field 'loginPasswordImg'", CheckBox.class);
    target.loginPasswordLayout = Utils.findRequiredViewAsType(source, R.id.login_password_layout, "field 'loginPasswordLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'loginBtn'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view2131558882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_verification_code, "field 'loginVerificationCode' and method 'goCode'");
    target.loginVerificationCode = Utils.castView(view, R.id.login_verification_code, "field 'loginVerificationCode'", TextView.class);
    view2131558883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_new_user, "field 'loginNewUser' and method 'goRegister'");
    target.loginNewUser = Utils.castView(view, R.id.login_new_user, "field 'loginNewUser'", TextView.class);
    view2131558884 = view;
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

    ((TextView) view2131558881).removeTextChangedListener(view2131558881TextWatcher);
    view2131558881TextWatcher = null;
    view2131558881 = null;
    ((TextView) view2131558621).removeTextChangedListener(view2131558621TextWatcher);
    view2131558621TextWatcher = null;
    view2131558621 = null;
    view2131558882.setOnClickListener(null);
    view2131558882 = null;
    view2131558883.setOnClickListener(null);
    view2131558883 = null;
    view2131558884.setOnClickListener(null);
    view2131558884 = null;

    this.target = null;
  }
}
