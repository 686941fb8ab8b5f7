/*
 * Shows one subject's homework history in three pager tabs and a drop-down calendar popup. The
 * first calendar-button press fetches the term bounds and per-month daily counts for the student
 * at CApp's current index, then shows the popup. Later presses reuse that loaded data. Changing
 * month re-marks days whose count is zero as disabled through DisableDecorator. Picking a day
 * fetches that day's records, and the chosen record is handed back to the caller with result code
 * 100 before the activity finishes. While the popup shows, the window alpha is 0.7; it goes back
 * to 1 on dismiss.
 */
package com.jn.xqb.activity.homework;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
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

import com.jn.api.HomeWorkApi;
import com.jn.api.ResponseResult;
import com.jn.modle.HwCalendarVo;
import com.jn.modle.HwDateCnt;
import com.jn.modle.HwKemuQualityLvlVo;
import com.jn.modle.HwMonth;
import com.jn.modle.HwQualityLvlVo;
import com.jn.modle.StudentEx;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.fragment.homework.HomeWorkHistoryFragment;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.common.UtilDate;
import com.renrenor.www.widget.DialogFactory;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 单科历史Activity
 */
public class SingleSubjectHistorysActivity extends BaseFragmentActivity implements View.OnClickListener {
    private View calendarLayout;
    Button calendarBtn;
    Dialog loadingDialog;
    TextView titleName;
    private MaterialCalendarView calendarView;
    private PopupWindow calendarWindow;
    private HomeWorkApi homeWorkApi;
    /**
     * Subject key from the "kemushort" extra; it is passed to every fragment and every request
     * made here.
     */
    String kemuShort;
    /**
     * Stays null until a calendar load succeeds; onClick uses that null to choose between fetching
     * and simply reshowing the popup.
     */
    List<HwMonth> hwMonthList;
    /**
     * Kept as a field so refreshCalendarView can swap its per-day flags without adding another
     * decorator.
     */
    DisableDecorator disableDecorator;
    /**
     * Month the calendar is on: today's month at first, then whatever onMonthChanged reports.
     * refreshCalendarView uses it to find the matching HwMonth.
     */
    CalendarDay currentCalendarDay;

