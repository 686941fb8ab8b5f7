package com.jn.xqb.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jn.xqb.R;

/**
 * Looked up by name for the row ViewHolder; ViewHolder's constructor binds it to each newly
 * inflated row.
 */
public class ExamTransferTextHistory$ExamHistoryAdapter$ViewHolder$$ViewBinder<T extends ExamTransferTextHistory.ExamHistoryAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every row field is required, so the row layout must contain all six ids or binding throws.
    View view;
    view = finder.findRequiredView(source, R.id.exam_history_day, "field 'examHistoryDay'");
    target.examHistoryDay = finder.castView(view, R.id.exam_history_day, "field 'examHistoryDay'");
    view = finder.findRequiredView(source, R.id.exam_history_year, "field 'examHistoryYear'");
    target.examHistoryYear = finder.castView(view, R.id.exam_history_year, "field 'examHistoryYear'");
    view = finder.findRequiredView(source, R.id.exam_history_name, "field 'examHistoryName'");
    target.examHistoryName = finder.castView(view, R.id.exam_history_name, "field 'examHistoryName'");
    view = finder.findRequiredView(source, R.id.exam_history_stucnt, "field 'examHistoryStucnt'");
    target.examHistoryStucnt = finder.castView(view, R.id.exam_history_stucnt, "field 'examHistoryStucnt'");
    view = finder.findRequiredView(source, R.id.exam_history_avgscore, "field 'examHistoryAvgscore'");
    target.examHistoryAvgscore = finder.castView(view, R.id.exam_history_avgscore, "field 'examHistoryAvgscore'");
    view = finder.findRequiredView(source, R.id.exam_history_ranking, "field 'examHistoryRanking'");
    target.examHistoryRanking = finder.castView(view, R.id.exam_history_ranking, "field 'examHistoryRanking'");
  }

  /**
   * Drops the row's view references.
   */
  @Override
  public void unbind(T target) {
    target.examHistoryDay = null;
    target.examHistoryYear = null;
    target.examHistoryName = null;
    target.examHistoryStucnt = null;
    target.examHistoryAvgscore = null;
    target.examHistoryRanking = null;
  }
}
