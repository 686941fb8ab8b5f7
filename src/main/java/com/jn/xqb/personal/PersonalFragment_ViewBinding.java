/*
 * Connects PersonalFragment's annotated fields to views found in the inflated fragment layout and
 * routes clicks to its handlers. Four views get click listeners: head image to headImg, my-order
 * row to individualMyOrder, product-order row to produtOrder and settings row to setting. Each
 * lookup is required, so a layout missing any id throws during binding. unbind nulls every bound
 * field, removes the four listeners it set and clears the target, after which a second unbind
 * throws.
 */
package com.jn.xqb.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrenor.www.widget.CircleImageView;
import com.jn.xqb.R;

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Cleared at the end of unbind; the guard there relies on it being null afterwards.
   */
  protected T target;

  /**
   * The four clickable views are kept separately so unbind can still reach them to remove
   * listeners after the target's fields are nulled.
   */
  private View personalHeadImgView;

  private View personalMyOrderView;

  private View personalProdutOrderView;

  private View personalSettingView;

  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description string names both in
    // case the id is missing.
    view = Utils.findRequiredView(source, R.id.personal_head_img, "field 'personalHeadImg' and method 'headImg'");
    target.personalHeadImg = Utils.castView(view, R.id.personal_head_img, "field 'personalHeadImg'", CircleImageView.class);
    personalHeadImgView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headImg();
      }
    });
    // Display-only views are found and cast in one call, since they need no listener.
    target.personalHeadName = Utils.findRequiredViewAsType(source, R.id.personal_head_name, "field 'personalHeadName'", TextView.class);
    target.personalClass = Utils.findRequiredViewAsType(source, R.id.personal_class, "field 'personalClass'", TextView.class);
    target.myOrderNumber = Utils.findRequiredViewAsType(source, R.id.my_order_number, "field 'myOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_my_order, "field 'personalMyOrder' and method 'individualMyOrder'");
    target.personalMyOrder = Utils.castView(view, R.id.personal_my_order, "field 'personalMyOrder'", LinearLayout.class);
    personalMyOrderView = view;
    // Opens the order list on each debounced tap of the my-order row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.individualMyOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_produt_order, "field 'personalProdutOrder' and method 'produtOrder'");
    target.personalProdutOrder = Utils.castView(view, R.id.personal_produt_order, "field 'personalProdutOrder'", LinearLayout.class);
    personalProdutOrderView = view;
    // The product-order row routes to produtOrder in the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.produtOrder();
      }
    });
    // Bound as a field but given no listener, so unbind only nulls it.
    target.updateNewImg = Utils.findRequiredViewAsType(source, R.id.update_new_img, "field 'updateNewImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_setting, "field 'personalSetting' and method 'setting'");
    target.personalSetting = Utils.castView(view, R.id.personal_setting, "field 'personalSetting'", LinearLayout.class);
    personalSettingView = view;
    // The settings row routes to setting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    target.personalSchool = Utils.findRequiredViewAsType(source, R.id.personal_school, "field 'personalSchool'", TextView.class);
    target.personalXnxqTv = Utils.findRequiredViewAsType(source, R.id.personal_xnxq_tv, "field 'personalXnxqTv'", TextView.class);
    // The school-year row is bound but not clickable here.
    target.personalXnxq = Utils.findRequiredViewAsType(source, R.id.personal_xnxq, "field 'personalXnxq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind, since the target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.personalHeadImg = null;
    target.personalHeadName = null;
    target.personalClass = null;
    target.myOrderNumber = null;
    target.personalMyOrder = null;
    target.personalProdutOrder = null;
    target.updateNewImg = null;
    target.personalSetting = null;
    target.personalSchool = null;
    target.personalXnxqTv = null;
    target.personalXnxq = null;

    // Each stored click view loses its listener before its reference is dropped, so the views stop
    // calling into the fragment.
    personalHeadImgView.setOnClickListener(null);
    personalHeadImgView = null;
    personalMyOrderView.setOnClickListener(null);
    personalMyOrderView = null;
    personalProdutOrderView.setOnClickListener(null);
    personalProdutOrderView = null;
    personalSettingView.setOnClickListener(null);
    personalSettingView = null;

    this.target = null;
  }
}
