/*
 * Shows one student's homework statistics for a subject and lets the user switch subjects through
 * a drop-down list. onCreate reads the subject from the intent, builds the popup's list content
 * once, then calls loadData. loadData asks the HomeWork API for the detail of the first bound
 * student in the current school-year term. On success the reply fills the count labels, splits the
 * student grade list into three chart pages tied to the segment tabs, and scales five grade rows
 * to the largest grade count. kemuShort and kemuName are the shared state: picking another subject
 * rewrites both and reloads, and replies for a subject no longer current are dropped.
 */
package com.jn.xqb.homework;

import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.renrenor.api.ResResult;
import com.renrenor.api.action.HomeWork;
import com.renrenor.api.model.HwKemuQualityDetailVo;
import com.renrenor.api.model.HwKemuQualityVo;
import com.renrenor.api.model.HwStuGradeStatisVo;
import com.renrenor.api.model.StudentDto;
import com.renrenor.api.model.TjStudentGrade;
import com.renrenor.www.common.Common;
import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound views below are injected by ButterKnife.bind in onCreate, so none of them may be
 * touched before that call.
 */
public class AnalysisActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.total_info)
    TextView totalInfo;
    @BindView(R.id.total_que_info)
    TextView totalQueInfo;
    @BindView(R.id.total_que)
    TextView totalQue;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.divider1)
    ImageView divider1;
    @BindView(R.id.nosubmit_analy)
    TextView nosubmitAnaly;
    @BindView(R.id.totalwrong)
    TextView totalwrong;
    @BindView(R.id.totalwrong_cnt)
    TextView totalwrongCnt;
    @BindView(R.id.nosubmit_cnt)
    TextView nosubmitCnt;
    @BindView(R.id.divider2)
    ImageView divider2;
    @BindView(R.id.nosubmit_layout)
    RelativeLayout nosubmitLayout;
    @BindView(R.id.nosubmit_icon)
    ImageView nosubmitIcon;
    @BindView(R.id.nosubmit_txt)
    TextView nosubmitTxt;
    @BindView(R.id.progress_nosubmit)
    ProgressBar progressNosubmit;
    @BindView(R.id.nosubmit_amount)
    TextView nosubmitAmount;
    @BindView(R.id.divider3)
    ImageView divider3;
    @BindView(R.id.nostandard_layout)
    RelativeLayout nostandardLayout;
    @BindView(R.id.nostandard_icon)
    ImageView nostandardIcon;
    @BindView(R.id.nostandard_txt)
    TextView nostandardTxt;
    @BindView(R.id.progress_nostandard)
    ProgressBar progressNostandard;
    @BindView(R.id.nostandard_amount)
    TextView nostandardAmount;
    @BindView(R.id.divider4)
    ImageView divider4;
    @BindView(R.id.standard_layout)
    RelativeLayout standardLayout;
    @BindView(R.id.standard_icon)
    ImageView standardIcon;
    @BindView(R.id.standard_txt)
    TextView standardTxt;
    @BindView(R.id.progress_standard)
    ProgressBar progressStandard;
    @BindView(R.id.standard_amount)
    TextView standardAmount;
    @BindView(R.id.good_layout)
    RelativeLayout goodLayout;
    @BindView(R.id.good_icon)
    ImageView goodIcon;
    @BindView(R.id.good_txt)
    TextView goodTxt;
    @BindView(R.id.progress_good)
    ProgressBar progressGood;
    @BindView(R.id.good_amount)
    TextView goodAmount;
    @BindView(R.id.divider6)
    ImageView divider6;
    @BindView(R.id.excellent_layout)
    RelativeLayout excellentLayout;
    @BindView(R.id.excellent_icon)
    ImageView excellentIcon;
    @BindView(R.id.excellent_txt)
    TextView excellentTxt;
    @BindView(R.id.progress_excellent)
    ProgressBar progressExcellent;
    @BindView(R.id.excellent_amount)
    TextView excellentAmount;
    @BindView(R.id.top_container)
    RelativeLayout topContainer;
    @BindView(R.id.segmenttablayout)
    SegmentTabLayout segmenttablayout;
    @BindView(R.id.chart_content)
    ViewPager viewPager;
    @BindView(R.id.chart_layout)
    RelativeLayout chartLayout;
    @BindView(R.id.exam_history_tv)
    TextView examHistoryTv;
    @BindView(R.id.help_recht)
    ImageView helpRecht;
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.level_ana_title)
    TextView levelAnaTitle;
    @BindView(R.id.ana_content)
    LinearLayout anaContent;

    /**
     * Tab labels for the three chart pages, in the same order as the fragments built in loadData:
     * last 7, last 30, and the whole term.
     */
    private String[] titles = {"最近7次", "最近30次", " 本学期 "};
    /**
     * Short subject key sent to getHwDetail; it is the current subject, compared against each
     * reply and against each list pick.
     */
    String kemuShort;
    /**
     * Display title, always the subject name with the homework suffix appended; updated together
     * with kemuShort.
     */
    String kemuName;

    /**
     * Created once in onCreate and reused for every load, including retries and subject switches.
     */
    HomeWork homeWorkApi;

    /**
     * Recreated on each switchSubject call; null until the picker is first opened, which the null
     * checks in the listeners rely on.
     */
    PopupWindow subListWindow;
    /**
     * Inflated once in onCreate and handed to each new PopupWindow, so the list and its adapter
     * persist across openings.
     */
    View subListLayout;

    /**
     * Binds views, takes the starting subject from the intent extras, wires the subject list, then
     * starts the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_analysis);
        ButterKnife.bind(this);
        homeWorkApi = new HomeWork(this);
        // If the extra is missing the concatenation still yields a string, so the title is never
        // null here.
        kemuName = this.getIntent().getStringExtra("kemuname") + "作业";
        kemuShort = this.getIntent().getStringExtra("kemushort");
        titleName.setText(kemuName);

        subListLayout = View.inflate(this, R.layout.analysis_list,null);
        ListView listView = (ListView) subListLayout.findViewById(R.id.list);
        // A tap closes the popup, restoring full window brightness, and reloads only when the
        // chosen subject differs from the current one.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Alpha is restored here as well as in the dismiss listener, so the dim is undone
                // even before dismiss runs its callback.
                if (subListWindow != null && subListWindow.isShowing()) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                    subListWindow.dismiss();
                }
                // The position indexes the same application-wide list the SubAdapter renders, so
                // rows and subjects line up only while that list is unchanged.
                String kemuShortTmp = ((HwKemuQualityVo) CApp.getIns().getHwKemuQualityLvlList().get(position)).getKemuShort();
                // Picking the subject already shown does nothing, avoiding a needless request.
                if (!kemuShortTmp.equals(kemuShort)) {
                    kemuName = ((HwKemuQualityVo) CApp.getIns().getHwKemuQualityLvlList().get(position)).getKemuName() + "作业";
                    kemuShort = kemuShortTmp;
                    // kemuShort must be set before loadData, since the request and the staleness
                    // check both read it.
                    loadData();
                }
            }
        });
        // The adapter reads the application-wide subject list on each call rather than copying it.
        listView.setAdapter(new SubAdapter());

        // The first load runs after the list is wired, so a later pick always finds the listener
        // in place.
        loadData();
    }

    /**
     * Switches to the loading state, then fetches the detail for the current subject; the reply
     * callbacks fill the screen or show the error state.
     */
    private void loadData() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The error view retries by calling loadData again; re-setting the listener on every load
        // is harmless since it only replaces the previous one.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // Only the first bound student is used; their guuid and school uuid identify whose
        // homework is fetched.
        StudentDto studentDto = CApp.getIns().getUserDto().getBindStuList().get(0);
        // A reply for a subject the user has since switched away from is dropped.
        final String kemuShortAsked = kemuShort;
        // The request is asynchronous; both callbacks run later, possibly after the user has
        // picked another subject.
        homeWorkApi.getHwDetail(CApp.getIns().schYearTermUuid, kemuShort, studentDto.getGuuid(), studentDto.getSchUuid(), new ResResult<HwKemuQualityDetailVo>() {
            @Override
            public void succeed(HwKemuQualityDetailVo detail) {
                if (!TextUtils.equals(kemuShortAsked, kemuShort)) {
                    return;
                }
                // The title is set from the reply path, so it reflects the subject whose data is
                // actually shown.
                titleName.setText(kemuName);
                List<TjStudentGrade> studentList = detail.getStudentList();
                // A null or empty grade list shows the empty state and leaves every other view as
                // it was.
                if (studentList == null || studentList.size() == 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    return;
                }
                // Counts are turned into text by concatenation with an empty string.
                nosubmitCnt.setText(detail.getUnfinishedCount() + "");//未交次数
                totalwrongCnt.setText(detail.getErrorQueCount() + "");
                total.setText(detail.getHwCount() + "");
                totalQue.setText(detail.getQueCount() + "");

                // Tab data and listener are re-set on every successful load; selecting a tab moves
                // the pager to the matching page.
                segmenttablayout.setTabData(titles);
                segmenttablayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        viewPager.setCurrentItem(position);
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });

                // 图表数据处理
                List<TjStudentGrade> data7 = new ArrayList<>();
                // Fresh lists each load, so no page keeps entries from a previous subject.
                List<TjStudentGrade> data30 = new ArrayList<>();
                List<TjStudentGrade> dataAll = new ArrayList<>();
                // One fragment per tab, in the order of titles.
                ChartFragment chartFragment7 = new ChartFragment();
                ChartFragment chartFragment30 = new ChartFragment();
                ChartFragment chartFragmentAll = new ChartFragment();

                // With seven or fewer entries all three pages show the same full list, e.g. five
                // entries fill every tab with those five.
                if (studentList.size() <= 7) {
                    chartFragment7.setData(studentList);
                    chartFragment30.setData(studentList);
                    chartFragmentAll.setData(studentList);
                } else if (studentList.size() > 7 && studentList.size() <= 30) {
                    for (int i=studentList.size()-7; i<studentList.size(); i++) {
                        data7.add(studentList.get(i));
                    }
                    data30.addAll(studentList);
                    dataAll.addAll(studentList);
                    chartFragment7.setData(data7);
                    chartFragment30.setData(data30);
                    chartFragmentAll.setData(dataAll);
                } else {
                    // Above 30 entries both short pages take tail slices: with 45 entries, data7
                    // holds indices 38 to 44 and data30 indices 15 to 44, while dataAll keeps all
                    // 45.
                    for (int i=studentList.size()-7; i<studentList.size(); i++) {
                        data7.add(studentList.get(i));
                    }
                    for (int i=studentList.size()-30; i<studentList.size(); i++) {
                        data30.add(studentList.get(i));
                    }
                    dataAll.addAll(studentList);
                    chartFragment7.setData(data7);
                    chartFragment30.setData(data30);
                    chartFragmentAll.setData(dataAll);
                }
                // The list order must match the tab order, since tab and page positions are used
                // interchangeably.
                List<Fragment> fragments = new ArrayList<>();
                fragments.add(chartFragment7);
                fragments.add(chartFragment30);
                fragments.add(chartFragmentAll);
                // A new adapter is set on each load, replacing the pages of any earlier subject.
                FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
                fragmentAdapter.setDatas(fragments);
                viewPager.setAdapter(fragmentAdapter);
                // With only three pages, a limit of three keeps every page alive, so switching
                // tabs does not rebuild charts.
                viewPager.setOffscreenPageLimit(3);

                // Both selectors are reset to the first page so tab highlight and visible chart
                // agree after a reload.
                segmenttablayout.setCurrentTab(0);
                viewPager.setCurrentItem(0);

                // The listener of an earlier load is dropped first, so each load keeps just one.
                viewPager.clearOnPageChangeListeners();
                // Swiping the pager moves the tab highlight, the reverse of the tab listener
                // above, keeping the two in step.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        segmenttablayout.setCurrentTab(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Tracks the largest grade count seen so far; each new maximum becomes the max of
                // all five progress bars so their lengths share one scale.
                int maxCount = 0;
                List<HwStuGradeStatisVo> hwStuGradeStatisVoList = detail.getGradeList();
                // Assumes the reply always carries a grade list; each entry updates at most one of
                // the five rows by its grade name.
                for (int i = 0; i < hwStuGradeStatisVoList.size(); i++) {
                    if (hwStuGradeStatisVoList.get(i).getGradeCount() > maxCount) {
                        maxCount = hwStuGradeStatisVoList.get(i).getGradeCount();
                        progressExcellent.setMax(maxCount);
                        progressGood.setMax(maxCount);
                        progressStandard.setMax(maxCount);
                        progressNostandard.setMax(maxCount);
                        progressNosubmit.setMax(maxCount);
                    }
                    // The name picks the row: excellent, good, standard, not standard, or not
                    // submitted. A grade absent from the list leaves its row as the layout or an
                    // earlier load left it.
                    switch (hwStuGradeStatisVoList.get(i).getGradeName()) {
                        case "优秀":
                            // A zero count hides the whole row rather than showing an empty bar; a
                            // non-zero count shows it with the count plus the times suffix.
                            if (hwStuGradeStatisVoList.get(i).getGradeCount() == 0 ) {
                                excellentLayout.setVisibility(View.GONE);
                            } else {
                                excellentLayout.setVisibility(View.VISIBLE);
                                excellentAmount.setText(hwStuGradeStatisVoList.get(i).getGradeCount() + "次");
                                progressExcellent.setProgress(hwStuGradeStatisVoList.get(i).getGradeCount());
                            }
                            break;
                        case "良好":
                            if (hwStuGradeStatisVoList.get(i).getGradeCount() == 0 ) {
                                goodLayout.setVisibility(View.GONE);
                            } else {
                                goodLayout.setVisibility(View.VISIBLE);
                                goodAmount.setText(hwStuGradeStatisVoList.get(i).getGradeCount() + "次");
                                progressGood.setProgress(hwStuGradeStatisVoList.get(i).getGradeCount());
                            }
                            break;
                        case "合格":
                            if (hwStuGradeStatisVoList.get(i).getGradeCount() == 0 ) {
                                standardLayout.setVisibility(View.GONE);
                            } else {
                                standardLayout.setVisibility(View.VISIBLE);
                                standardAmount.setText(hwStuGradeStatisVoList.get(i).getGradeCount() + "次");
                                progressStandard.setProgress(hwStuGradeStatisVoList.get(i).getGradeCount());
                            }
                            break;
                        case "不合格":
                            if (hwStuGradeStatisVoList.get(i).getGradeCount() == 0 ) {
                                nostandardLayout.setVisibility(View.GONE);
                            } else {
                                nostandardLayout.setVisibility(View.VISIBLE);
                                nostandardAmount.setText(hwStuGradeStatisVoList.get(i).getGradeCount() + "次");
                                progressNostandard.setProgress(hwStuGradeStatisVoList.get(i).getGradeCount());
                            }
                            break;
                        case "未交":
                            if (hwStuGradeStatisVoList.get(i).getGradeCount() == 0 ) {
                                nosubmitLayout.setVisibility(View.GONE);
                            } else {
                                nosubmitLayout.setVisibility(View.VISIBLE);
                                nosubmitAmount.setText(hwStuGradeStatisVoList.get(i).getGradeCount() + "次");
                                progressNosubmit.setProgress(hwStuGradeStatisVoList.get(i).getGradeCount());
                            }
                            break;
                        // Grade names not listed above are skipped and affect only maxCount.
                        default:
                            break;
                    }
                }

                // Content is shown only after all views are filled, so the user never sees a
                // half-filled screen.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }

            // Failures for a subject that is no longer current are ignored, so a late error cannot
            // hide newer content.
            @Override
            public void fail(String error) {
                if (!TextUtils.equals(kemuShortAsked, kemuShort)) {
                    return;
                }
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });
    }

    /**
     * The back button closes the activity.
     */
    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    /**
     * The history label opens the subject picker anchored below itself.
     */
    @OnClick(R.id.exam_history_tv)
    public void chooseSubject(View v) {
        switchSubject(v);
    }


    /**
     * 切换科目
     */
    private void switchSubject(View view) {
        // The width scales 280 px on a 1080-wide design to the real screen; on a 1440 px screen,
        // 1440 * 280 / 1080 = 373 after integer division.
        int width = Common.getScreenW(this) * 280 / 1080;
        // Height wraps the list, so the popup grows with the number of subjects.
        subListWindow = new PopupWindow(subListLayout, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside or the back key dismiss the popup.
        subListWindow.setFocusable(true);
        subListWindow.setOutsideTouchable(true);
        subListWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // Any dismissal, however triggered, puts window alpha back to full, undoing the dim set
        // before showing.
        subListWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        // A touch on the popup content also dismisses it; returning false lets the list still
        // receive the touch so item clicks fire.
        subListLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (subListWindow != null && subListWindow.isShowing()) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                    subListWindow.dismiss();
                }
                return false;
            }
        });

        // The activity window is dimmed to 0.7 alpha while the popup is open; the dismiss paths
        // restore it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        subListWindow.showAsDropDown(view);
    }

    /**
     * Serves a fixed list of chart fragments to the pager, one per tab.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);

        }

        /**
         * Replaces the whole page list and tells the pager to refresh its page count.
         */
        public void setDatas(List<Fragment> datas) {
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

    /**
     * Lists subject names straight from the application-wide list; positions match those used by
     * the click listener in onCreate.
     */
    private class SubAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return CApp.getIns().getHwKemuQualityLvlList().size();
        }

        @Override
        public Object getItem(int position) {
            return CApp.getIns().getHwKemuQualityLvlList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so only the text is reset for each position.
            if (convertView == null) {
                convertView = LayoutInflater.from(AnalysisActivity.this).inflate(R.layout.analysis_list_item, null);
            }
            TextView text = (TextView) convertView.findViewById(R.id.text);
            text.setText(((HwKemuQualityVo) CApp.getIns().getHwKemuQualityLvlList().get(position)).getKemuName());
            return convertView;
        }
    }
}
