package com.jn.xqb.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;
import com.jn.xqb.widget.CircleImageView;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.individual_setting, "field 'individualSetting' and method 'setting'");
    target.individualSetting = finder.castView(view, R.id.individual_setting, "field 'individualSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setting();
      }
    });
    view = finder.findRequiredView(source, R.id.individual_personal_info, "field 'individualPersonalInfo'");
    target.individualPersonalInfo = finder.castView(view, R.id.individual_personal_info, "field 'individualPersonalInfo'");
    view = finder.findRequiredView(source, R.id.individual_student_binding, "field 'individualStudentBinding' and method 'studentBinding'");
    target.individualStudentBinding = finder.castView(view, R.id.individual_student_binding, "field 'individualStudentBinding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.studentBinding();
      }
    });
    view = finder.findRequiredView(source, R.id.individual_head_img, "field 'individualHeadImg' and method 'headImg'");
    target.individualHeadImg = finder.castView(view, R.id.individual_head_img, "field 'individualHeadImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.headImg();
      }
    });
    view = finder.findRequiredView(source, R.id.individual_change, "field 'individualChange' and method 'change'");
    target.individualChange = finder.castView(view, R.id.individual_change, "field 'individualChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.change(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.individual_head_name, "field 'individualHeadName'");
    target.individualHeadName = finder.castView(view, R.id.individual_head_name, "field 'individualHeadName'");
    view = finder.findRequiredView(source, R.id.individual_produt_order, "field 'individualProdutOrder' and method 'produtOrder'");
    target.individualProdutOrder = finder.castView(view, R.id.individual_produt_order, "field 'individualProdutOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.produtOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.my_order_number, "field 'myOrderNumber'");
    target.myOrderNumber = finder.castView(view, R.id.my_order_number, "field 'myOrderNumber'");
    view = finder.findRequiredView(source, R.id.individual_attention, "field 'individualAttention'");
    target.individualAttention = finder.castView(view, R.id.individual_attention, "field 'individualAttention'");
    view = finder.findRequiredView(source, R.id.individual_iconfont_bangzhu, "field 'individualIconfontBangzhu'");
    target.individualIconfontBangzhu = finder.castView(view, R.id.individual_iconfont_bangzhu, "field 'individualIconfontBangzhu'");
    view = finder.findRequiredView(source, R.id.individual_hint, "field 'individualHint'");
    target.individualHint = finder.castView(view, R.id.individual_hint, "field 'individualHint'");
    view = finder.findRequiredView(source, R.id.individual_recharge, "method 'recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recharge();
      }
    });
    view = finder.findRequiredView(source, R.id.individual_my_order, "method 'individualMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.individualMyOrder();
      }
    });
  }

  @Override public void unbind(T target) {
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
