/*
 * Binds the personal page's rows, avatar and texts into PersonalFragment and routes taps on seven
 * views to the fragment's handler methods. Most clickable views are both stored in a field and
 * given a listener. Recharge and my-order only get listeners, so the fragment has no field for
 * them and unbind never touches them. individual_personal_info is stored without a listener, so
 * tapping it does nothing through this class. Every tap goes through a DebouncingOnClickListener,
 * and change is the only handler that receives the tapped view.
 */
package com.jn.xqb.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;
import com.renrenor.www.widget.CircleImageView;

/**
 * Generic over T, so the same binder also serves subclasses of PersonalFragment.
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  protected T target;

  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;
    // One local is reused; after castView it still refers to the view that receives the next
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.individual_setting, "field 'individualSetting' and method 'setting'");
    target.individualSetting = Utils.castView(view, R.id.individual_setting, "field 'individualSetting'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.individual_personal_info, "field 'individualPersonalInfo'");
    target.individualPersonalInfo = Utils.castView(view, R.id.individual_personal_info, "field 'individualPersonalInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.individual_student_binding, "field 'individualStudentBinding' and method 'studentBinding'");
    target.individualStudentBinding = Utils.castView(view, R.id.individual_student_binding, "field 'individualStudentBinding'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.studentBinding();
      }
    });
    view = Utils.findRequiredView(source, R.id.individual_head_img, "field 'individualHeadImg' and method 'headImg'");
    target.individualHeadImg = Utils.castView(view, R.id.individual_head_img, "field 'individualHeadImg'", CircleImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.headImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.individual_change, "field 'individualChange' and method 'change'");
    target.individualChange = Utils.castView(view, R.id.individual_change, "field 'individualChange'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // change is passed p0, which is always the individual_change view, because this listener
        // is set only on it.
        target.change(p0
        );
      }
    });
    view = Utils.findRequiredView(source, R.id.individual_head_name, "field 'individualHeadName'");
    target.individualHeadName = Utils.castView(view, R.id.individual_head_name, "field 'individualHeadName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.individual_produt_order, "field 'individualProdutOrder' and method 'produtOrder'");
    target.individualProdutOrder = Utils.castView(view, R.id.individual_produt_order, "field 'individualProdutOrder'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.produtOrder();
      }
    });
    // my_order_number is a plain TextView stored for the fragment; nothing here sets its text.
    view = Utils.findRequiredView(source, R.id.my_order_number, "field 'myOrderNumber'");
    target.myOrderNumber = Utils.castView(view, R.id.my_order_number, "field 'myOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.individual_attention, "field 'individualAttention'");
    target.individualAttention = Utils.castView(view, R.id.individual_attention, "field 'individualAttention'", TextView.class);
    // castView only checks that this view is a TextView, not how it is styled.
    view = Utils.findRequiredView(source, R.id.individual_iconfont_bangzhu, "field 'individualIconfontBangzhu'");
    target.individualIconfontBangzhu = Utils.castView(view, R.id.individual_iconfont_bangzhu, "field 'individualIconfontBangzhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.individual_hint, "field 'individualHint'");
    target.individualHint = Utils.castView(view, R.id.individual_hint, "field 'individualHint'", TextView.class);
    // The description names only a method, so no field receives this view; only its listener holds
    // on to it.
    view = Utils.findRequiredView(source, R.id.individual_recharge, "method 'recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.individual_my_order, "method 'individualMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.individualMyOrder();
      }
    });
  }

  /**
   * Only the eleven fields are nulled; the seven listeners and this.target stay, so unbind can run
   * repeatedly.
   */
  @Override public void unbind() {
    T target = this.target;
    target.individualSetting = null;
    target.individualPersonalInfo = null;
    target.individualStudentBinding = null;
    target.individualHeadImg = null;
    target.individualChange = null;
    target.individualHeadName = null;
    target.individualProdutOrder = null;
    target.myOrderNumber = null;
    target.individualAttention = null;
    target.individualIconfontBangzhu = null;
    target.individualHint = null;
  }
}
