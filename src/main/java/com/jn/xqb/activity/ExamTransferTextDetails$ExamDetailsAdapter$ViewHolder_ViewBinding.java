/*
 * ButterKnife binder for a row of the exam details list: it fills four row fields (question
 * number, type, rating bar and score rate) from the row's view, and unbind clears them.
 */
package com.jn.xqb.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.xqb.R;

/**
 * T is bound to the nested ViewHolder type, so the row fields must be visible from this package.
 */
public class ExamTransferTextDetails$ExamDetailsAdapter$ViewHolder_ViewBinding<T extends com.jn.xqb.activity.ExamTransferTextDetails.ExamDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;



  public ExamTransferTextDetails$ExamDetailsAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // Each id must exist in topic_error_details_item_layout's row view, or the first bind of that row
    // throws.
    view = Utils.findRequiredView(source, R.id.topic_error_question_no, "field 'topicErrorQuestionNo'");
    // Each field is cast to its declared type right after the lookup, so a wrong widget fails here
    // rather than at first use.
    target.topicErrorQuestionNo = Utils.castView(view, R.id.topic_error_question_no, "field 'topicErrorQuestionNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topic_error_question_type, "field 'topicErrorQuestionType'");
    target.topicErrorQuestionType = Utils.castView(view, R.id.topic_error_question_type, "field 'topicErrorQuestionType'", TextView.class);
    // The view is cast to RatingBar; a different widget type under this id fails the cast.
    view = Utils.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = Utils.castView(view, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.topic_error_question_scoreate, "field 'topicErrorQuestionScoreate'");
    target.topicErrorQuestionScoreate = Utils.castView(view, R.id.topic_error_question_scoreate, "field 'topicErrorQuestionScoreate'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Leaves the holder's fields null, so it must not be reused after unbind.
    target.topicErrorQuestionNo = null;
    target.topicErrorQuestionType = null;
    target.ratingBar = null;
    target.topicErrorQuestionScoreate = null;
  }
}
