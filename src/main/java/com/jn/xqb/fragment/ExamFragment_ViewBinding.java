/*
 * Binds ExamFragment's summary views, list, state view and scroll container, and makes the history
 * text act as a debounced button. The summary covers the class and grade averages, examStucnt,
 * examScoreex and, for class and grade each, a rank text, an arrow image and a compare text.
 * Lookups run top to bottom and each result is narrowed with castView, so the first missing or
 * mistyped id stops binding and leaves every later field null. The history tap is the only
 * behaviour wired here; everything else is only stored.
 */
package com.jn.xqb.fragment;

import android.view.View;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.jn.xqb.widget.CustomParallaxScrollView;
import com.renrenor.www.widget.MultiStateView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.jn.xqb.R;

/**
 * Binds ExamFragment's fields to views found by id in the source view. findRequiredView throws if
 * an id is absent, and the description string names the field in that error.
 */
public class ExamFragment_ViewBinding<T extends com.jn.xqb.fragment.ExamFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind reaches its fields through this reference and never clears
   * it.
   */
  protected T target;

  /**
   * source is searched for every id, so it must be the root that contains the whole exam layout,
   * including the list and the scroll view.
   */
  public ExamFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // exam_history_tv gets both the field and the click handler. The debouncing listener ignores
    // further taps until the current one has been handled, so one burst of taps opens the history
    // screen once.
    view = Utils.findRequiredView(source, R.id.exam_history_tv, "field 'examHistoryTv' and method 'setExamHistoryTv'");
    target.examHistoryTv = Utils.castView(view, R.id.exam_history_tv, "field 'examHistoryTv'", TextView.class);
    // The listener is an anonymous class reading the final target, so it holds a reference to the
    // fragment for as long as the view holds the listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setExamHistoryTv();
        }
      });
    view = Utils.findRequiredView(source, R.id.exam_history_title, "field 'examHistoryTitle'");
    target.examHistoryTitle = Utils.castView(view, R.id.exam_history_title, "field 'examHistoryTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_class_average, "field 'examClassAverage'");
    target.examClassAverage = Utils.castView(view, R.id.exam_class_average, "field 'examClassAverage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_grade_average, "field 'examGradeAverage'");
    target.examGradeAverage = Utils.castView(view, R.id.exam_grade_average, "field 'examGradeAverage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_stucnt, "field 'examStucnt'");
    target.examStucnt = Utils.castView(view, R.id.exam_stucnt, "field 'examStucnt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_scoreex, "field 'examScoreex'");
    target.examScoreex = Utils.castView(view, R.id.exam_scoreex, "field 'examScoreex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_classranking, "field 'examClassranking'");
    target.examClassranking = Utils.castView(view, R.id.exam_classranking, "field 'examClassranking'", TextView.class);
    // The rank images are ImageViews while their neighbours are TextViews; castView checks each
    // type separately.
    view = Utils.findRequiredView(source, R.id.exam_classranking_img, "field 'examClassrankingImg'");
    target.examClassrankingImg = Utils.castView(view, R.id.exam_classranking_img, "field 'examClassrankingImg'", ImageView.class);
    // The compare texts pair with the rank texts above them; both are plain TextViews.
    view = Utils.findRequiredView(source, R.id.exam_classranking_compare, "field 'examClassrankingCompare'");
    target.examClassrankingCompare = Utils.castView(view, R.id.exam_classranking_compare, "field 'examClassrankingCompare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_graderanking, "field 'examGraderanking'");
    target.examGraderanking = Utils.castView(view, R.id.exam_graderanking, "field 'examGraderanking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_graderanking_img, "field 'examGraderankingImg'");
    target.examGraderankingImg = Utils.castView(view, R.id.exam_graderanking_img, "field 'examGraderankingImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.exam_graderanking_compare, "field 'examGraderankingCompare'");
    target.examGraderankingCompare = Utils.castView(view, R.id.exam_graderanking_compare, "field 'examGraderankingCompare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = Utils.castView(view, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.exam_list, "field 'examList'");
    target.examList = Utils.castView(view, R.id.exam_list, "field 'examList'", ListView.class);
    // scrollView is the project's own CustomParallaxScrollView, so the layout must declare that
    // class for this id.
    view = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = Utils.castView(view, R.id.scrollView, "field 'scrollView'", CustomParallaxScrollView.class);
  }

  /**
   * Nulls every field bound above. Fields added to bind must be added here too, and any code that
   * reaches them after unbind sees null.
   */
  @Override public void unbind() {
    // Running unbind twice is harmless here: there is no check, and this.target is not cleared.
    T target = this.target;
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
