/*
 * Shows homework quality statistics for one subject of the current student and lets the user
 * switch subjects. onCreate wires the views and a subject popup, then calls loadData, which asks
 * HomeWorkApi for statistics and fills in totals, three chart pages, proportional bars and a tag
 * cloud of marks. kemuName and kemuShort are shared state: picking a row in the popup changes both
 * and calls loadData again, and each reply is compared with the kemuShort that was current when
 * its request was sent. MultiStateView moves between loading, content, empty and error, and its
 * retry button calls loadData again.
 */
package com.jn.xqb.activity.homework;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jn.api.HomeWorkApi;
import com.jn.api.ResponseResult;
import com.jn.modle.HwKemuQualityCntVo;
import com.jn.modle.HwKemuQualityLvlVo;
import com.jn.modle.HwMarkOptCnt;
import com.jn.modle.StudentEx;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.fragment.homework.ChartFragment;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.widget.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnalysisActivity extends BaseFragmentActivity {

    /**
     * Created in onCreate before the first loadData, which uses it on every request.
     */
    HomeWorkApi homeWorkApi;

    TextView totalTxt;
    TextView totalqueTxt;
    TextView excellentAmountTxt;
    TextView goodAmountTxt;
    TextView standardAmountTxt;
    TextView nostandardAmountTxt;
    TextView nosubmitAmount;
    TextView nosubmitTxt;
    TextView totalwrongTxt;
    TextView titleTxt;
    MultiStateView multiStateView;
    TagFlowLayout tagFlowLayout;
    SegmentTabLayout segmentTabLayout;
    ViewPager viewPager;

    /**
     * Inflated once in onCreate and reused as the content of every PopupWindow that switchSubject
     * builds.
     */
    View subListLayout;
    /**
     * Holds the most recent popup and stays null until switchSubject first runs, which is why the
     * item click checks for null before dismissing.
     */
    PopupWindow subListWindow;
    /**
     * kemuName is the title text, with "作业" already appended; kemuShort is the subject code sent
     * to the API and used by the stale-reply check in loadData.
     */
    String kemuName;
    String kemuShort;

    /**
     * Bar size on a 1080x1920 reference screen, scaled to the real screen in loadData. For
     * example, screenWidth 720 gives 550*720/1080 = 366 px after integer division.
     */
    private int MaxWidth = 550;
    private int MaxHeight = 30;

    /**
     * Tab labels, in the same order as the fragments built in loadData: last 7, last 30, whole
     * term.
     */
    private String[] titles = {"最近7次", "最近30次", " 本学期 "};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_analysis);
        setSystemBarColor(getResources().getColor(R.color.purple_statusbar));
        homeWorkApi = new HomeWorkApi(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTxt = (TextView) findViewById(R.id.title_name);
        // The subject name and code come from the launching intent; the title view is set right
        // away here but only in reply callbacks after a switch.
        kemuName = getIntent().getStringExtra("kemuname") + "作业";
        kemuShort = getIntent().getStringExtra("kemushort");
        titleTxt.setText(kemuName);
        multiStateView = (MultiStateView) findViewById(R.id.multi_state_view);
        nosubmitTxt = (TextView) findViewById(R.id.nosubmit_cnt);
        totalwrongTxt = (TextView) findViewById(R.id.totalwrong_cnt);
        totalTxt = (TextView) findViewById(R.id.total);
        totalqueTxt = (TextView) findViewById(R.id.total_que);
        excellentAmountTxt = (TextView) findViewById(R.id.excellent_amount);
        goodAmountTxt = (TextView) findViewById(R.id.good_amount);
        standardAmountTxt = (TextView) findViewById(R.id.standard_amount);
        nostandardAmountTxt = (TextView) findViewById(R.id.nostandard_amount);
        nosubmitAmount = (TextView) findViewById(R.id.nosubmit_amount);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        viewPager = (ViewPager) findViewById(R.id.chart_content);
        segmentTabLayout = (SegmentTabLayout) findViewById(R.id.segmenttablayout);
        findViewById(R.id.exam_history_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AnalysisActivity.this, "AnalysisActivity_switchSubject");
                switchSubject(v);
            }
        });

        // Inflated once so the list and its adapter survive each time the popup is rebuilt.
        subListLayout = View.inflate(this, R.layout.analysis_list, null);
        ListView listView = (ListView) subListLayout.findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing the popup from code must also restore full window alpha, which
                // switchSubject lowers to 0.7 before showing it.
                if (subListWindow != null && subListWindow.isShowing()) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                    subListWindow.dismiss();
                }
                // The row position indexes the same global list that SubAdapter reads, so the
                // clicked row and the chosen subject match.
                String kemuShortTmp = ((HwKemuQualityLvlVo) CApp.getIns().getHwKemuQualityLvlList().get(position)).getKemuShort();
                // Choosing the subject already shown does nothing. A different one updates name
                // and code and reloads; the title itself changes only when the matching reply
                // arrives.
                if (!kemuShortTmp.equals(kemuShort)) {
                    kemuName = ((HwKemuQualityLvlVo) CApp.getIns().getHwKemuQualityLvlList().get(position)).getKemuName() + "作业";
                    kemuShort = kemuShortTmp;
                    loadData();
                }
            }
        });
        listView.setAdapter(new SubAdapter());

        // The first load uses the subject passed in the intent.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the call in onPause so the analytics library can track the time spent on this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Can be called again at any time: from onCreate, the retry button, or a subject switch. Each
     * call rebuilds the pager, tabs, bars and tags from the new reply.
     */
    public void loadData() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        multiStateView.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The student is picked by the app-wide index, and that student's school year, term and id
        // are sent along with the subject code.
        int index = CApp.getIns().getIndex();
        StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
        // A reply for a subject the user has since switched away from is dropped.
        final String kemuShortAsked = kemuShort;
        homeWorkApi.getHwQualityStatistics(studentEx.getSchYear(), studentEx.getSchTerm(), studentEx.getGuuid(), kemuShort, new ResponseResult<HwKemuQualityCntVo>() {
            @Override
            public void succeedResponse(HwKemuQualityCntVo obj) {
                // Example: the user asks for subject A, then switches to B before A's reply comes
                // back. A's reply sees kemuShortAsked A against kemuShort B and returns without
                // touching the views.
                if (!TextUtils.equals(kemuShortAsked, kemuShort)) {
                    return;
                }
                titleTxt.setText(kemuName);
                final List<HwKemuQualityLvlVo> hwKemuQualityLvlList = obj.getHwKemuQualityLvlList();
                // A null or empty level list shows the EMPTY state, and none of the counters,
                // charts or bars are updated.
                if (hwKemuQualityLvlList != null && hwKemuQualityLvlList.size() != 0) {
                    nosubmitTxt.setText(obj.getNotSubmitCnt() + "");

                    totalwrongTxt.setText(obj.getErrQueNum() + "");
                    totalTxt.setText(obj.getTotalCnt() + "");
                    totalqueTxt.setText(obj.getTotalQueNum() + "");
                    segmentTabLayout.setTabData(titles);
                    segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void onTabSelect(int position) {
                            viewPager.setCurrentItem(position);
                        }

                        @Override
                        public void onTabReselect(int position) {
                        }
                    });
                    List<HwKemuQualityLvlVo> data7 = new ArrayList<HwKemuQualityLvlVo>();
                    List<HwKemuQualityLvlVo> data30 = new ArrayList<HwKemuQualityLvlVo>();
                    List<HwKemuQualityLvlVo> dataAll = new ArrayList<HwKemuQualityLvlVo>();
                    ChartFragment chartFragment7 = new ChartFragment();
                    ChartFragment chartFragment30 = new ChartFragment();
                    ChartFragment chartFragmentAll = new ChartFragment();
                    // Each page gets the newest entries, taken from the end of the list. With 12
                    // entries, data7 holds indices 5 to 11 and both other pages get all 12. With
                    // 40, data7 holds 33 to 39, data30 holds 10 to 39 and dataAll holds all 40.
                    // With 7 or fewer, all three fragments share the same list.
                    if (hwKemuQualityLvlList.size()<=7){
                        chartFragment7.setData(hwKemuQualityLvlList);
                        chartFragment30.setData(hwKemuQualityLvlList);
                        chartFragmentAll.setData(hwKemuQualityLvlList);
                    }else{
                        if (hwKemuQualityLvlList.size()>7&&hwKemuQualityLvlList.size()<=30) {
                            for (int i = hwKemuQualityLvlList.size()-7; i < hwKemuQualityLvlList.size(); i++) {
                                data7.add(hwKemuQualityLvlList.get(i));
                            }
                            data30.addAll(hwKemuQualityLvlList);
                            dataAll.addAll(hwKemuQualityLvlList);
                        }else {
                            for (int i = hwKemuQualityLvlList.size() - 7; i < hwKemuQualityLvlList.size(); i++) {
                                data7.add(hwKemuQualityLvlList.get(i));
                            }
                            for (int i = hwKemuQualityLvlList.size() - 30; i < hwKemuQualityLvlList.size(); i++) {
                                data30.add(hwKemuQualityLvlList.get(i));
                            }
                            dataAll.addAll(hwKemuQualityLvlList);
                        }
                        chartFragment7.setData(data7);
                        chartFragment30.setData(data30);
                        chartFragmentAll.setData(dataAll);
                    }

                    List<Fragment> fragments = new ArrayList<Fragment>();
                    fragments.add(chartFragment7);
                    fragments.add(chartFragment30);
                    fragments.add(chartFragmentAll);
                    // A new adapter is built on every load, so the pager shows the fragments
                    // created for this reply. An offscreen limit of 3 keeps all three pages alive.
                    FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
                    fragmentAdapter.setDatas(fragments);
                    viewPager.setAdapter(fragmentAdapter);
                    viewPager.setOffscreenPageLimit(3);
                    // Both the tab strip and the pager reset to the first tab after each load. The
                    // tab listener above and the page listener below keep the two in step in both
                    // directions. The page listener of an earlier load is dropped first.
                    segmentTabLayout.setCurrentTab(0);
                    viewPager.setCurrentItem(0);
                    viewPager.clearOnPageChangeListeners();
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            segmentTabLayout.setCurrentTab(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    // Scores are put into buckets: 90 or more is excellent, 80 to below 90 is
                    // good, 60 to below 80 is standard, and below 60 is not standard. A score of
                    // 80 counts as good. The not-submitted count comes from the reply, not from
                    // the list.
                    int excellentCnt = 0, goodCnt = 0, standardCnt = 0, noStandardCnt = 0, noSubmitCnt = obj.getNotSubmitCnt();
                    for (HwKemuQualityLvlVo hwKemuQualityLvlVo : hwKemuQualityLvlList) {
                        if (hwKemuQualityLvlVo.getScoreRate() >= 90)
                            excellentCnt++;
                        else if (hwKemuQualityLvlVo.getScoreRate() >= 80)
                            goodCnt++;
                        else if (hwKemuQualityLvlVo.getScoreRate() >= 60)
                            standardCnt++;
                        else
                            noStandardCnt++;
                    }
                    excellentAmountTxt.setText(excellentCnt + "次");
                    goodAmountTxt.setText(goodCnt + "次");
                    standardAmountTxt.setText(standardCnt + "次");
                    nostandardAmountTxt.setText(noStandardCnt + "次");
                    nosubmitAmount.setText(noSubmitCnt + "次");

                    // Scales the reference bar size to this screen. On a 1080x1920 screen the bars
                    // keep 550 and 30 px.
                    int relaMaxWidth = MaxWidth * CApp.getIns().screenWidth / 1080;
                    int relaMaxHeight = MaxHeight * CApp.getIns().screenHeight / 1920;
                    // The list is not empty here, so one of the first four counts is at least 1.
                    // maxCnt is therefore at least 1, and the divisions below cannot divide by
                    // zero.
                    int maxCnt = getMax(excellentCnt, goodCnt, standardCnt, noStandardCnt, noSubmitCnt);

                    // A zero count hides the whole row instead of drawing an empty bar.
                    if (excellentCnt == 0) {
                        findViewById(R.id.excellent_layout).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.excellent_layout).setVisibility(View.VISIBLE);
                        // Bar width is in proportion to the largest count. With maxCnt 10,
                        // excellentCnt 4 and relaMaxWidth 366, the bar is 4*366/10 = 146 px. The
                        // row with the largest count gets the full width.
                        int relaWidthExcell = excellentCnt * relaMaxWidth / maxCnt;
                        RelativeLayout.LayoutParams lpExcell = new RelativeLayout.LayoutParams(relaWidthExcell,
                                relaMaxHeight);
                        lpExcell.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                        // The new LayoutParams replace the rules from the layout file, so vertical
                        // centring and placing the bar to the right of its label must be set again
                        // here.
                        lpExcell.addRule(RelativeLayout.RIGHT_OF, R.id.excellent_txt);
                        ProgressBar progressBarExcell = (ProgressBar) (findViewById(R.id.progress_excellent));
                        progressBarExcell.setLayoutParams(lpExcell);
                    }

                    if (goodCnt == 0) {
                        findViewById(R.id.good_layout).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.good_layout).setVisibility(View.VISIBLE);
                        // Same proportional width as the excellent bar, anchored to the right of
                        // the good label.
                        int relaWidthGood = goodCnt * relaMaxWidth / maxCnt;
                        RelativeLayout.LayoutParams lpGood = new RelativeLayout.LayoutParams(relaWidthGood, relaMaxHeight);
                        lpGood.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                        lpGood.addRule(RelativeLayout.RIGHT_OF, R.id.good_txt);
                        ProgressBar progressBarGood = (ProgressBar) (findViewById(R.id.progress_good));
                        progressBarGood.setLayoutParams(lpGood);
                    }
                    if (standardCnt == 0) {
                        findViewById(R.id.standard_layout).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.standard_layout).setVisibility(View.VISIBLE);
                        // Same proportional width, anchored to the right of the standard label.
                        int relaWidthStandard = standardCnt * relaMaxWidth / maxCnt;
                        RelativeLayout.LayoutParams lpStandard = new RelativeLayout.LayoutParams(relaWidthStandard,
                                relaMaxHeight);
                        lpStandard.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                        lpStandard.addRule(RelativeLayout.RIGHT_OF, R.id.standard_txt);
                        ProgressBar progressBarStandard = (ProgressBar) (findViewById(R.id.progress_standard));
                        progressBarStandard.setLayoutParams(lpStandard);
                    }
                    if (noStandardCnt == 0) {
                        findViewById(R.id.nostandard_layout).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.nostandard_layout).setVisibility(View.VISIBLE);
                        // Same proportional width, anchored to the right of the not-standard
                        // label.
                        int relaWidthNoStandard = noStandardCnt * relaMaxWidth / maxCnt;
                        RelativeLayout.LayoutParams lpNoStandard = new RelativeLayout.LayoutParams(relaWidthNoStandard,
                                relaMaxHeight);
                        lpNoStandard.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                        lpNoStandard.addRule(RelativeLayout.RIGHT_OF, R.id.nostandard_txt);
                        ProgressBar progressBarNoStandard = (ProgressBar) (findViewById(R.id.progress_nostandard));
                        progressBarNoStandard.setLayoutParams(lpNoStandard);
                    }
                    if (noSubmitCnt == 0) {
                        findViewById(R.id.nosubmit_layout).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.nosubmit_layout).setVisibility(View.VISIBLE);
                        // The not-submitted bar uses the count from the reply and is scaled
                        // against the same maxCnt as the other four.
                        int relaWidthNoSubmit = noSubmitCnt * relaMaxWidth / maxCnt;
                        RelativeLayout.LayoutParams lpNoSubmit = new RelativeLayout.LayoutParams(relaWidthNoSubmit,
                                relaMaxHeight);
                        lpNoSubmit.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                        lpNoSubmit.addRule(RelativeLayout.RIGHT_OF, R.id.nosubmit_txt);
                        ProgressBar progressBarNoSubmit = (ProgressBar) (findViewById(R.id.progress_nosubmit));
                        progressBarNoSubmit.setLayoutParams(lpNoSubmit);
                    }

                    // The mark counts are shown as a tag cloud. When there are none, the title,
                    // divider and tag layout are all hidden together.
                    final List<HwMarkOptCnt> hwMarkOptCntList = obj.getHwMarkOptCntList();
                    if (hwMarkOptCntList == null || hwMarkOptCntList.size() == 0) {
                        findViewById(R.id.mark_ana_title).setVisibility(View.GONE);
                        findViewById(R.id.divider5).setVisibility(View.GONE);
                        tagFlowLayout.setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.mark_ana_title).setVisibility(View.VISIBLE);
                        findViewById(R.id.divider5).setVisibility(View.VISIBLE);
                        tagFlowLayout.setVisibility(View.VISIBLE);

                        tagFlowLayout.setAdapter(new TagAdapter<HwMarkOptCnt>(hwMarkOptCntList) {

                            @Override
                            public View getView(FlowLayout parent, int position, HwMarkOptCnt o) {
                                View convertView = LayoutInflater.from(AnalysisActivity.this).inflate(R.layout.single_subject_details_grid_item, parent, false);
                                ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
                                TextView textView = (TextView) convertView.findViewById(R.id.text_value);

                                final HwMarkOptCnt hwMarkOptCnt = hwMarkOptCntList.get(position);
                                // Tags alternate colours by position: even positions are blue and
                                // odd positions are gray.
                                if (position % 2 == 0) {
                                    imageView.setBackgroundResource(R.mipmap.attitudinal_bule_bg);
                                    textView.setBackgroundResource(R.drawable.attitudinal_blue_shape);
                                } else {
                                    imageView.setBackgroundResource(R.mipmap.attitudinal_gray_bg);
                                    textView.setBackgroundResource(R.drawable.attitudinal_gray_shape);
                                }
                                // Each tag shows the mark name and its count, separated by two
                                // spaces.
                                textView.setText(hwMarkOptCnt.getName() + "  " + hwMarkOptCnt.getCount());
                                AutoUtils.autoSize(convertView);
                                return convertView;
                            }

                        });
                    }
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                }
            }

            @Override
            public void failResponse(String error) {
                // Failures use the same stale check, so an error for a subject the user has left
                // does not show a toast or replace the current state. The ERROR state's retry
                // button calls loadData again.
                if (!TextUtils.equals(kemuShortAsked, kemuShort)) {
                    return;
                }
                titleTxt.setText(kemuName);
                ToastUtil.showToast(AnalysisActivity.this, error);
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }

    /**
     * Pages are the fragment instances passed to setDatas. getItem returns those prepared
     * fragments, with their data already set, instead of creating new ones.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setDatas(List<Fragment> datas) {
            // Replaces the list and notifies the pager so that the page count is read again.
            this.fragments = datas;
            this.notifyDataSetChanged();
        }

        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * A new PopupWindow is built on every call, reusing subListLayout. Its width is 280/1080 of
     * the screen width, for example 186 px on a 720 px screen.
     */
    private void switchSubject(View v) {
        //显示PopUpWindow
        int width = CApp.getIns().screenWidth * 280 / 1080;
        subListWindow = new PopupWindow(subListLayout, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Making the popup focusable and outside-touchable lets a tap outside it or the back key
        // close it.
        subListWindow.setFocusable(true);
        subListWindow.setOutsideTouchable(true);
        subListWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // A tap outside or back closes the popup without touching its content, so the dismiss
        // listener restores alpha as well.
        subListWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        // This listener runs for touches that reach the layout itself rather than being consumed
        // by a child. It closes the popup and returns false, so the event is not consumed.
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

        // The activity window is dimmed to 0.7 while the popup is open. Every dismiss path sets it
        // back to 1.0.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        // The popup drops down below the view that was tapped.
        subListWindow.showAsDropDown(v);
    }

    /**
     * Sorts a copy of the arguments in ascending order and returns the last one. For (3, 5, 0, 2,
     * 1) it returns 5. Every call here passes five values.
     */
    private int getMax(int... val) {
        Arrays.sort(val);
        return val[val.length - 1];
    }

    /**
     * Reads the app-wide subject list on every call, so rows follow that list's current contents.
     * Each row shows only the subject name.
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
            // A recycled row view is reused, and only its text is set again.
            if (convertView == null) {
                convertView = LayoutInflater.from(AnalysisActivity.this).inflate(R.layout.analysis_list_item, null);
            }
            TextView text = (TextView) convertView.findViewById(R.id.text);
            text.setText(((HwKemuQualityLvlVo) CApp.getIns().getHwKemuQualityLvlList().get(position)).getKemuName());
            return convertView;
        }
    }
}
