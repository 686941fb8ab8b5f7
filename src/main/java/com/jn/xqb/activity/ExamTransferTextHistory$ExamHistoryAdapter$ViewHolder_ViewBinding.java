/*
 * Fills six TextView fields of a history row from that row's view and clears them in unbind. The
 * constructor sets no listeners on the row.
 */
package com.jn.xqb.activity;

import android.view.View;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.xqb.R;

/**
 * Looked up by name for the row ViewHolder; ViewHolder's constructor binds it to each newly
 * inflated row.
 */
public class ExamTransferTextHistory$ExamHistoryAdapter$ViewHolder_ViewBinding<T extends ExamTransferTextHistory.ExamHistoryAdapter.ViewHolder> implements Unbinder {
  /**
   * Saved for unbind; it refers to the same holder that the constructor filled.
   */
  protected T target;

  /**
   * source is the row's root view; the ids are searched under it, not in the whole screen.
   */
  public ExamTransferTextHistory$ExamHistoryAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;
    // Every row field is required, so the row layout must contain all six ids or binding throws.
    View view;
    // Fields are bound in order; if one id is missing, the fields before it are already set when
    // the exception is thrown.
    view = Utils.findRequiredView(source, R.id.exam_history_day, "field 'examHistoryDay'");
    target.examHistoryDay = Utils.castView(view, R.id.exam_history_day, "field 'examHistoryDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_history_year, "field 'examHistoryYear'");
    target.examHistoryYear = Utils.castView(view, R.id.exam_history_year, "field 'examHistoryYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_history_name, "field 'examHistoryName'");
    target.examHistoryName = Utils.castView(view, R.id.exam_history_name, "field 'examHistoryName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_history_stucnt, "field 'examHistoryStucnt'");
    target.examHistoryStucnt = Utils.castView(view, R.id.exam_history_stucnt, "field 'examHistoryStucnt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_history_avgscore, "field 'examHistoryAvgscore'");
    target.examHistoryAvgscore = Utils.castView(view, R.id.exam_history_avgscore, "field 'examHistoryAvgscore'", TextView.class);
    // Every field is a TextView, ranking included.
    view = Utils.findRequiredView(source, R.id.exam_history_ranking, "field 'examHistoryRanking'");
    target.examHistoryRanking = Utils.castView(view, R.id.exam_history_ranking, "field 'examHistoryRanking'", TextView.class);
  }

  /**
   * Drops the row's view references.
   */
  @Override public void unbind() {
    // this.target stays set, so calling unbind twice only nulls the fields again.
    T target = this.target;
    target.examHistoryDay = null;
    target.examHistoryYear = null;
    target.examHistoryName = null;
    target.examHistoryStucnt = null;
    target.examHistoryAvgscore = null;
    target.examHistoryRanking = null;
  }
}
