/*
 * Wires a SettingActivity screen. It binds three checkboxes, the version and phone texts, and
 * clickable rows and buttons. Each clickable element gets a debounced listener that calls one
 * activity method: goBack, signOut, forUpdate, goChangePhone, goChangePassword, about and
 * function. Four of the click targets have no field and are looked up only to attach their
 * listener. unbind nulls the eight fields but keeps target, so it can be called more than once.
 */
package com.jn.xqb.personal;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jn.xqb.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task. A double tap therefore does not finish twice, open two screens or start two update
    // checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // The three checkboxes are bound as fields only. No listener is set on them here, so reacting
    // to their state is up to the activity.
    view = Utils.findRequiredView(source, R.id.message_push_btn, "field 'messagePushBtn'");
    target.messagePushBtn = Utils.castView(view, R.id.message_push_btn, "field 'messagePushBtn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.sound_btn, "field 'soundBtn'");
    target.soundBtn = Utils.castView(view, R.id.sound_btn, "field 'soundBtn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.vibration_btn, "field 'vibrationBtn'");
    target.vibrationBtn = Utils.castView(view, R.id.vibration_btn, "field 'vibrationBtn'", CheckBox.class);
    // The sign-out text is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.setting_Sign_out, "field 'settingSignOut' and method 'signOut'");
    target.settingSignOut = Utils.castView(view, R.id.setting_Sign_out, "field 'settingSignOut'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOut();
      }
    });
    // version is display only, and the activity fills in its text.
    view = Utils.findRequiredView(source, R.id.version, "field 'version'");
    target.version = Utils.castView(view, R.id.version, "field 'version'", TextView.class);
    // The whole LinearLayout row is clickable, not just a child inside it.
    view = Utils.findRequiredView(source, R.id.setting_for_update, "field 'settingForUpdate' and method 'forUpdate'");
    target.settingForUpdate = Utils.castView(view, R.id.setting_for_update, "field 'settingForUpdate'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone, "field 'changePhone'");
    target.changePhone = Utils.castView(view, R.id.change_phone, "field 'changePhone'", TextView.class);
    // This row is only a click target. The phone number is displayed in change_phone, which is a
    // separate view.
    view = Utils.findRequiredView(source, R.id.setting_change_phone, "method 'goChangePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChangePhone();
      }
    });
    // Like the change-phone row, these last three views have no field. Their ids are still
    // required, so removing one from the layout breaks the binding.
    view = Utils.findRequiredView(source, R.id.setting_change_password, "method 'goChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_us, "method 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.about();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_function_introduction, "method 'function'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function();
      }
    });
  }

  /**
   * Clears the view fields only. The click listeners set in the constructor stay on the views.
   */
  @Override public void unbind() {
    // Only fields backed by a view are listed. The four listener-only rows have nothing to clear
    // here.
    T target = this.target;
    target.back = null;
    target.messagePushBtn = null;
    target.soundBtn = null;
    target.vibrationBtn = null;
    target.settingSignOut = null;
    target.version = null;
    target.settingForUpdate = null;
    target.changePhone = null;
  }
}
