package com.jn.xqb.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

public class ExamTransferTextDetails$$ViewBinder<T extends com.jn.xqb.activity.ExamTransferTextDetails> implements butterknife.ButterKnife.ViewBinder<T > {


  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the content view. The text names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'GoBack'");
    // castView fails if the view found is not the declared field type.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // A DebouncingOnClickListener filters rapid repeated taps, so GoBack is not called twice in
    // quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.GoBack();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_details_title, "field 'examDetailsTitle'");
    target.examDetailsTitle = finder.castView(view, R.id.exam_details_title, "field 'examDetailsTitle'");
    view = finder.findRequiredView(source, R.id.exam_details_kemuname, "field 'examDetailsKemuname'");
    target.examDetailsKemuname = finder.castView(view, R.id.exam_details_kemuname, "field 'examDetailsKemuname'");
    view = finder.findRequiredView(source, R.id.exam_details_score, "field 'examDetailsScore'");
    target.examDetailsScore = finder.castView(view, R.id.exam_details_score, "field 'examDetailsScore'");
    view = finder.findRequiredView(source, R.id.exam_details_err, "field 'examDetailsErr'");
    target.examDetailsErr = finder.castView(view, R.id.exam_details_err, "field 'examDetailsErr'");
    view = finder.findRequiredView(source, R.id.exam_details_class_average, "field 'examDetailsClassAverage'");
    target.examDetailsClassAverage = finder.castView(view, R.id.exam_details_class_average, "field 'examDetailsClassAverage'");
    view = finder.findRequiredView(source, R.id.exam_details_grade_average, "field 'examDetailsGradeAverage'");
    target.examDetailsGradeAverage = finder.castView(view, R.id.exam_details_grade_average, "field 'examDetailsGradeAverage'");
    view = finder.findRequiredView(source, R.id.exam_details_list, "field 'examDetailsList'");
    target.examDetailsList = finder.castView(view, R.id.exam_details_list, "field 'examDetailsList'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
  }

  @Override
  public void unbind(T target) {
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
