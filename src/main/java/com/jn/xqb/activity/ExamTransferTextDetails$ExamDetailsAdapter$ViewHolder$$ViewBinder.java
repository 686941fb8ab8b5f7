package com.jn.xqb.activity;

import android.view.View;

import com.jn.xqb.R;

public class ExamTransferTextDetails$ExamDetailsAdapter$ViewHolder$$ViewBinder<T extends com.jn.xqb.activity.ExamTransferTextDetails.ExamDetailsAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T > {


  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in topic_error_item_layout's row view, or the first bind of that row
    // throws.
    view = finder.findRequiredView(source, R.id.topic_error_question_no, "field 'topicErrorQuestionNo'");
    target.topicErrorQuestionNo = finder.castView(view, R.id.topic_error_question_no, "field 'topicErrorQuestionNo'");
    view = finder.findRequiredView(source, R.id.topic_error_question_type, "field 'topicErrorQuestionType'");
    target.topicErrorQuestionType = finder.castView(view, R.id.topic_error_question_type, "field 'topicErrorQuestionType'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.topic_error_question_scoreate, "field 'topicErrorQuestionScoreate'");
    target.topicErrorQuestionScoreate = finder.castView(view, R.id.topic_error_question_scoreate, "field 'topicErrorQuestionScoreate'");
  }

  @Override
  public void unbind(T target) {
    // Leaves the holder's fields null, so it must not be reused after unbind.
    target.topicErrorQuestionNo = null;
    target.topicErrorQuestionType = null;
    target.ratingBar = null;
    target.topicErrorQuestionScoreate = null;
  }
}
