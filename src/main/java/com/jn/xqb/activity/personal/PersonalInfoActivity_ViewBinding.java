/*
 * Connects PersonalInfoActivity's fields to its profile layout when it is built with the activity
 * and the root view. The back button is the only view wired to behaviour; every other lookup just
 * stores a view reference in the activity. Each lookup fetches by id with findRequiredView and
 * then narrows the type with castView, so a view of the wrong class fails at bind time just as a
 * missing id does. Fields are set in the order the lookups run, so a failure partway leaves the
 * later ones null.
 */
package com.jn.xqb.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * Binds every PersonalInfoActivity view by id. findRequiredView fails when an id is absent, so
 * each of these ids must exist in activity_personal_info. Only back gets a click handler; the row
 * LinearLayouts, including personal_change_password, are bound without listeners, so tapping them
 * does nothing here.
 */
public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * Held so unbind can reach the same activity; it is never cleared here.
   */
  protected T target;

  /**
   * target is final because the anonymous click listener reads it after the constructor returns.
   */
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // Reused local: each findRequiredView result is immediately narrowed by castView into the
    // matching field.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    // castView throws if back is not a Button, so the layout must use Button or a subclass for
    // this id.
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    // Debounced so repeated fast taps on back call goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // Pairs follow one pattern: personal_x is the value TextView and personal_info_x is its row
    // LinearLayout. Adding a row means adding both ids and both fields.
    view = Utils.findRequiredView(source, R.id.personal_username, "field 'personalUsername'");
    target.personalUsername = Utils.castView(view, R.id.personal_username, "field 'personalUsername'", TextView.class);
    // Value views are cast to TextView and row views to LinearLayout; swapping the two in the
    // layout makes castView throw.
    view = Utils.findRequiredView(source, R.id.personal_info_username, "field 'personalInfoUsername'");
    target.personalInfoUsername = Utils.castView(view, R.id.personal_info_username, "field 'personalInfoUsername'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.personal_name, "field 'personalName'");
    target.personalName = Utils.castView(view, R.id.personal_name, "field 'personalName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_name, "field 'personalInfoName'");
    target.personalInfoName = Utils.castView(view, R.id.personal_info_name, "field 'personalInfoName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.personal_sex, "field 'personalSex'");
    target.personalSex = Utils.castView(view, R.id.personal_sex, "field 'personalSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_sex, "field 'personalInfoSex'");
    target.personalInfoSex = Utils.castView(view, R.id.personal_info_sex, "field 'personalInfoSex'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.personal_phone, "field 'personalPhone'");
    target.personalPhone = Utils.castView(view, R.id.personal_phone, "field 'personalPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_phone, "field 'personalInfoPhone'");
    target.personalInfoPhone = Utils.castView(view, R.id.personal_info_phone, "field 'personalInfoPhone'", LinearLayout.class);
    // Mail and address follow the same value-then-row order as the earlier pairs.
    view = Utils.findRequiredView(source, R.id.personal_mail, "field 'personalMail'");
    target.personalMail = Utils.castView(view, R.id.personal_mail, "field 'personalMail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_mail, "field 'personalInfoMail'");
    target.personalInfoMail = Utils.castView(view, R.id.personal_info_mail, "field 'personalInfoMail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.personal_address, "field 'personalAddress'");
    target.personalAddress = Utils.castView(view, R.id.personal_address, "field 'personalAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_address, "field 'personalInfoAddress'");
    target.personalInfoAddress = Utils.castView(view, R.id.personal_info_address, "field 'personalInfoAddress'", LinearLayout.class);
    // personal_change_password has no value TextView partner, unlike the rows above; it is a lone
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.personal_change_password, "field 'personalChangePassword'");
    target.personalChangePassword = Utils.castView(view, R.id.personal_change_password, "field 'personalChangePassword'", LinearLayout.class);
  }

  /**
   * Every bound field is nulled, so any use of these views after unbind sees null.
   */
  @Override public void unbind() {
    // Local copy only; this.target stays set, so unbind can be called again without error.
    T target = this.target;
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
