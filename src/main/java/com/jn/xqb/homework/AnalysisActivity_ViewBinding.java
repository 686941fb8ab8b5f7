/*
 * Binds an AnalysisActivity's layout into its fields and sends two clicks to its methods, then
 * undoes all of it in unbind(). The constructor looks up each view by resource id under the source
 * view and casts it to the type of its field. A missing view or a view of the wrong type makes the
 * lookup fail, and the quoted description string names the field in the error. Two views also get
 * click listeners, and those views are kept in private fields so unbind() can detach the listeners
 * later. unbind() works once: it nulls every bound field, clears both listeners and drops the
 * target, so a second call throws.
 */
package com.jn.xqb.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.R;

public class AnalysisActivity_ViewBinding<T extends AnalysisActivity> implements Unbinder {
  /**
   * The object whose fields are filled in. It is null only after unbind(), and unbind() uses that
   * to detect a second call.
   */
  protected T target;

  /**
   * Holds the same view as target.back so that unbind() can still reach it to remove its click
   * listener after target.back has been nulled.
   */
  private View backView;

  /**
   * Kept for the same reason as backView, so that unbind() can detach the listener that calls
   * chooseSubject.
   */
  private View examHistoryTvView;

  /**
   * Must run on the UI thread. source is the root view searched for every id, usually the
   * activity's content view. Each lookup throws at once if its id is absent, so the target ends up
   * either fully bound or not bound at all.
   */
  @UiThread
  public AnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view serves as both a field and a click target, so it is fetched as a plain View first
    // and cast afterwards. The description string mentions both, so a missing view error points at
    // the field and the handler together.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    // Checks that the found view is a Button before assigning it. If the layout uses another
    // widget type for this id, binding fails here rather than with a ClassCastException later.
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    backView = view;
    // The debouncing listener drops taps that arrive before an earlier click has been handled, so
    // rapid repeated taps do not call goBack() more than once in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // For views without handlers, the find and the cast are done in a single call.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Unlike goBack(), chooseSubject() receives the clicked view.
    view = Utils.findRequiredView(source, R.id.exam_history_tv, "field 'examHistoryTv' and method 'chooseSubject'");
    target.examHistoryTv = Utils.castView(view, R.id.exam_history_tv, "field 'examHistoryTv'", TextView.class);
    examHistoryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, here the exam history TextView itself.
        target.chooseSubject(p0);
      }
    });
    // Every remaining field is bound by a single required lookup. Adding a field to the activity
    // needs a matching line here and a matching null assignment in unbind().
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.divider1 = Utils.findRequiredViewAsType(source, R.id.divider1, "field 'divider1'", ImageView.class);
    target.helpRecht = Utils.findRequiredViewAsType(source, R.id.help_recht, "field 'helpRecht'", ImageView.class);
    target.nosubmitCnt = Utils.findRequiredViewAsType(source, R.id.nosubmit_cnt, "field 'nosubmitCnt'", TextView.class);
    target.nosubmitAnaly = Utils.findRequiredViewAsType(source, R.id.nosubmit_analy, "field 'nosubmitAnaly'", TextView.class);
    target.totalwrongCnt = Utils.findRequiredViewAsType(source, R.id.totalwrong_cnt, "field 'totalwrongCnt'", TextView.class);
    target.totalwrong = Utils.findRequiredViewAsType(source, R.id.totalwrong, "field 'totalwrong'", TextView.class);
    target.totalInfo = Utils.findRequiredViewAsType(source, R.id.total_info, "field 'totalInfo'", TextView.class);
    target.totalQueInfo = Utils.findRequiredViewAsType(source, R.id.total_que_info, "field 'totalQueInfo'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.totalQue = Utils.findRequiredViewAsType(source, R.id.total_que, "field 'totalQue'", TextView.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'topContainer'", RelativeLayout.class);
    target.segmenttablayout = Utils.findRequiredViewAsType(source, R.id.segmenttablayout, "field 'segmenttablayout'", SegmentTabLayout.class);
    // The field name and the layout id differ: viewPager is looked up by chart_content. Renaming
    // either one means changing this lookup.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.chart_content, "field 'viewPager'", ViewPager.class);
    target.chartLayout = Utils.findRequiredViewAsType(source, R.id.chart_layout, "field 'chartLayout'", RelativeLayout.class);
    target.divider6 = Utils.findRequiredViewAsType(source, R.id.divider6, "field 'divider6'", ImageView.class);
    target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", ImageView.class);
    target.levelAnaTitle = Utils.findRequiredViewAsType(source, R.id.level_ana_title, "field 'levelAnaTitle'", TextView.class);
    target.divider3 = Utils.findRequiredViewAsType(source, R.id.divider3, "field 'divider3'", ImageView.class);
    target.excellentIcon = Utils.findRequiredViewAsType(source, R.id.excellent_icon, "field 'excellentIcon'", ImageView.class);
    target.excellentTxt = Utils.findRequiredViewAsType(source, R.id.excellent_txt, "field 'excellentTxt'", TextView.class);
    target.progressExcellent = Utils.findRequiredViewAsType(source, R.id.progress_excellent, "field 'progressExcellent'", ProgressBar.class);
    target.excellentAmount = Utils.findRequiredViewAsType(source, R.id.excellent_amount, "field 'excellentAmount'", TextView.class);
    target.excellentLayout = Utils.findRequiredViewAsType(source, R.id.excellent_layout, "field 'excellentLayout'", RelativeLayout.class);
    target.goodIcon = Utils.findRequiredViewAsType(source, R.id.good_icon, "field 'goodIcon'", ImageView.class);
    target.goodTxt = Utils.findRequiredViewAsType(source, R.id.good_txt, "field 'goodTxt'", TextView.class);
    target.progressGood = Utils.findRequiredViewAsType(source, R.id.progress_good, "field 'progressGood'", ProgressBar.class);
    target.goodAmount = Utils.findRequiredViewAsType(source, R.id.good_amount, "field 'goodAmount'", TextView.class);
    target.goodLayout = Utils.findRequiredViewAsType(source, R.id.good_layout, "field 'goodLayout'", RelativeLayout.class);
    target.standardIcon = Utils.findRequiredViewAsType(source, R.id.standard_icon, "field 'standardIcon'", ImageView.class);
    target.standardTxt = Utils.findRequiredViewAsType(source, R.id.standard_txt, "field 'standardTxt'", TextView.class);
    target.progressStandard = Utils.findRequiredViewAsType(source, R.id.progress_standard, "field 'progressStandard'", ProgressBar.class);
    target.standardAmount = Utils.findRequiredViewAsType(source, R.id.standard_amount, "field 'standardAmount'", TextView.class);
    target.standardLayout = Utils.findRequiredViewAsType(source, R.id.standard_layout, "field 'standardLayout'", RelativeLayout.class);
    target.nostandardIcon = Utils.findRequiredViewAsType(source, R.id.nostandard_icon, "field 'nostandardIcon'", ImageView.class);
    target.nostandardTxt = Utils.findRequiredViewAsType(source, R.id.nostandard_txt, "field 'nostandardTxt'", TextView.class);
    target.progressNostandard = Utils.findRequiredViewAsType(source, R.id.progress_nostandard, "field 'progressNostandard'", ProgressBar.class);
    target.nostandardAmount = Utils.findRequiredViewAsType(source, R.id.nostandard_amount, "field 'nostandardAmount'", TextView.class);
    target.nostandardLayout = Utils.findRequiredViewAsType(source, R.id.nostandard_layout, "field 'nostandardLayout'", RelativeLayout.class);
    target.nosubmitIcon = Utils.findRequiredViewAsType(source, R.id.nosubmit_icon, "field 'nosubmitIcon'", ImageView.class);
    target.nosubmitTxt = Utils.findRequiredViewAsType(source, R.id.nosubmit_txt, "field 'nosubmitTxt'", TextView.class);
    target.progressNosubmit = Utils.findRequiredViewAsType(source, R.id.progress_nosubmit, "field 'progressNosubmit'", ProgressBar.class);
    target.nosubmitAmount = Utils.findRequiredViewAsType(source, R.id.nosubmit_amount, "field 'nosubmitAmount'", TextView.class);
    target.nosubmitLayout = Utils.findRequiredViewAsType(source, R.id.nosubmit_layout, "field 'nosubmitLayout'", RelativeLayout.class);
    target.anaContent = Utils.findRequiredViewAsType(source, R.id.ana_content, "field 'anaContent'", LinearLayout.class);
    target.divider4 = Utils.findRequiredViewAsType(source, R.id.divider4, "field 'divider4'", ImageView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  /**
   * Releases everything the constructor set up. Call it once, when the activity's views are being
   * discarded.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so there is no silent double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to views it no longer shows. The
    // fields are cleared in the same order the constructor bound them.
    target.back = null;
    target.titleName = null;
    target.examHistoryTv = null;
    target.title = null;
    target.divider1 = null;
    target.helpRecht = null;
    target.nosubmitCnt = null;
    target.nosubmitAnaly = null;
    target.totalwrongCnt = null;
    target.totalwrong = null;
    target.totalInfo = null;
    target.totalQueInfo = null;
    target.total = null;
    target.totalQue = null;
    target.topContainer = null;
    target.segmenttablayout = null;
    target.viewPager = null;
    target.chartLayout = null;
    target.divider6 = null;
    target.divider2 = null;
    target.levelAnaTitle = null;
    target.divider3 = null;
    target.excellentIcon = null;
    target.excellentTxt = null;
    target.progressExcellent = null;
    target.excellentAmount = null;
    target.excellentLayout = null;
    target.goodIcon = null;
    target.goodTxt = null;
    target.progressGood = null;
    target.goodAmount = null;
    target.goodLayout = null;
    target.standardIcon = null;
    target.standardTxt = null;
    target.progressStandard = null;
    target.standardAmount = null;
    target.standardLayout = null;
    target.nostandardIcon = null;
    target.nostandardTxt = null;
    target.progressNostandard = null;
    target.nostandardAmount = null;
    target.nostandardLayout = null;
    target.nosubmitIcon = null;
    target.nosubmitTxt = null;
    target.progressNosubmit = null;
    target.nosubmitAmount = null;
    target.nosubmitLayout = null;
    target.anaContent = null;
    target.divider4 = null;
    target.multiStateView = null;

    // The listeners are anonymous classes that capture target, so removing them stops the views
    // from keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    examHistoryTvView.setOnClickListener(null);
    examHistoryTvView = null;

    // Cleared last because the steps above still use the local copy of target, and this is the
    // flag the guard checks on the next call.
    this.target = null;
  }
}
