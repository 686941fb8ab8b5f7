package com.jn.xqb.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

public class SettingActivity$$ViewBinder<T extends com.jn.xqb.activity.personal.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'GoBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task. A double tap therefore does not finish twice, open two screens or start two update
    // checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack();
      }
    });
    view = finder.findRequiredView(source, R.id.message_push_btn, "field 'messagePushBtn'");
    target.messagePushBtn = finder.castView(view, R.id.message_push_btn, "field 'messagePushBtn'");
    view = finder.findRequiredView(source, R.id.sound_btn, "field 'soundBtn'");
    target.soundBtn = finder.castView(view, R.id.sound_btn, "field 'soundBtn'");
    view = finder.findRequiredView(source, R.id.vibration_btn, "field 'vibrationBtn'");
    target.vibrationBtn = finder.castView(view, R.id.vibration_btn, "field 'vibrationBtn'");
    view = finder.findRequiredView(source, R.id.setting_Sign_out, "field 'settingSignOut' and method 'signOut'");
    target.settingSignOut = finder.castView(view, R.id.setting_Sign_out, "field 'settingSignOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOut();
      }
    });
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.setting_for_update, "field 'settingForUpdate' and method 'forUpdate'");
    target.settingForUpdate = finder.castView(view, R.id.setting_for_update, "field 'settingForUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.change_phone, "field 'changePhone'");
    target.changePhone = finder.castView(view, R.id.change_phone, "field 'changePhone'");
    // This row is only a click target. The phone number is displayed in change_phone, which is a
    // separate view.
    view = finder.findRequiredView(source, R.id.setting_change_phone, "method 'goChangePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChangePhone();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_change_password, "method 'goChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChangePassword();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_about_us, "method 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_function_introduction, "method 'function'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function();
      }
    });
  }

  /**
   * Clears the view fields only. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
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
