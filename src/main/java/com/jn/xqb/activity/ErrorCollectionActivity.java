/*
 * Shows one student's wrong-answer questions for a homework job, with one tab per subject and a
 * popup calendar for picking another day. loadData fetches the latest homework of every subject
 * for the student currently selected in CApp, builds the tabs and fills the RecyclerView through
 * DataAdapter. Picking a tab or a calendar day then queries by subject short code and scan date
 * and loads that job's detail. The shown day is kept as a Calendar in the tag of titleName and the
 * current subject in kemuShort; the tab listener, the popup and every by-date request read both.
 * calendarBtn stays disabled while a list request is running.
 */
package com.jn.xqb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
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

import com.jn.api.HomeWorkApi;
import com.jn.api.ResponseResult;
import com.jn.modle.HwCalendarVo;
import com.jn.modle.HwDateCnt;
import com.jn.modle.HwDetailVo;
import com.jn.modle.HwKemuQualityLvlVo;
import com.jn.modle.HwMonth;
import com.jn.modle.HwQualityLvlVo;
import com.jn.modle.HwStuJobErrorQue;
import com.jn.modle.StudentEx;
import com.jn.modle.SubjectPdtAuthority;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.renrenor.www.common.Common;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.common.UtilDate;
import com.renrenor.www.widget.DialogFactory;
import com.renrenor.www.widget.MultiStateView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ErrorCollectionActivity extends BaseFragmentActivity {

    @BindView(R.id.calendar)
    Button calendarBtn;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.recyclerview_content)
    RecyclerView recyclerView;
    /**
     * Reflects the state of the first, whole-page load; multiStateViewChild below reflects only
     * the question list that tab and date changes reload.
     */
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.multi_state_view_child)
    MultiStateView multiStateViewChild;
    /**
     * Its text is the shown day and its tag holds that day as a Calendar; the tab listener and
     * calendarClick cast the tag back, so only a Calendar may be stored there.
     */
    @BindView(R.id.title_name)
    TextView titleName;

    DataAdapter dataAdapter;
    String kemuShort;
    HomeWorkApi homeWorkApi;


    private View calendarLayout;
    private MaterialCalendarView calendarView;
    /**
     * Per-day disable flags for the month shown in the popup, rewritten by refreshCalendarView on
     * each open or month change.
     */
    private DisableDecorator disableDecorator;
    /**
     * Built once in initCalendar and reused for every opening of the calendar.
     */
    private PopupWindow calendarWindow;

    /**
     * The pick-a-job dialog opened by createHwDialog when a day has several jobs; kept so
     * refreshSingleSubject can close it once a job with errors is shown.
     */
    Dialog hwDayDialog;
    /**
     * Replaced by each calendar or date request; its callbacks dismiss whichever dialog the field
     * holds at that moment.
     */
    Dialog loadingDialog;

    /**
     * Index into the subject list of the latest-homework response, matching the position of the
     * selected tab.
     */
    int currentKemuIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_a);
        setSystemBarColor(getResources().getColor(R.color.blue_statusbar));
        // Binding must come before any of the annotated views are touched below.
        ButterKnife.bind(this);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        homeWorkApi = new HomeWorkApi(this);

        // The adapter starts empty; rows only appear after a successful setDatas.
        dataAdapter = new DataAdapter();
        recyclerView.setAdapter(dataAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Used by getIndex to choose the first tab, then set to the shown tab's subject. The
        // calendar and by-date requests always use the current value.
        kemuShort = getIntent().getStringExtra("KemuShort");

        // The popup is built before any data arrives; loadData disables calendarBtn, so it cannot
        // be opened until the first response sets the tag of titleName.
        initCalendar();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Session tracking for analytics, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Fetches the latest homework per subject and builds the tabs; the retry handler on the
     * page-level error view reruns this whole load.
     */
    private void loadData() {
        calendarBtn.setEnabled(false);
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        multiStateView.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // The app-wide index chooses which of the logged-in user's students is queried.
        int index = CApp.getIns().getIndex();
        final StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);

        homeWorkApi.getLatestHwDetail(studentEx.getSchYear(),
                studentEx.getSchTerm(),
                studentEx.getGuuid(),
                studentEx.getClassUuid(),
                new ResponseResult<HwQualityLvlVo>() {
            @Override
            public void succeedResponse(HwQualityLvlVo obj) {
                final List<HwKemuQualityLvlVo> hwKemuQualityLvlList = obj.getHwKemuQualityLvlList();
                // The list is read without a null check; an empty list shows the page-level empty
                // state and leaves no tabs.
                if (hwKemuQualityLvlList.size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    // With no homework the calendar opens on today.
                    titleName.setTag(Calendar.getInstance());
                    calendarBtn.setEnabled(true);
                } else {
                    for (HwKemuQualityLvlVo hwKemuQualityLvlVo : hwKemuQualityLvlList) {
                        tabLayout.addTab(tabLayout.newTab().setText(hwKemuQualityLvlVo.getKemuName()));
                    }

                    // Example: subjects in order A, B, C and an intent extra equal to B's short
                    // code gives currentKemuIndex 1; no match leaves it at 0.
                    getIndex(hwKemuQualityLvlList);
                    kemuShort = hwKemuQualityLvlList.get(currentKemuIndex).getKemuShort();
                    // The scan time of that subject's latest job becomes the shown day, both as
                    // text and as the Calendar in the tag.
                    long scanMillis = hwKemuQualityLvlList.get(currentKemuIndex).getScanTime().getTime();
                    String time = UtilDate.longToDateString(scanMillis, "yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(scanMillis);
                    titleName.setText(time);
                    titleName.setTag(calendar);

                    // The listener is attached only after all tabs exist, so adding them fires
                    // nothing. Tab switches keep the shown day and ask for the new subject on that
                    // same day.
                    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            currentKemuIndex = tab.getPosition();
                            kemuShort = hwKemuQualityLvlList.get(currentKemuIndex).getKemuShort();
                            Calendar calendar = (Calendar)titleName.getTag();
                            CalendarDay calendarDay = CalendarDay.from(calendar);
                            refreshSingleSubject(calendarDay);
                        }
                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                        }
                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                        }
                    });
                    // The first added tab is already selected, so index 0 only counts as a
                    // reselection and does nothing here; any other index fires onTabSelected,
                    // which also starts a by-date refresh.
                    tabLayout.getTabAt(currentKemuIndex).select();

                    // A null or empty error list both end in the child empty state.
                    if (hwKemuQualityLvlList.get(currentKemuIndex).getErrQueList() != null
                            && hwKemuQualityLvlList.get(currentKemuIndex).getErrQueList().size() != 0) {
                        dataAdapter.setDatas(hwKemuQualityLvlList.get(currentKemuIndex).getTngType(),
                                hwKemuQualityLvlList.get(currentKemuIndex).getTngCaseName(),
                                hwKemuQualityLvlList.get(currentKemuIndex).getErrQueList());
                        multiStateViewChild.setViewState(MultiStateView.ViewState.CONTENT);
                    } else {
                        multiStateViewChild.setViewState(MultiStateView.ViewState.EMPTY);
                    }
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    calendarBtn.setEnabled(true);
                }
            }

            @Override
            public void failResponse(String error) {
                ToastUtil.showToast(ErrorCollectionActivity.this, error);
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                // On failure the calendar stays disabled; only the retry on the error view can
                // recover.
                calendarBtn.setEnabled(false);
            }
        });
    }

    /**
     * Two chained requests: the jobs of the current subject on the given day, then the detail of
     * the first job. The retry handler reruns both for the same day.
     */
    private void refreshSingleSubject(final CalendarDay calendarDay) {
        calendarBtn.setEnabled(false);
        multiStateViewChild.setViewState(MultiStateView.ViewState.LOADING);
        multiStateViewChild.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSingleSubject(calendarDay);
            }
        });


        int index = CApp.getIns().getIndex();
        final StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
        // CalendarDay months are 0-based, hence the +1; no zero padding is added, so month index 2
        // and day 7 give year-3-7.
        String scanTime = calendarDay.getYear() + "-" + (calendarDay.getMonth() + 1) + "-" + calendarDay.getDay();
        homeWorkApi.getHwQualityLvlListByDate(studentEx.getSchYear(),
                studentEx.getSchTerm(),
                studentEx.getGuuid(),
                kemuShort,
                scanTime,
                new ResponseResult<HwQualityLvlVo>() {
            @Override
            public void succeedResponse(HwQualityLvlVo obj) {
                List<HwKemuQualityLvlVo> hwKemuQualityLvlList = obj.getHwKemuQualityLvlList();
                // Only a null list is treated as empty here; when several jobs share the day, only
                // the first one is loaded.
                if (hwKemuQualityLvlList == null) {
                    multiStateViewChild.setViewState(MultiStateView.ViewState.EMPTY);
                    calendarBtn.setEnabled(true);
                } else {
                    HwKemuQualityLvlVo data = hwKemuQualityLvlList.get(0);

                    homeWorkApi.getHwDetail(data.getClassJobUuid(), studentEx.getGuuid(), new ResponseResult<HwDetailVo>() {
                        @Override
                        public void succeedResponse(HwDetailVo obj) {
                            HwKemuQualityLvlVo hwKemuQualityLvlVo = obj.getHwKemuQualityLvlVo();
                            if (hwKemuQualityLvlVo == null) {
                                multiStateViewChild.setViewState(MultiStateView.ViewState.EMPTY);
                                calendarBtn.setEnabled(true);
                            } else {
                                if (hwKemuQualityLvlVo.getErrQueList() != null
                                        && hwKemuQualityLvlVo.getErrQueList().size() != 0) {
                                    dataAdapter.setDatas(obj.getHwKemuQualityLvlVo().getTngType(),
                                            obj.getHwKemuQualityLvlVo().getTngCaseName(),
                                            hwKemuQualityLvlVo.getErrQueList());
                                    multiStateViewChild.setViewState(MultiStateView.ViewState.CONTENT);
                                    calendarBtn.setEnabled(true);
                                } else {
                                    multiStateViewChild.setViewState(MultiStateView.ViewState.EMPTY);
                                    calendarBtn.setEnabled(true);
                                }
                            }
                        }

                        @Override
                        public void failResponse(String error) {
                            ToastUtil.showToast(ErrorCollectionActivity.this, error);
                            multiStateViewChild.setViewState(MultiStateView.ViewState.ERROR);
                            // A failure in either step disables calendarBtn until a later success
                            // enables it.
                            calendarBtn.setEnabled(false);
                        }
                    });
                }
            }

            @Override
            public void failResponse(String error) {
                ToastUtil.showToast(ErrorCollectionActivity.this, error);
                multiStateViewChild.setViewState(MultiStateView.ViewState.ERROR);
                calendarBtn.setEnabled(false);
            }
        });
    }

    /**
     * Loads the detail of a job already chosen from the calendar. Unlike the other overload, it
     * moves the shown day to calendarDay on any successful response, even an empty one, so later
     * tab switches query this day.
     */
    private void refreshSingleSubject(final HwKemuQualityLvlVo data, final CalendarDay calendarDay) {
        calendarBtn.setEnabled(false);
        multiStateViewChild.setViewState(MultiStateView.ViewState.LOADING);
        multiStateViewChild.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSingleSubject(data, calendarDay);
            }
        });
        int index = CApp.getIns().getIndex();
        final StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
        homeWorkApi.getHwDetail(data.getClassJobUuid(), studentEx.getGuuid(), new ResponseResult<HwDetailVo>() {
            @Override
            public void succeedResponse(HwDetailVo obj) {

                titleName.setText(calendarDay.getYear() + "-" + (calendarDay.getMonth() + 1) + "-" + calendarDay.getDay());
                Calendar calendar = calendarDay.getCalendar();
                titleName.setTag(calendar);

                HwKemuQualityLvlVo hwKemuQualityLvlVo = obj.getHwKemuQualityLvlVo();
                if (hwKemuQualityLvlVo == null) {
                    // Toast for a response that carries no detail.
                    ToastUtil.showToast(ErrorCollectionActivity.this, "暂无信息!");
                    multiStateViewChild.setViewState(MultiStateView.ViewState.EMPTY);
                    calendarBtn.setEnabled(true);
                } else {
                    if (hwKemuQualityLvlVo.getErrQueList() != null
                            && hwKemuQualityLvlVo.getErrQueList().size() != 0) {
                        // The popup and the job list are closed only when there are errors to
                        // show; otherwise they stay open so another day can be picked. Alpha is
                        // reset here as well as in the dismiss listener.
                        if (calendarWindow != null && calendarWindow.isShowing()) {
                            WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.alpha = 1f;
                            getWindow().setAttributes(params);
                            calendarWindow.dismiss();
                        }

                        if (hwDayDialog != null) {
                            hwDayDialog.dismiss();
                        }
                        dataAdapter.setDatas(obj.getHwKemuQualityLvlVo().getTngType(),
                                obj.getHwKemuQualityLvlVo().getTngCaseName(),
                                hwKemuQualityLvlVo.getErrQueList());
                        multiStateViewChild.setViewState(MultiStateView.ViewState.CONTENT);
                        calendarBtn.setEnabled(true);
                    } else {
                        // Toast for a job that has no wrong answers.
                        ToastUtil.showToast(ErrorCollectionActivity.this, "此次作业无错题!");
                        multiStateViewChild.setViewState(MultiStateView.ViewState.EMPTY);
                        calendarBtn.setEnabled(true);
                    }
                }
            }

            @Override
            public void failResponse(String error) {
                ToastUtil.showToast(ErrorCollectionActivity.this, error);
                multiStateViewChild.setViewState(MultiStateView.ViewState.ERROR);
                calendarBtn.setEnabled(false);
            }
        });
    }

    /**
     * Linear scan where the first match wins; if kemuShort is null or not found, currentKemuIndex
     * keeps its previous value.
     */
    private void getIndex(List<HwKemuQualityLvlVo> datas) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getKemuShort().equals(kemuShort)) {
                currentKemuIndex = i;
                break;
            }
        }
    }

    /**
     * 日历控件初始化
     */
    private void initCalendar() {
        // The popup content is inflated without a parent because the PopupWindow below hosts it.
        calendarLayout = View.inflate(this, R.layout.dialog_calendar, null);
        calendarView = (MaterialCalendarView) calendarLayout.findViewById(R.id.calendarView);
        calendarView.setSelectionColor(getResources().getColor(R.color.calendar_selected));
        // Seven labels, the first one for the column the calendar widget puts first.
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        calendarView.setWeekDayLabels(weeks);
        // Month title pattern with year, then two-digit month.
        calendarView.setTitleFormatter(new DateFormatTitleFormatter(new SimpleDateFormat("yyyy年MM月")));
        disableDecorator = new DisableDecorator();
        calendarView.addDecorator(disableDecorator);
        calendarWindow = new PopupWindow(calendarLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside or the back key close the
        // popup.
        calendarWindow.setFocusable(true);
        calendarWindow.setOutsideTouchable(true);
        calendarWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // However the popup closes (a tap outside, back), the window's alpha is restored.
        calendarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        // Touches that reach the root layout itself, not consumed by the calendar inside it, close
        // the popup; returning false leaves the event unconsumed.
        calendarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (calendarWindow != null && calendarWindow.isShowing()) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    calendarWindow.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Requests the homework calendar for the current subject and term, limits the calendar's
     * range, opens the popup on the shown day and wires the month and date listeners to the
     * returned month list.
     */
    public void calendarClick() {
        loadingDialog = DialogFactory.createLoadingDialog(this);
        loadingDialog.show();

        int index = CApp.getIns().getIndex();
        final StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
        homeWorkApi.getHwCalendar(
                studentEx.getSchYear(),
                studentEx.getSchTerm(),
                studentEx.getGuuid(),
                kemuShort,
                studentEx.getSchUuid(),
                new ResponseResult<HwCalendarVo>() {
                    @Override
                    public void succeedResponse(final HwCalendarVo obj) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        // The range is widened to whole years: the minimum becomes 1 January of
                        // the term-start year and the maximum 31 December of the term-end year;
                        // set keeps the time-of-day fields.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(obj.getSchoolterm().getTermstart());
                        calendar.set(calendar.get(Calendar.YEAR), Calendar.JANUARY, 1);
                        calendarView.state().edit().setMinimumDate(calendar).commit();
                        calendar.setTimeInMillis(obj.getSchoolterm().getTermend());
                        calendar.set(calendar.get(Calendar.YEAR), Calendar.DECEMBER, 31);
                        calendarView.state().edit().setMaximumDate(calendar).commit();

                        // Requires the tag to hold a Calendar, which loadData sets on both its
                        // success and empty paths before enabling calendarBtn.
                        Calendar shownDay = (Calendar) titleName.getTag();
                        calendarView.setCurrentDate(shownDay);

                        CalendarDay calendarDay = CalendarDay.from(shownDay);
                        // Besides computing the flags for that month, this call is what shows the
                        // popup.
                        refreshCalendarView(calendarDay, obj.getHwMonthList());

                        // Month changes reuse the month list captured from this response, so no
                        // new request is made while paging.
                        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
                            @Override
                            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                                refreshCalendarView(date, obj.getHwMonthList());
                            }
                        });

                        // Both listeners are replaced on each opening, so they always capture the
                        // latest calendar response.
                        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull final CalendarDay date, boolean selected) {
                                loadingDialog = DialogFactory.createLoadingDialog(ErrorCollectionActivity.this);
                                loadingDialog.show();

                                int index = CApp.getIns().getIndex();
                                final StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
                                // Same unpadded year-month-day form as in refreshSingleSubject.
                                String scanTime = date.getYear() + "-" + (date.getMonth() + 1) + "-" + date.getDay();
                                homeWorkApi.getHwQualityLvlListByDate(studentEx.getSchYear(),
                                        studentEx.getSchTerm(),
                                        studentEx.getGuuid(),
                                        kemuShort,
                                        scanTime,
                                        new ResponseResult<HwQualityLvlVo>() {
                                            @Override
                                            public void succeedResponse(final HwQualityLvlVo obj) {
                                                if (loadingDialog != null) {
                                                    loadingDialog.dismiss();
                                                }
                                                // createHwDialog decides between loading the single
                                                // job directly and offering a list.
                                                createHwDialog(obj.getHwKemuQualityLvlList(), date);
                                            }

                                            @Override
                                            public void failResponse(String error) {
                                                if (loadingDialog != null) {
                                                    loadingDialog.dismiss();
                                                }
                                                ToastUtil.showToast(ErrorCollectionActivity.this, error);
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void failResponse(String error) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showToast(ErrorCollectionActivity.this, error);
                    }
                });
    }

    /**
     * Finds the entry for the displayed month; with an entry, days whose count is 0 are disabled,
     * and without one every day is disabled. The selection is cleared and decorators are re-run
     * before the window is dimmed to 0.7 and the popup anchored under calendarBtn.
     */
    private void refreshCalendarView(CalendarDay date, List<HwMonth> hwMonthList) {
        int index = getCalendarIndex(date, hwMonthList);
        if (index >= 0) {
            disableDecorator.setDisableData(hwMonthList.get(index).getHwDateCntList());
        } else {
            disableDecorator.resetData();
        }
        calendarView.clearSelection();
        calendarView.invalidateDecorators();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        calendarWindow.showAsDropDown(calendarBtn);
    }

    /**
     * Position of the month containing the given day, or -1 if none.
     */
    private int getCalendarIndex(CalendarDay calendarDay, List<HwMonth> hwMonthList) {
        // Example: CalendarDay month 2 matches an HwMonth with month 3 in the same year; the first
        // matching entry wins.
        for (int i = 0; i < hwMonthList.size(); i++) {
            HwMonth hwMonth = hwMonthList.get(i);
            // CalendarDay months are 0-based, HwMonth months are 1-based
            if (calendarDay.getYear() == hwMonth.getYear().intValue()
                    && calendarDay.getMonth() == hwMonth.getMonth().intValue() - 1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null list does nothing and leaves the popup open. One job is loaded at once; several open
     * a list titled with the first job's scan date, and each row loads its job for the same day.
     */
    private void createHwDialog(final List<HwKemuQualityLvlVo> datas, final CalendarDay date) {
        if (datas != null) {
            String title = UtilDate.longToDateString(datas.get(0).getScanTime().getTime(), "yyyy-MM-dd");

            if (datas.size() == 1) {
                refreshSingleSubject(datas.get(0), date);
            } else {
                View hwDayListLayout = View.inflate(this, R.layout.list_time, null);
                ListView hwDayList = (ListView) hwDayListLayout.findViewById(R.id.listview);
                ListAdapter adapter = new ListAdapter();
                adapter.setDatas(datas);
                hwDayList.setAdapter(adapter);
                TextView hwDayTitle = (TextView) hwDayListLayout.findViewById(R.id.time);
                hwDayTitle.setText(title);
                // Stored in the field so a later successful load in refreshSingleSubject can
                // dismiss it.
                hwDayDialog = DialogFactory.createDialog(hwDayListLayout, this);
                hwDayDialog.show();
                hwDayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The adapter copies datas in the same order, so the clicked position
                        // indexes datas directly.
                        refreshSingleSubject(datas.get(position), date);
                    }
                });
            }
        }
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.calendar)
    public void goCalendar() {
        // Logs an analytics event before opening the calendar flow.
        MobclickAgent.onEvent(this, "ErrorCollectionActivity_calendarClick");
        calendarClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Caches the four text views of one question row so binding does not look them up again.
     */
    public static class ErrorColleHolder extends RecyclerView.ViewHolder {
        public TextView qid;
        public TextView qtype;
        public TextView wrongAmount;
        public TextView wrongRate;

        public ErrorColleHolder(View view) {
            super(view);
            qid = (TextView) view.findViewById(R.id.qid);
            qtype = (TextView) view.findViewById(R.id.qtype);
            wrongAmount = (TextView) view.findViewById(R.id.wrong_amount);
            wrongRate = (TextView) view.findViewById(R.id.wrong_rate);
        }
    }

    /**
     * Holds a sorted copy of one job's wrong questions plus the job's type and name, which a row
     * click passes to StudentAnswerSheetActivity.
     */
    private class DataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<HwStuJobErrorQue> errQueList = new ArrayList<>();
        /**
         * Defaults in effect until the first setDatas call.
         */
        private String tngType = "1";
        private String tngName = "";

        private DataAdapter() {
        }

        public void setDatas(String tngType, String tngName, List<HwStuJobErrorQue> datas) {
            this.tngType = tngType;
            this.tngName = tngName;
            // Clearing and then copying means the caller's list is neither kept nor reordered by
            // the sort below.
            errQueList.clear();
            errQueList.addAll(datas);
            // Ascending by show index; Collections.sort is stable, so equal indexes keep their
            // response order.
            Collections.sort(errQueList, new Comparator<HwStuJobErrorQue>() {
                @Override
                public int compare(HwStuJobErrorQue o1, HwStuJobErrorQue o2) {
                    return o1.getQueShowIndex().compareTo(o2.getQueShowIndex());
                }
            });
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // AutoUtils rescales the inflated row's sizes to the screen.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_error_details_item_layout, null);
            AutoUtils.autoSize(view);
            return new ErrorColleHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ErrorColleHolder errorHolder = (ErrorColleHolder) holder;
            final HwStuJobErrorQue hwStuJobErrorQue = errQueList.get(position);
            errorHolder.qid.setText(hwStuJobErrorQue.getQueNumShow());
            // Codes 1 to 4 map to fixed type labels; any other code shows "--".
            switch (hwStuJobErrorQue.getEditQueType()) {
                case 1:
                    errorHolder.qtype.setText("选择题");
                    break;
                case 2:
                    errorHolder.qtype.setText("填空题");
                    break;
                case 3:
                    errorHolder.qtype.setText("综合题");
                    break;
                case 4:
                    errorHolder.qtype.setText("作文");
                    break;
                default:
                    errorHolder.qtype.setText("--");
                    break;
            }
            // Concatenating with an empty string makes the number text, so setText does not treat
            // it as a resource id.
            errorHolder.wrongAmount.setText("" + hwStuJobErrorQue.getErrStuNum());
            errorHolder.wrongRate.setText(Common.numberFormat(hwStuJobErrorQue.getScoreRate(), 1));

            errorHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the answer sheet only when the authority list has an entry for the
                    // subject current at click time with authority "1"; the first such entry
                    // returns, and without one a toast is shown.
                    for (SubjectPdtAuthority obj : CApp.getIns().authorityList) {
                        if (kemuShort.equals(obj.getKemuShort()) && obj.getAuthority().equals("1")) {
                            Intent intent = new Intent(ErrorCollectionActivity.this, StudentAnswerSheetActivity.class);
                            intent.putExtra("tngCaseUuid", hwStuJobErrorQue.getTngCaseUuid());
                            intent.putExtra("tngType", tngType);
                            intent.putExtra("tngName", tngName);
                            startActivity(intent);
                            return;
                        }
                    }
                    ToastUtil.showToast(ErrorCollectionActivity.this, "暂无权限\n请购买本学科错题集查看具体错题内容!");
                }
            });
        }

        @Override
        public int getItemCount() {
            return errQueList.size();
        }
    }

    /**
     * Backs the pick-a-job dialog; each row shows a job's case name and uses its position as the
     * item id.
     */
    private class ListAdapter extends BaseAdapter {
        List<HwKemuQualityLvlVo> hwKemuQualityLvlList = new ArrayList<>();

        public void setDatas(List<HwKemuQualityLvlVo> datas) {
            hwKemuQualityLvlList.clear();
            hwKemuQualityLvlList.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return hwKemuQualityLvlList.size();
        }

        @Override
        public Object getItem(int position) {
            return hwKemuQualityLvlList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the list recycles a row and inflates only when none is
            // given.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.analysis_list_item, null);
            }
            TextView text = (TextView)convertView.findViewById(R.id.text);
            text.setText(hwKemuQualityLvlList.get(position).getTngCaseName());
            return convertView;
        }
    }

    /**
     * One flag per day of the month, indexed by day number, so index 0 is never read by
     * shouldDecorate. The flags carry no month, so they apply to whichever month the calendar is
     * drawing.
     */
    private class DisableDecorator implements DayViewDecorator {

        private boolean[] disabledDays = new boolean[35];

        /**
         * Entry i of the list maps to day i + 1, so the list is read as starting on day 1;
         * example: a third entry with count 0 disables day 3.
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

        /**
         * Clears every flag, so days with no entry in the list stay selectable.
         */
        public void resetDisableData() {
            for (int i = 0; i < disabledDays.length; i++) {
                disabledDays[i] = false;
            }
        }

        /**
         * Disables every day; used when the displayed month has no data at all.
         */
        public void resetData() {
            for (int i = 0; i < disabledDays.length; i++) {
                disabledDays[i] = true;
            }
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return disabledDays[day.getDay()];
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Decorated days become unselectable, so onDateSelected is only reached for days that
            // have homework.
            view.setDaysDisabled(true);
        }

    }

}
