package com.jn.xqb.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * Binds every PersonalInfoActivity view by id. findRequiredView fails when an id is absent, so
 * each of these ids must exist in activity_personal_info. Only back gets a click handler; the row
 * LinearLayouts, including personal_change_password, are bound without listeners, so tapping them
 * does nothing here.
 */
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'GoBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Debounced so repeated fast taps on back call GoBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack();
      }
    });
    // Pairs follow one pattern: personal_x is the value TextView and personal_info_x is its row
    // LinearLayout. Adding a row means adding both ids and both fields.
    view = finder.findRequiredView(source, R.id.personal_username, "field 'personalUsername'");
    target.personalUsername = finder.castView(view, R.id.personal_username, "field 'personalUsername'");
    view = finder.findRequiredView(source, R.id.personal_info_username, "field 'personalInfoUsername'");
    target.personalInfoUsername = finder.castView(view, R.id.personal_info_username, "field 'personalInfoUsername'");
    view = finder.findRequiredView(source, R.id.personal_name, "field 'personalName'");
    target.personalName = finder.castView(view, R.id.personal_name, "field 'personalName'");
    view = finder.findRequiredView(source, R.id.personal_info_name, "field 'personalInfoName'");
    target.personalInfoName = finder.castView(view, R.id.personal_info_name, "field 'personalInfoName'");
    view = finder.findRequiredView(source, R.id.personal_sex, "field 'personalSex'");
    target.personalSex = finder.castView(view, R.id.personal_sex, "field 'personalSex'");
    view = finder.findRequiredView(source, R.id.personal_info_sex, "field 'personalInfoSex'");
    target.personalInfoSex = finder.castView(view, R.id.personal_info_sex, "field 'personalInfoSex'");
    view = finder.findRequiredView(source, R.id.personal_phone, "field 'personalPhone'");
    target.personalPhone = finder.castView(view, R.id.personal_phone, "field 'personalPhone'");
    view = finder.findRequiredView(source, R.id.personal_info_phone, "field 'personalInfoPhone'");
    target.personalInfoPhone = finder.castView(view, R.id.personal_info_phone, "field 'personalInfoPhone'");
    view = finder.findRequiredView(source, R.id.personal_mail, "field 'personalMail'");
    target.personalMail = finder.castView(view, R.id.personal_mail, "field 'personalMail'");
    view = finder.findRequiredView(source, R.id.personal_info_mail, "field 'personalInfoMail'");
    target.personalInfoMail = finder.castView(view, R.id.personal_info_mail, "field 'personalInfoMail'");
    view = finder.findRequiredView(source, R.id.personal_address, "field 'personalAddress'");
    target.personalAddress = finder.castView(view, R.id.personal_address, "field 'personalAddress'");
    view = finder.findRequiredView(source, R.id.personal_info_address, "field 'personalInfoAddress'");
    target.personalInfoAddress = finder.castView(view, R.id.personal_info_address, "field 'personalInfoAddress'");
    view = finder.findRequiredView(source, R.id.personal_change_password, "field 'personalChangePassword'");
    target.personalChangePassword = finder.castView(view, R.id.personal_change_password, "field 'personalChangePassword'");
  }

  /**
   * Every bound field is nulled, so any use of these views after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.personalUsername = null;
    target.personalInfoUsername = null;
    target.personalName = null;
    target.personalInfoName = null;
    target.personalSex = null;
    target.personalInfoSex = null;
    target.personalPhone = null;
    target.personalInfoPhone = null;
    target.personalMail = null;
    target.personalInfoMail = null;
    target.personalAddress = null;
    target.personalInfoAddress = null;
    target.personalChangePassword = null;
  }
}
