/*
 * Binds the history page's back button, state view, history list, pager and page indicator from
 * the activity's view, and sends back taps to goBack; unbind clears all five fields.
 */
package com.jn.xqb.activity;

import android.view.View;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ListView;
import com.renrenor.www.widget.MultiStateView;
import com.renrenor.www.viewpagerindicator.CirclePageIndicator;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * ButterKnife finds this binder by the target class name plus "_ViewBinding", so the name has to
 * follow the activity's name.
 */
public class ExamTransferTextHistory_ViewBinding<T extends ExamTransferTextHistory> implements Unbinder {
  /**
   * Kept so that unbind clears the fields on the same activity instance.
   */
  protected T target;

  /**
   * The fields must be package-visible on the activity, since they are assigned directly here.
   */
  public ExamTransferTextHistory_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredView fails with an exception if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    // If the view is not a Button, castView throws and no listener is set.
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    // Debounced so rapid repeated taps do not call goBack more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // multiStateView and examHistoryList follow; each id must be in the activity's layout.
    view = Utils.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = Utils.castView(view, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.exam_history_list, "field 'examHistoryList'");
    target.examHistoryList = Utils.castView(view, R.id.exam_history_list, "field 'examHistoryList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = Utils.castView(view, R.id.pager, "field 'pager'", ViewPager.class);
    // The indicator must be a CirclePageIndicator from the project's widget package.
    view = Utils.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = Utils.castView(view, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  /**
   * Clears the view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind() {
    // this.target is not cleared, so unbind can run twice without error.
    T target = this.target;
    target.back = null;
    target.multiStateView = null;
    target.examHistoryList = null;
    target.pager = null;
    target.indicator = null;
  }
}
