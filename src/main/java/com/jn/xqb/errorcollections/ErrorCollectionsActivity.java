/*
 * Shows the error-question list for one homework of a subject, and lets the user pick other
 * homework by scan date from a calendar popup. On start it requests the latest homework for the
 * first bound student, fills the header and a RecyclerView of question rows, and moves a
 * MultiStateView between loading, error, empty and content. The calendar button fetches the term's
 * start and end dates and per-month homework counts, and disables days whose count is zero through
 * a decorator. Choosing a day requests that day's homework, which is either applied directly or
 * offered in a list dialog when there are several. The case id in tngCaseUuid and the adapter's
 * class id feed the web page that opens when a question row is tapped.
 */
package com.jn.xqb.errorcollections;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrenor.api.BaseApi;
import com.renrenor.api.GlobalVar;
import com.renrenor.api.ResResult;
import com.renrenor.api.action.InCorrect;
import com.renrenor.api.model.HwCalendarVo;
import com.renrenor.api.model.HwDateCnt;
import com.renrenor.api.model.HwErrorQueStaticListVo;
import com.renrenor.api.model.HwErrorQueStaticVo;
import com.renrenor.api.model.HwErrorStaticList;
import com.renrenor.api.model.HwMonth;
import com.renrenor.api.model.StudentDto;
import com.renrenor.www.common.T;
import com.renrenor.www.common.UtilDate;
import com.renrenor.www.widget.DialogFactory;
import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.activity.WebActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ErrorCollectionsActivity extends BaseActivity {
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.calendar)
    Button calendar;
    @BindView(R.id.error_name)
    TextView errorName;
    @BindView(R.id.error_time)
    TextView errorTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;

    /**
     * One adapter serves every homework shown; setDatas replaces all of its rows rather than
     * appending to them.
     */
    DataAdapter dataAdapter;
    /**
     * Issues every request in this screen, and is created in onCreate before loadData first needs
     * it.
     */
    InCorrect inCorrect;
    /**
     * Each request replaces this with a new loading dialog, and the callbacks dismiss whichever
     * dialog is current.
     */
    private Dialog loadingDialog;
    /**
     * Kept so that refreshSingleSubject can close the chooser once one of several homework entries
     * has been picked.
     */
    Dialog hwDayDialog;

    private View calendarLayout;
    private PopupWindow calendarWindow;
    private MaterialCalendarView calendarView;
    /**
     * Shared by initCalendar, which attaches it to the calendar, and refreshCalendarView, which
     * rewrites its day flags for each month shown.
     */
    private DisableDecorator disableDecorator;

    /**
     * Read once from the "kemuShort" intent extra and passed unchanged to every request and to the
     * answer page query.
     */
    String kemuShort;
    /**
     * Set by loadData and refreshSingleSubject from whichever homework is in the header, and read
     * by the row click handler, so tapping a row always opens the page for the homework currently
     * shown.
     */
    String tngCaseUuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Binding must come before any use of the annotated views, because the steps that follow
        // use recyclerview and the calendar button.
        ButterKnife.bind(this);

        inCorrect = new InCorrect(this);

        kemuShort = getIntent().getStringExtra("kemuShort");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        dataAdapter = new DataAdapter();
        recyclerview.setAdapter(dataAdapter);
        // The popup, calendar view and decorator are built once here and reused on every later
        // calendarClick, which assumes they already exist.
        initCalendar();
        loadData();
    }

    private void loadData() {
        // The loading state is shown while the request runs, the error state on failure, the empty
        // state when there are no errors and the content state when rows are listed. The error view
        // is wired to retry, so a failed load can be repeated by tapping it.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // Every request on this screen uses the first student in the bound list.
        final StudentDto studentDto = CApp.getIns().getUserDto().getBindStuList().get(0);
        inCorrect.getLatestHwErrorQueQuality(
                studentDto.getSchUuid(), CApp.getIns().schYearTermUuid,
                kemuShort, studentDto.getGuuid(), null, new ResResult<HwErrorStaticList>() {
                    @Override
                    public void succeed(HwErrorStaticList obj) {
                        // Only the first entry of the returned homework list is shown.
                        HwErrorQueStaticListVo hwErrorQueStaticListVo = obj.getHwStaticList().get(0);

                        errorName.setText(hwErrorQueStaticListVo.getTngCaseName());
                        errorTime.setText(hwErrorQueStaticListVo.getScanTimeStr());
                        tngCaseUuid = hwErrorQueStaticListVo.getTngCaseUuid();
                        // The calendar button is enabled here after a successful load;
                        // refreshSingleSubject disables it again while it swaps homework.
                        calendar.setEnabled(true);
                        if (hwErrorQueStaticListVo.getErrorList() == null ||
                                hwErrorQueStaticListVo.getErrorList().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            return;
                        }
                        dataAdapter.setDatas(hwErrorQueStaticListVo.getErrorList(), hwErrorQueStaticListVo.getClassUuid());
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }

                    @Override
                    public void fail(String error) {
                        T.show(ErrorCollectionsActivity.this, error);
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                });
    }

    private void initCalendar(){
        calendarLayout = View.inflate(this, R.layout.dialog_calendar, null);
        calendarView = (MaterialCalendarView) calendarLayout.findViewById(R.id.calendarView);
        calendarView.setSelectionColor(getResources().getColor(R.color.calendar_selected));
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        calendarView.setWeekDayLabels(weeks);
        // Month titles are formatted from the year and a two-digit month.
        calendarView.setTitleFormatter(new DateFormatTitleFormatter(new SimpleDateFormat("yyyy年MM月")));
        disableDecorator = new DisableDecorator();
        calendarView.addDecorator(disableDecorator);
        // The popup spans the full screen width and is only as tall as its calendar.
        calendarWindow = new PopupWindow(calendarLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        calendarWindow.setFocusable(true);
        calendarWindow.setOutsideTouchable(true);
        calendarWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // However the popup closes (a tap outside, back), the window's alpha is restored.
        calendarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        // A touch on the popup content that no child consumes restores the window alpha and closes
        // the popup.
        calendarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (calendarWindow != null && calendarWindow.isShowing()) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                    calendarWindow.dismiss();
                }
                // Returning false leaves the event unconsumed, so handling goes on as usual after
                // the popup is dismissed.
                return false;
            }
        });
    }

    /**
     * Fetches the term bounds and monthly homework counts, then configures and opens the calendar
     * popup. The month and date listeners are set again on each call, so they always work with the
     * newest response.
     */
    public void calendarClick(){
        loadingDialog = DialogFactory.createLoadingDialog(this);
        loadingDialog.show();
        final StudentDto studentDto = CApp.getIns().getUserDto().getBindStuList().get(0);
        inCorrect.getHwCalendar(CApp.getIns().schYearTermUuid, kemuShort, studentDto.getGuuid(), studentDto.getSchUuid(), new ResResult<HwCalendarVo>() {
            @Override
            public void succeed(final HwCalendarVo obj) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                Calendar calendar = Calendar.getInstance();
                // The term start and end times bound the range of selectable dates, and the view
                // then jumps to today's month.
                calendar.setTimeInMillis(obj.getSchoolterm().getSchTermDateStartDate());
                MaterialCalendarView.StateBuilder termDates = calendarView.state().edit().setMinimumDate(calendar);
                calendar.setTimeInMillis(obj.getSchoolterm().getSchTermDateEndDate());
                termDates.setMaximumDate(calendar).commit();
                calendarView.setCurrentDate(Calendar.getInstance());
                CalendarDay calendarDay = calendarView.getCurrentDate();

                // Opens the popup for the current month, with that month's days without homework
                // disabled.
                refreshCalendarView(calendarDay, obj.getHwMonthList());

                // Paging months fills the decorator from the same response, without a new request.
                calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                        refreshCalendarView(date, obj.getHwMonthList());
                    }
                });

                calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull final CalendarDay date, boolean selected) {
                        loadingDialog = DialogFactory.createLoadingDialog(ErrorCollectionsActivity.this);
                        loadingDialog.show();
                        String month, day;
                        // CalendarDay months are handled as zero-based here, so one is added and
                        // single digits are padded. Month index 2 and day 5 give "-03-05" after
                        // the year.
                        if ((date.getMonth() + 1) < 10) {
                            month = "0" + (date.getMonth() + 1);
                        } else {
                            month = (date.getMonth() + 1) + "";
                        }

                        if (date.getDay() < 10) {
                            day = "0" + date.getDay();
                        } else {
                            day = date.getDay() + "";
                        }
                        // The result is a yyyy-MM-dd string passed as the scan time filter;
                        // loadData passes null there to get the latest homework instead.
                        String scanTime = date.getYear() + "-" + month + "-" + day;
                        inCorrect.getLatestHwErrorQueQuality(
                                studentDto.getSchUuid(), CApp.getIns().schYearTermUuid,
                                kemuShort, studentDto.getGuuid(), scanTime, new ResResult<HwErrorStaticList>() {
                                    @Override
                                    public void succeed(HwErrorStaticList obj) {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        // Passes the whole list for that day, so one or several
                                        // homework entries can be handled.
                                        createHwDialog(obj.getHwStaticList(),date);
                                    }

                                    @Override
                                    public void fail(String error) {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        T.show(ErrorCollectionsActivity.this, error);
                                    }
                                });
                    }
                });
            }

            @Override
            public void fail(String error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                T.show(ErrorCollectionsActivity.this, error);
            }
        });
    }

    /**
     * Does nothing for a null list. A single entry is applied directly. Two or more open a dialog
     * listing each entry by case name, and tapping one applies it and closes the dialog.
     */
    private void createHwDialog(final List<HwErrorQueStaticListVo> datas,final CalendarDay date) {
        if (datas != null) {
            // The dialog title uses the first entry's scan time as yyyy-MM-dd, since every entry
            // in the list belongs to the selected day.
            String title = UtilDate.longToDateString(datas.get(0).getScanTime().getTime(), "yyyy-MM-dd");
            if (datas.size() == 1) {
                refreshSingleSubject(datas.get(0),date);
            } else {
                View hwDayListLayout = View.inflate(this, R.layout.list_time, null);
                ListView hwDayList = (ListView) hwDayListLayout.findViewById(R.id.listview);
                ListAdapter adapter = new ListAdapter();
                adapter.setDatas(datas);
                hwDayList.setAdapter(adapter);
                TextView hwDayTitle = (TextView) hwDayListLayout.findViewById(R.id.time);
                hwDayTitle.setText(title);
                hwDayDialog = DialogFactory.createDialog(hwDayListLayout, this);
                hwDayDialog.show();
                hwDayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        refreshSingleSubject(datas.get(position),date);
                    }
                });
            }
        }
    }

    /**
     * Puts one chosen homework into the header and list in place of the one shown before, and
     * closes the popup and any chooser dialog that is still open.
     */
    private void refreshSingleSubject(final HwErrorQueStaticListVo data,final CalendarDay calendarDay){
        // The calendar button is disabled only while this runs and is re-enabled on both the empty
        // and the content exits.
        calendar.setEnabled(false);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Retry reloads this chosen homework, not the latest one, so the error view is rebound
        // here.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSingleSubject(data,calendarDay);
            }
        });
        // Restores full alpha before dismissing, the same as the popup's touch handler does.
        if (calendarWindow != null && calendarWindow.isShowing()) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1.0f;
            getWindow().setAttributes(params);
            calendarWindow.dismiss();
        }
        if (hwDayDialog != null){
            hwDayDialog.dismiss();
        }
        errorName.setText(data.getTngCaseName());
        errorTime.setText(data.getScanTimeStr());
        // Updating this keeps row clicks pointed at the homework now shown.
        tngCaseUuid = data.getTngCaseUuid();
        if (data.getErrorList() == null || data.getErrorList().size() == 0){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            calendar.setEnabled(true);
            return;
        }
        dataAdapter.setDatas(data.getErrorList(),data.getClassUuid());
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        calendar.setEnabled(true);
    }

    /**
     * Loads the decorator with the flags for the given month, redraws the day decorations, dims
     * the activity window and shows the popup. It runs both when the popup first opens and on each
     * month change.
     */
    private void refreshCalendarView(CalendarDay date, List<HwMonth> hwMonthList) {
        // When the month has no HwMonth entry, resetData disables every day, so no date can be
        // picked in that month.
        int index = getCalendarIndex(date, hwMonthList);
        if (index >= 0) {
            disableDecorator.setDisableData(hwMonthList.get(index).getHwDateCntList());
        } else {
            disableDecorator.resetData();
        }
        calendarView.clearSelection();
        calendarView.invalidateDecorators();
        // The activity window is dimmed to 0.7 while the popup is shown; the popup's dismiss
        // listener sets alpha back to 1.0.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        // The popup drops down from the calendar button it was opened from.
        calendarWindow.showAsDropDown(calendar);
    }

    /**
     * Returns the index of the first HwMonth matching the day's year and month, or -1 when none
     * does. HwMonth months are compared as one-based, so a CalendarDay month of 2 matches an
     * HwMonth month of 3 in the same year.
     */
    private int getCalendarIndex(CalendarDay calendarDay, List<HwMonth> hwMonthList) {
        for (int i = 0; i < hwMonthList.size(); i++) {
            HwMonth hwMonth = hwMonthList.get(i);
            if (calendarDay.getYear() == hwMonth.getYear().intValue() && calendarDay.getMonth() == (hwMonth.getMonth().intValue() - 1)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Backs the RecyclerView with a private list of question entries and the class id that goes
     * with them; both are replaced together by setDatas.
     */
    private class DataAdapter extends RecyclerView.Adapter<DataAdapter.ErrorColleHolder> {
        List<HwErrorQueStaticVo> errQueList = new ArrayList<>();
        String classUuid;

        /**
         * The class id is stored with the rows because a row click puts it into the answer page
         * query.
         */
        public void setDatas(List<HwErrorQueStaticVo> datas, String classUuid) {
            this.classUuid = classUuid;
            errQueList.clear();
            // Copies the references from the given list into the adapter's own list, so later
            // changes to the caller's list don't alter the rows.
            errQueList.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public ErrorColleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.error_collection_details_item, null);
            // The inflated row goes through AutoUtils.autoSize before it is wrapped in a holder.
            AutoUtils.autoSize(view);
            return new ErrorColleHolder(view);
        }

        @Override
        public void onBindViewHolder(ErrorColleHolder errorHolder, int position) {
            final HwErrorQueStaticVo hwErrorQueStaticVo = errQueList.get(position);
            // Short or all-digit labels use the did view together with ddi and dti, and longer
            // labels that contain other characters use qid alone. "12" and "A" both take the first
            // branch, and "1(2)" takes the second.
            if (isNumeric(hwErrorQueStaticVo.getQueNumShow()) || hwErrorQueStaticVo.getQueNumShow().length() < 2) {
                errorHolder.ddi.setVisibility(View.VISIBLE);
                errorHolder.did.setVisibility(View.VISIBLE);
                errorHolder.dti.setVisibility(View.VISIBLE);
                errorHolder.qid.setVisibility(View.GONE);
                errorHolder.did.setText(hwErrorQueStaticVo.getQueNumShow());
            } else {
                errorHolder.ddi.setVisibility(View.GONE);
                errorHolder.did.setVisibility(View.GONE);
                errorHolder.dti.setVisibility(View.GONE);
                errorHolder.qid.setVisibility(View.VISIBLE);
                errorHolder.qid.setText(hwErrorQueStaticVo.getQueNumShow());
            }
            errorHolder.qtype.setText(hwErrorQueStaticVo.getQueTypeName());
            errorHolder.personScore.setText(hwErrorQueStaticVo.getStuQueScore());
            errorHolder.classScore.setText(hwErrorQueStaticVo.getQueScore());
            // Opens the answer page in WebActivity with the row's question id, the stored class
            // id, the current case id, the student, the school, the subject and the token added to
            // the base URL.
            errorHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    StudentDto studentDto = CApp.getIns().getUserDto().getBindStuList().get(0);
                    String stuUuid = studentDto.getGuuid();
                    String localQueUuid = hwErrorQueStaticVo.getLocalQueUuid();
                    String schUuid = CApp.getIns().getUserDto().getBindStuList().get(0).getSchUuid();
                    String access_token = BaseApi.SSO_TOKEN;
                    String queryPath = GlobalVar.WEB_URL_xqbAnswerInfo + "classUuid=" + classUuid + "&tngCaseUuid=" + tngCaseUuid + "&stuUuid="
                            + stuUuid + "&localQueUuid=" + localQueUuid + "&schUuid=" + schUuid + "&kemuShort=" + kemuShort + "&access_token=" + access_token;
                    Intent intent = new Intent(ErrorCollectionsActivity.this, WebActivity.class);
                    intent.putExtra("Path", queryPath);
                    // The page title is the case name shown in the header.
                    intent.putExtra("Title", errorName.getText().toString());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return errQueList.size();
        }


        /**
         * Holds the row's text views; onBindViewHolder shows either qid alone or the three views
         * ddi, did and dti, depending on the question label.
         */
        class ErrorColleHolder extends RecyclerView.ViewHolder {
            public TextView qid;
            public TextView ddi;
            public TextView did;
            public TextView dti;
            public TextView qtype;
            public TextView personScore;
            public TextView classScore;

            public ErrorColleHolder(View view) {
                super(view);
                //题号
                qid = (TextView) view.findViewById(R.id.item_qid);
                ddi = (TextView) view.findViewById(R.id.item_ddi);
                //题号数字
                did = (TextView) view.findViewById(R.id.item_did);
                dti = (TextView) view.findViewById(R.id.item_dti);
                //类型名字
                qtype = (TextView) view.findViewById(R.id.item_qtype);
                //学生得分
                personScore = (TextView) view.findViewById(R.id.item_personal_score);
                //班级得分
                classScore = (TextView) view.findViewById(R.id.item_class_score);
            }
        }
    }

    /**
     * Disables days in the calendar from a flag array indexed by day of month. It marks days only,
     * not months, so refreshCalendarView must reload it on every month change.
     */
    private class DisableDecorator implements DayViewDecorator {
        /**
         * Indexed directly by the day of the month, which runs from 1 to 31, so slot 0 is never
         * read through shouldDecorate.
         */
        private boolean[] disabledDays = new boolean[35];

        /**
         * Clears all flags, then disables day i+1 for each entry i whose count is zero. A list
         * whose counts are 2, 0 and 1 disables day 2 only, and days past the end of the list stay
         * enabled.
         */
        public void setDisableData(List<HwDateCnt> hwDateCntList) {
            resetDisableData();
            for (int i = 0; i < hwDateCntList.size(); i++) {
                int count = hwDateCntList.get(i).getCount();
                if (count == 0) {
                    disabledDays[i + 1] = true;
                }
            }
        }

        public void resetDisableData() {
            for (int i = 0; i < disabledDays.length; i++) {
                disabledDays[i] = false;
            }
        }

        /**
         * The opposite of resetDisableData: every day is marked disabled, which is used for months
         * with no homework entry.
         */
        public void resetData() {
            for (int i = 0; i < disabledDays.length; i++) {
                disabledDays[i] = true;
            }
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // A day is decorated, and so disabled, exactly when its flag is set.
            return disabledDays[day.getDay()];
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }

    /**
     * Lists several homework entries for one day by case name in the chooser dialog; list
     * positions match the data list, which is why item clicks index it directly.
     */
    private class ListAdapter extends BaseAdapter {
        List<HwErrorQueStaticListVo> hwErrorQueStaticListVoList = new ArrayList<>();

        public void setDatas(List<HwErrorQueStaticListVo> datas) {
            hwErrorQueStaticListVoList.clear();
            hwErrorQueStaticListVoList.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return hwErrorQueStaticListVoList.size();
        }

        @Override
        public Object getItem(int position) {
            return hwErrorQueStaticListVoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when no recycled view is offered; the text is set again on every
            // call.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.analysis_list_item, null);
            }
            TextView text = (TextView) convertView.findViewById(R.id.text);
            text.setText(hwErrorQueStaticListVoList.get(position).getTngCaseName());
            return convertView;
        }
    }

    /**
     * Bound by ButterKnife to the back button, which closes this screen.
     */
    @OnClick(R.id.back)
    public void goBack() {
        ErrorCollectionsActivity.this.finish();
    }

    /**
     * Bound by ButterKnife to the calendar button, which starts the calendar request and popup.
     */
    @OnClick(R.id.calendar)
    public void goCalendar() {
        calendarClick();
    }

    /**
     * 判断字符串是否全部由数字组成
     */
    public static boolean isNumeric(String str) {
        // Checks characters from the last one back to the first and returns true only if the index
        // drops below zero without meeting a non-digit. "12" gives true and "3a" gives false at
        // the first check.
        int i = str.length();
        do {
            --i;
            if (i < 0) {
                return true;
            }
        } while (Character.isDigit(str.charAt(i)));

        return false;
    }
}