    ListView hwDayList;
    TextView hwDayTitle;
    View hwDayListLayout;
    private TabLayout mTabLayout;
    private ViewPager vpView;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_single_subject_historys_a);
        setSystemBarColor(getResources().getColor(R.color.purple_statusbar));
        homeWorkApi = new HomeWorkApi(this);
        findViewById(R.id.back).setOnClickListener(this);
        calendarBtn = (Button) findViewById(R.id.calendar);
        calendarBtn.setOnClickListener(this);
        Calendar calendar = Calendar.getInstance();
        currentCalendarDay = CalendarDay.from(calendar);
        titleName = (TextView) findViewById(R.id.title_name);
        titleName.setText(getIntent().getStringExtra("kemuname"));
        // kemuShort must be read before initTabViewPager, because each fragment receives it there.
        kemuShort = getIntent().getStringExtra("kemushort");
        initTabViewPager();
        initCalendar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking; the onResume and onPause calls are kept in pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    private void initTabViewPager() {
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        vpView = (ViewPager) findViewById(R.id.vp_view);
        List<Fragment> fragments = new ArrayList<Fragment>();
        // The first page gets no type argument, while the other two get 1 and 2. Their order in
        // the list sets which tab label at 129-131 each page receives.
        HomeWorkHistoryFragment homeWorkHistoryFragment1 = new HomeWorkHistoryFragment();
        homeWorkHistoryFragment1.setData(kemuShort);
        HomeWorkHistoryFragment homeWorkHistoryFragment2 = new HomeWorkHistoryFragment();
        homeWorkHistoryFragment2.setData(1, kemuShort);
        HomeWorkHistoryFragment homeWorkHistoryFragment3 = new HomeWorkHistoryFragment();
        homeWorkHistoryFragment3.setData(2, kemuShort);
        fragments.add(homeWorkHistoryFragment1);
        fragments.add(homeWorkHistoryFragment2);
        fragments.add(homeWorkHistoryFragment3);
        //设置适配器

        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager());
        mAdapter.setData(fragments);
        vpView.setAdapter(mAdapter);
        // A limit of 3 is more than the two neighbours any of the three pages can have, so no page
        // is ever destroyed while swiping.
        vpView.setOffscreenPageLimit(3);
        //绑定
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the adapter, so getTabAt is only non-null after
        // this call. The adapter supplies no page titles, which is why the texts are set right
        // after.
        mTabLayout.setupWithViewPager(vpView);
        mTabLayout.getTabAt(0).setText("全部");
        mTabLayout.getTabAt(1).setText("作业");
        mTabLayout.getTabAt(2).setText("单元测");

    }

    private void initCalendar() {
        // Inflated once, so each showing of the popup reuses the same calendar and its decorator.
        calendarLayout = View.inflate(this, R.layout.dialog_calendar, null);
        calendarView = (MaterialCalendarView) calendarLayout.findViewById(R.id.calendarView);
        calendarView.setSelectionColor(getResources().getColor(R.color.calendar_selected));
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        calendarView.setWeekDayLabels(weeks);
        calendarView.setTitleFormatter(new DateFormatTitleFormatter(new SimpleDateFormat("yyyy年MM月")));
        disableDecorator = new DisableDecorator();
        calendarView.addDecorator(disableDecorator);
        calendarWindow = new PopupWindow(calendarLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets an outside touch or the back key dismiss the
        // popup.
        calendarWindow.setFocusable(true);
        calendarWindow.setOutsideTouchable(true);
        calendarWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // A touch outside or back closes the popup without reaching its layout, so the dismiss
        // listener restores full window opacity as well.
        calendarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = SingleSubjectHistorysActivity.this.getWindow().getAttributes();
                params.alpha = 1f;
                SingleSubjectHistorysActivity.this.getWindow().setAttributes(params);
            }
        });
        // A touch reaching the popup layout itself dismisses it and restores opacity. Returning
        // false lets the event go on to normal handling.
        calendarLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (calendarWindow != null && calendarWindow.isShowing()) {
                    WindowManager.LayoutParams params = SingleSubjectHistorysActivity.this.getWindow().getAttributes();
                    params.alpha = 1f;
                    SingleSubjectHistorysActivity.this.getWindow().setAttributes(params);
                    calendarWindow.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Each press while hwMonthList is null makes a new request. A failure only toasts and leaves
     * hwMonthList null, so the next press retries.
     */
    public void calendarClick() {
        loadingDialog = DialogFactory.createLoadingDialog(this);
        loadingDialog.show();
        int index = CApp.getIns().getIndex();
        StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
        homeWorkApi.getHwCalendar(studentEx.getSchYear(), studentEx.getSchTerm(), studentEx.getGuuid(), kemuShort, studentEx.getSchUuid(), new ResponseResult<HwCalendarVo>() {

            @Override
            public void succeedResponse(HwCalendarVo obj) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(obj.getSchoolterm().getTermstart());
                CalendarDay termStart = CalendarDay.from(calendar);
                calendar.setTimeInMillis(obj.getSchoolterm().getTermend());
                // Term start and end come as epoch millis and bound the selectable range. The
                // maximum is passed as the Calendar itself.
                calendarView.state().edit().setMinimumDate(termStart).setMaximumDate(calendar).commit();
                // The month listener is installed only after the current date is set. hwMonthList
                // is assigned before refreshCalendarView, because getIndex iterates it without a
                // null check.
                calendarView.setCurrentDate(currentCalendarDay);
                calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {

                    @Override
                    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                        // Recording the new month first lets refreshCalendarView pick that month's
                        // counts.
                        currentCalendarDay = date;
                        refreshCalendarView();
                    }
                });
                calendarView.setOnDateChangedListener(new OnDateSelectedListener() {

                    @Override
                    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                        // Each selection replaces the loadingDialog field with a fresh dialog that
                        // the callback then dismisses.
                        loadingDialog = DialogFactory.createLoadingDialog(SingleSubjectHistorysActivity.this);
                        loadingDialog.show();
                        int index = CApp.getIns().getIndex();
                        StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
                        // CalendarDay months are zero-based, hence the +1. Parts are not
                        // zero-padded, so zero-based month 2 and day 5 give "…-3-5".
                        String scanTime = date.getYear()+"-"+(date.getMonth()+1)+"-"+date.getDay();
                        homeWorkApi.getHwQualityLvlListByDate(studentEx.getSchYear(), studentEx.getSchTerm(), studentEx.getGuuid(), kemuShort, scanTime, new ResponseResult<HwQualityLvlVo>() {

                            @Override
                            public void succeedResponse(HwQualityLvlVo obj) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                createHwDialog(obj.getHwKemuQualityLvlList());
                            }

                            @Override
                            public void failResponse(String error) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                ToastUtil.showToast(SingleSubjectHistorysActivity.this, error);
                            }
                        });
                    }
                });
                // Must be set before refreshCalendarView below, which looks the current month up
                // in this list.
                hwMonthList = obj.getHwMonthList();
                refreshCalendarView();
            }

            @Override
            public void failResponse(String error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showToast(SingleSubjectHistorysActivity.this, error);
            }
        });

    }

    /**
     * Does nothing for a day without homework (a null or empty list). A single entry is returned
     * to the caller at once with result code 100. Several entries are listed first, and the
     * chosen one is returned the same way.
     */
    private void createHwDialog(final List<HwKemuQualityLvlVo> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
         // The title is formatted from the first entry's scan time and is used both for the
         // single-entry result and for the list header.
         final String title = UtilDate.longToDateString(datas.get(0).getScanTime().getTime(), "yyyy-MM-dd");
        if (datas.size() == 1) {
            Intent intent = new Intent();
            intent.putExtra("classJobUuid", datas.get(0).getClassJobUuid());
            intent.putExtra("titletime",title );
            // Result code 100 with the extras "classJobUuid" and "titletime" is what the caller
            // receives.
            setResult(100, intent);
            finish();
        } else {
            View hwDayListLayout = View.inflate(this, R.layout.list_time, null);
            ListView hwDayList = (ListView) hwDayListLayout.findViewById(R.id.listview);
            ListAdapter adapter = new ListAdapter();
            adapter.setDatas(datas);
            hwDayList.setAdapter(adapter);
            TextView hwDayTitle = (TextView) hwDayListLayout.findViewById(R.id.time);
            hwDayTitle.setText(title);
            final Dialog hwDayDialog = DialogFactory.createDialog(hwDayListLayout, this);
            hwDayDialog.show();
            hwDayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    // position indexes datas directly, since ListAdapter holds the same entries in
                    // the same order.
                    intent.putExtra("classJobUuid", datas.get(position).getClassJobUuid());
                    intent.putExtra("titletime",title );
                    setResult(100, intent);
                    hwDayDialog.dismiss();
                    finish();
                }
            });
        }

    }

    /**
     * Linear search that returns -1 when no month matches. HwMonth months are 1-based while
     * CalendarDay months are zero-based, so HwMonth month 3 matches CalendarDay month 2.
     */
    private int getIndex(CalendarDay calendarDay, List<HwMonth> hwMonthList) {
        for (int i = 0; i < hwMonthList.size(); i++) {
            HwMonth hwMonth = hwMonthList.get(i);
            if (calendarDay.getYear() == hwMonth.getYear() && calendarDay.getMonth() == (hwMonth.getMonth() - 1)) {
                return i;
            }
        }
        return -1;
    }

    private void refreshCalendarView() {
        // A month missing from the loaded list clears every flag, leaving all its days selectable.
        int index = getIndex(currentCalendarDay, hwMonthList);
        if (index >= 0) {
            disableDecorator.setDisableData(hwMonthList.get(index).getHwDateCntList());
        } else {
            disableDecorator.resetDisableData();
        }
        // Changing the decorator's array is not seen by the calendar until decorators are
        // invalidated.
        calendarView.invalidateDecorators();
        // Shows and dims only when the popup is hidden, so a month change while it is open just
        // redraws the days.
        if (calendarWindow != null && !calendarWindow.isShowing()) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.7f;
            getWindow().setAttributes(params);
            calendarWindow.showAsDropDown(calendarBtn);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.calendar:
                MobclickAgent.onEvent(this, "SingleSubjectHistorysActivity_calendarClick");
                // With data already loaded, the popup is reshown with the flags from the last
                // refresh and no new request is made.
                if (hwMonthList == null) {
                    calendarClick();
                } else {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.7f;
                    getWindow().setAttributes(params);
                    calendarWindow.showAsDropDown(calendarBtn);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Disables days by day-of-month flags: index d stands for day d, index 0 is never set, and 35
     * slots cover days 1 to 31.
     */
    private class DisableDecorator implements DayViewDecorator {
        private boolean[] disabledDays = new boolean[35];

        /**
         * Entry i of the list maps to day i+1. For example, a zero count at index 4 disables day
         * 5. Flags are cleared first so the previous month's marks do not carry over.
         */
        public void setDisableData(List<HwDateCnt> hwDateCntList) {
            resetDisableData();
            for (int i = 0; i < hwDateCntList.size(); i++) {
                int count = hwDateCntList.get(i).getCount();
                if (count == 0) {
                    disabledDays[i + 1] = true;
                }
                // Stops after index 30, so at most 31 entries are read and the highest slot
                // written is 31, within the array.
                if (i == 30) {
                    break;
                }
            }
        }

        public void resetDisableData() {
            for (int i = 0; i < disabledDays.length; i++) {
                disabledDays[i] = false;
            }
        }


        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Only the day of month indexes the flags; the year and month of the day are not
            // checked.
            return disabledDays[day.getDay()];
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Disabled days cannot be selected, so onDateSelected is not called for days with a
            // zero count.
            view.setDaysDisabled(true);
        }
    }

    private class FragmentAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragments;

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<Fragment>();
        }

        /**
         * Stores the given list reference itself rather than a copy, then tells the pager the page
         * set changed.
         */
        public void setData(List<Fragment> datas) {
            fragments = datas;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private class ListAdapter extends BaseAdapter {


        List<HwKemuQualityLvlVo> hwKemuQualityLvlList;

        public ListAdapter() {
            super();
            hwKemuQualityLvlList = new ArrayList<HwKemuQualityLvlVo>();
        }

        /**
         * Copies the entries into the adapter's own list, so later changes to the caller's list
         * are not reflected.
         */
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
            // Row views are recycled; only the case-name text is rebound for each position.
            if (convertView == null) {
                convertView = LayoutInflater.from(SingleSubjectHistorysActivity.this).inflate(R.layout.analysis_list_item, null);
            }
            TextView text = (TextView) convertView.findViewById(R.id.text);
            text.setText(hwKemuQualityLvlList.get(position).getTngCaseName());
            return convertView;
        }
    }

}
