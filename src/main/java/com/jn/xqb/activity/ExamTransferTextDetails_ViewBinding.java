/*
 * Binds the ExamTransferTextDetails header, score views, list and state view from the activity's
 * view, and wires back taps to goBack. The constructor must see a fully inflated content view, and
 * unbind clears each field that the constructor set.
 */
package com.jn.xqb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jn.xqb.R;
import com.renrenor.www.widget.MultiStateView;

/**
 * T may be the activity or a subclass; fields are assigned through it, so they must not be
 * private.
 */
public class ExamTransferTextDetails_ViewBinding<T extends com.jn.xqb.activity.ExamTransferTextDetails> implements Unbinder {
  /**
   * Kept for unbind, which clears the fields on this same target.
   */
  protected T target;



  /**
   * Called with the target and the root view to search; all nine fields are set before it returns,
   * or it throws.
   */
  public ExamTransferTextDetails_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if the id is missing from the content view. The text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    // castView fails if the view found is not the declared field type.
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    // A DebouncingOnClickListener filters rapid repeated taps, so goBack is not called twice in
    // quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // goBack runs on the main thread as a normal click callback.
          target.goBack();
        }
      });
    // The next six lookups each expect a TextView.
    view = Utils.findRequiredView(source, R.id.exam_details_title, "field 'examDetailsTitle'");
    target.examDetailsTitle = Utils.castView(view, R.id.exam_details_title, "field 'examDetailsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_details_kemuname, "field 'examDetailsKemuname'");
    target.examDetailsKemuname = Utils.castView(view, R.id.exam_details_kemuname, "field 'examDetailsKemuname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_details_score, "field 'examDetailsScore'");
    target.examDetailsScore = Utils.castView(view, R.id.exam_details_score, "field 'examDetailsScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_details_err, "field 'examDetailsErr'");
    target.examDetailsErr = Utils.castView(view, R.id.exam_details_err, "field 'examDetailsErr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_details_class_average, "field 'examDetailsClassAverage'");
    target.examDetailsClassAverage = Utils.castView(view, R.id.exam_details_class_average, "field 'examDetailsClassAverage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_details_grade_average, "field 'examDetailsGradeAverage'");
    target.examDetailsGradeAverage = Utils.castView(view, R.id.exam_details_grade_average, "field 'examDetailsGradeAverage'", TextView.class);
    // The view must be a ListView; a RecyclerView or any other AbsListView subclass under this id
    // fails the cast.
    view = Utils.findRequiredView(source, R.id.exam_details_list, "field 'examDetailsList'");
    target.examDetailsList = Utils.castView(view, R.id.exam_details_list, "field 'examDetailsList'", ListView.class);
    // multiStateView is the last required view; a layout without it throws after the earlier
    // fields are already set.
    view = Utils.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = Utils.castView(view, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override public void unbind() {
    // Clearing the fields does not null this.target, so a second unbind just repeats the nulling.
    T target = this.target;
    // After unbind every field is null. Code that runs later, such as a late callback, must not
    // touch these views.
    target.back = null;
    target.examDetailsTitle = null;
    target.examDetailsKemuname = null;
    target.examDetailsScore = null;
    target.examDetailsErr = null;
    target.examDetailsClassAverage = null;
    target.examDetailsGradeAverage = null;
    target.examDetailsList = null;
    target.multiStateView = null;
  }
}
