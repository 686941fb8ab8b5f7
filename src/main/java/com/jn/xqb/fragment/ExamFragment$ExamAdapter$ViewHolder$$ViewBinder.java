package com.jn.xqb.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jn.xqb.R;

/**
 * Binds the eight row views of ExamAdapter.ViewHolder. Every id must exist in the row layout, or
 * findRequiredView throws.
 */
public class ExamFragment$ExamAdapter$ViewHolder$$ViewBinder<T extends ExamFragment.ExamAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exam_single_kemuName, "field 'examSingleKemuName'");
    target.examSingleKemuName = finder.castView(view, R.id.exam_single_kemuName, "field 'examSingleKemuName'");
    view = finder.findRequiredView(source, R.id.exam_single_examscore, "field 'examSingleExamscore'");
    target.examSingleExamscore = finder.castView(view, R.id.exam_single_examscore, "field 'examSingleExamscore'");
    view = finder.findRequiredView(source, R.id.exam_single_classranking, "field 'examSingleClassranking'");
    target.examSingleClassranking = finder.castView(view, R.id.exam_single_classranking, "field 'examSingleClassranking'");
    view = finder.findRequiredView(source, R.id.exam_single_classranking_img, "field 'examSingleClassrankingImg'");
    target.examSingleClassrankingImg = finder.castView(view, R.id.exam_single_classranking_img, "field 'examSingleClassrankingImg'");
    view = finder.findRequiredView(source, R.id.exam_single_graderanking, "field 'examSingleGraderanking'");
    target.examSingleGraderanking = finder.castView(view, R.id.exam_single_graderanking, "field 'examSingleGraderanking'");
    view = finder.findRequiredView(source, R.id.exam_single_graderanking_img, "field 'examSingleGraderankingImg'");
    target.examSingleGraderankingImg = finder.castView(view, R.id.exam_single_graderanking_img, "field 'examSingleGraderankingImg'");
    // The two placeholder texts are bound as well, because getView switches them against the arrow
    // images.
    view = finder.findRequiredView(source, R.id.exam_single_graderanking_tv, "field 'examSingleGraderankingTv'");
    target.examSingleGraderankingTv = finder.castView(view, R.id.exam_single_graderanking_tv, "field 'examSingleGraderankingTv'");
    view = finder.findRequiredView(source, R.id.exam_single_classranking_tv, "field 'examSingleClassrankingTv'");
    target.examSingleClassrankingTv = finder.castView(view, R.id.exam_single_classranking_tv, "field 'examSingleClassrankingTv'");
  }

  /**
   * Clears all eight fields; this list must mirror bind.
   */
  @Override public void unbind(T target) {
    target.examSingleKemuName = null;
    target.examSingleExamscore = null;
    target.examSingleClassranking = null;
    target.examSingleClassrankingImg = null;
    target.examSingleGraderanking = null;
    target.examSingleGraderankingImg = null;
    target.examSingleGraderankingTv = null;
    target.examSingleClassrankingTv = null;
  }
}
