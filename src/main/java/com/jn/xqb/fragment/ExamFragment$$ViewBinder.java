package com.jn.xqb.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * Binds ExamFragment's fields to views found by id in the source view. findRequiredView throws if
 * an id is absent, and the description string names the field in that error.
 */
public class ExamFragment$$ViewBinder<T extends com.jn.xqb.fragment.ExamFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // exam_history_tv gets both the field and the click handler. The debouncing listener ignores
    // further taps until the current one has been handled, so one burst of taps opens the history
    // screen once.
    view = finder.findRequiredView(source, R.id.exam_history_tv, "field 'examHistoryTv' and method 'setExamHistoryTv'");
    target.examHistoryTv = finder.castView(view, R.id.exam_history_tv, "field 'examHistoryTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setExamHistoryTv();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_history_title, "field 'examHistoryTitle'");
    target.examHistoryTitle = finder.castView(view, R.id.exam_history_title, "field 'examHistoryTitle'");
    view = finder.findRequiredView(source, R.id.exam_class_average, "field 'examClassAverage'");
    target.examClassAverage = finder.castView(view, R.id.exam_class_average, "field 'examClassAverage'");
    view = finder.findRequiredView(source, R.id.exam_grade_average, "field 'examGradeAverage'");
    target.examGradeAverage = finder.castView(view, R.id.exam_grade_average, "field 'examGradeAverage'");
    view = finder.findRequiredView(source, R.id.exam_stucnt, "field 'examStucnt'");
    target.examStucnt = finder.castView(view, R.id.exam_stucnt, "field 'examStucnt'");
    view = finder.findRequiredView(source, R.id.exam_scoreex, "field 'examScoreex'");
    target.examScoreex = finder.castView(view, R.id.exam_scoreex, "field 'examScoreex'");
    view = finder.findRequiredView(source, R.id.exam_classranking, "field 'examClassranking'");
    target.examClassranking = finder.castView(view, R.id.exam_classranking, "field 'examClassranking'");
    view = finder.findRequiredView(source, R.id.exam_classranking_img, "field 'examClassrankingImg'");
    target.examClassrankingImg = finder.castView(view, R.id.exam_classranking_img, "field 'examClassrankingImg'");
    view = finder.findRequiredView(source, R.id.exam_classranking_compare, "field 'examClassrankingCompare'");
    target.examClassrankingCompare = finder.castView(view, R.id.exam_classranking_compare, "field 'examClassrankingCompare'");
    view = finder.findRequiredView(source, R.id.exam_graderanking, "field 'examGraderanking'");
    target.examGraderanking = finder.castView(view, R.id.exam_graderanking, "field 'examGraderanking'");
    view = finder.findRequiredView(source, R.id.exam_graderanking_img, "field 'examGraderankingImg'");
    target.examGraderankingImg = finder.castView(view, R.id.exam_graderanking_img, "field 'examGraderankingImg'");
    view = finder.findRequiredView(source, R.id.exam_graderanking_compare, "field 'examGraderankingCompare'");
    target.examGraderankingCompare = finder.castView(view, R.id.exam_graderanking_compare, "field 'examGraderankingCompare'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.exam_list, "field 'examList'");
    target.examList = finder.castView(view, R.id.exam_list, "field 'examList'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Nulls every field bound above. Fields added to bind must be added here too, and any code that
   * reaches them after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.examHistoryTv = null;
    target.examHistoryTitle = null;
    target.examClassAverage = null;
    target.examGradeAverage = null;
    target.examStucnt = null;
    target.examScoreex = null;
    target.examClassranking = null;
    target.examClassrankingImg = null;
    target.examClassrankingCompare = null;
    target.examGraderanking = null;
    target.examGraderankingImg = null;
    target.examGraderankingCompare = null;
    target.multiStateView = null;
    target.examList = null;
    target.scrollView = null;
  }
}
