/*
 * Connects OrderDetailsActivity's annotated fields to the layout's views and its back button to
 * goBack, and undoes this in unbind. The constructor looks up each view by id and throws if it is
 * missing or of the wrong type, so the layout must contain every id listed. unbind clears the
 * fields and the back listener and can succeed only once.
 */
package com.jn.xqb.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jn.xqb.R;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener set on it.
   */
  private View backView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // The quoted text names the field in the error raised when the view is missing.
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.idSuccessImg = Utils.findRequiredViewAsType(source, R.id.id_success_img, "field 'idSuccessImg'", ImageView.class);
    target.idSuccessText = Utils.findRequiredViewAsType(source, R.id.id_success_text, "field 'idSuccessText'", TextView.class);
    target.idSuccessTime = Utils.findRequiredViewAsType(source, R.id.id_success_time, "field 'idSuccessTime'", TextView.class);
    target.idSemesterImg = Utils.findRequiredViewAsType(source, R.id.id_semester_img, "field 'idSemesterImg'", ImageView.class);
    target.idPeriodImg = Utils.findRequiredViewAsType(source, R.id.id_period_img, "field 'idPeriodImg'", ImageView.class);
    target.idPeriodText = Utils.findRequiredViewAsType(source, R.id.id_period_text, "field 'idPeriodText'", TextView.class);
    target.idPeriodTime = Utils.findRequiredViewAsType(source, R.id.id_period_time, "field 'idPeriodTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.orderNum = null;
    target.studentName = null;
    target.orderState = null;
    target.idSuccessImg = null;
    target.idSuccessText = null;
    target.idSuccessTime = null;
    target.idSemesterImg = null;
    target.idPeriodImg = null;
    target.idPeriodText = null;
    target.idPeriodTime = null;

    // Removing the listener stops the view from holding a reference to the activity through it.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
