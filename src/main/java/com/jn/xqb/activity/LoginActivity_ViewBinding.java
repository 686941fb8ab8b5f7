/*
 * Connects LoginActivity's package-private view fields to its layout and sends debounced taps on
 * the login and register buttons to login() and register(). The constructor looks up each id in
 * source and fails the bind if one is missing or has another type. The two clickable views are
 * also kept here so that unbind can detach their listeners. unbind reverses the binding once: it
 * nulls the fields, removes both listeners and drops the target, so a second call throws.
 */
package com.jn.xqb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jn.xqb.R;
import com.renrenor.www.widget.WaterWaveView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewLogin;

  private View viewRegister;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
    target.loginRegisterLayout = Utils.findRequiredViewAsType(source, R.id.login_register_layout, "field 'loginRegisterLayout'", LinearLayout.class);
    target.waterWaveView = Utils.findRequiredViewAsType(source, R.id.water_wave_view, "field 'waterWaveView'", WaterWaveView.class);
    // One lookup serves as both the login field and the click target, and the description names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'login'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'register'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    target.loginBg = Utils.findRequiredViewAsType(source, R.id.login_bg, "field 'loginBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so this guard makes a repeated unbind fail
    // instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.logo = null;
    target.bottomView = null;
    target.loginRegisterLayout = null;
    target.waterWaveView = null;
    target.login = null;
    target.register = null;
    target.loginBg = null;

    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;

    this.target = null;
  }
}
