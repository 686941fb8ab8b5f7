/*
 * Binds ExamTransferTextDetails' two buttons, eight text views, tab layout, pager and state view
 * from the root view, and routes back clicks to goBack. Every lookup is required, so a missing id
 * or wrong view type stops construction with an exception naming the field. unbind nulls every
 * field, then detaches the back listener, then clears the target, so any later unbind throws.
 */
package com.jn.xqb.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.R;

public class ExamTransferTextDetails_ViewBinding<T extends ExamTransferTextDetails> implements Unbinder {
  protected T target;

  /**
   * Holds the back view apart from target.back so its listener can be detached after that field is
   * cleared.
   */
  private View backView;

  @UiThread
  public ExamTransferTextDetails_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current one has been handled
    // on the main thread, so a quick double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.examDetailsTitle = Utils.findRequiredViewAsType(source, R.id.exam_details_title, "field 'examDetailsTitle'", TextView.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", Button.class);
    target.examDetailsKemuname = Utils.findRequiredViewAsType(source, R.id.exam_details_kemuname, "field 'examDetailsKemuname'", TextView.class);
    target.examDetailsScore = Utils.findRequiredViewAsType(source, R.id.exam_details_score, "field 'examDetailsScore'", TextView.class);
    target.examDetailsErr = Utils.findRequiredViewAsType(source, R.id.exam_details_err, "field 'examDetailsErr'", TextView.class);
    target.examDetailsClassAverage = Utils.findRequiredViewAsType(source, R.id.exam_details_class_average, "field 'examDetailsClassAverage'", TextView.class);
    target.fen = Utils.findRequiredViewAsType(source, R.id.fen, "field 'fen'", TextView.class);
    target.examDetailsGradeAverage = Utils.findRequiredViewAsType(source, R.id.exam_details_grade_average, "field 'examDetailsGradeAverage'", TextView.class);
    target.fen1 = Utils.findRequiredViewAsType(source, R.id.fen1, "field 'fen1'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked first, so a repeated unbind fails with a clear message before touching any view
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.examDetailsTitle = null;
    target.calendar = null;
    target.examDetailsKemuname = null;
    target.examDetailsScore = null;
    target.examDetailsErr = null;
    target.examDetailsClassAverage = null;
    target.fen = null;
    target.examDetailsGradeAverage = null;
    target.fen1 = null;
    target.mTabLayout = null;
    target.viewPager = null;
    target.multiStateView = null;

    // Removing the listener drops the anonymous class's hold on target, which the button would
    // otherwise keep reachable.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
