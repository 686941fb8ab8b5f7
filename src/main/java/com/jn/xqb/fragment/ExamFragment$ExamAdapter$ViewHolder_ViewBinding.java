/*
 * Fills one ExamAdapter row holder with its subject name, score, class and grade rank texts, the
 * two rank arrow images and the two placeholder texts. Each lookup searches only the row passed as
 * source and casts the result, so a row layout whose view has a different class fails at once. The
 * holder keeps these references so the row can be updated without searching it again.
 */
package com.jn.xqb.fragment;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.xqb.R;

/**
 * Binds the eight row views of ExamAdapter.ViewHolder. Every id must exist in the row layout, or
 * findRequiredView throws.
 */
public class ExamFragment$ExamAdapter$ViewHolder_ViewBinding<T extends ExamFragment.ExamAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder filled by the constructor; unbind nulls its fields but leaves this reference set.
   */
  protected T target;

  /**
   * source must be the inflated row, not the list, since every row carries the same ids.
   */
  public ExamFragment$ExamAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.exam_single_kemuName, "field 'examSingleKemuName'");
    target.examSingleKemuName = Utils.castView(view, R.id.exam_single_kemuName, "field 'examSingleKemuName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_single_examscore, "field 'examSingleExamscore'");
    target.examSingleExamscore = Utils.castView(view, R.id.exam_single_examscore, "field 'examSingleExamscore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_single_classranking, "field 'examSingleClassranking'");
    target.examSingleClassranking = Utils.castView(view, R.id.exam_single_classranking, "field 'examSingleClassranking'", TextView.class);
    // The rank arrows are ImageViews; castView throws if the layout uses another view class for
    // these ids.
    view = Utils.findRequiredView(source, R.id.exam_single_classranking_img, "field 'examSingleClassrankingImg'");
    target.examSingleClassrankingImg = Utils.castView(view, R.id.exam_single_classranking_img, "field 'examSingleClassrankingImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.exam_single_graderanking, "field 'examSingleGraderanking'");
    target.examSingleGraderanking = Utils.castView(view, R.id.exam_single_graderanking, "field 'examSingleGraderanking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_single_graderanking_img, "field 'examSingleGraderankingImg'");
    target.examSingleGraderankingImg = Utils.castView(view, R.id.exam_single_graderanking_img, "field 'examSingleGraderankingImg'", ImageView.class);
    // The two placeholder texts are bound as well, because getView switches them against the arrow
    // images.
    view = Utils.findRequiredView(source, R.id.exam_single_graderanking_tv, "field 'examSingleGraderankingTv'");
    target.examSingleGraderankingTv = Utils.castView(view, R.id.exam_single_graderanking_tv, "field 'examSingleGraderankingTv'", TextView.class);
    // The class-rank placeholder is bound after the grade-rank one; the order does not matter,
    // since each lookup is independent.
    view = Utils.findRequiredView(source, R.id.exam_single_classranking_tv, "field 'examSingleClassrankingTv'");
    target.examSingleClassrankingTv = Utils.castView(view, R.id.exam_single_classranking_tv, "field 'examSingleClassrankingTv'", TextView.class);
  }

  /**
   * Clears all eight fields; this list must mirror bind.
   */
  @Override public void unbind() {
    // There is no null check, so calling unbind twice simply clears the already-null fields again.
    T target = this.target;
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
