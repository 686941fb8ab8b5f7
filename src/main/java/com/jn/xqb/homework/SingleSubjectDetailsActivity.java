/*
 * Shows one subject's homework quality details for the first bound student. onCreate reads the
 * subject short code, scan time and case uuid from the launching intent. loadData then requests
 * the quality list and fills the score header, quality icon and a three-tab pager from the first
 * returned item, while a MultiStateView switches between loading, content, empty and error. The
 * history button opens SingleSubjectHistorysActivity, and a result code of 100 replaces scanTime,
 * tngCaseUuid and the titles and reloads, so those two fields are the state shared between the
 * load and history paths.
 */
package com.jn.xqb.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrenor.api.ResResult;
import com.renrenor.api.action.HomeWork;
import com.renrenor.api.model.HwQualityDetailListVo;
import com.renrenor.api.model.HwQualityDetailVo;
import com.renrenor.api.model.StudentDto;
import com.renrenor.www.common.Common;
import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;

import java.util.ArrayList;
import java.util.List;

public class SingleSubjectDetailsActivity extends BaseActivity {
    @BindView(R.id.back)
    Button back;
    /**
     * Created in onCreate before loadData runs, so every load, including retries, can rely on it
     * being set.
     */
    HomeWork homeWorkApi;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_time)
    TextView titleTime;
    @BindView(R.id.history)
    Button history;
    @BindView(R.id.kemu_name)
    TextView kemuName;
    @BindView(R.id.score_rate)
    TextView scoreRate;
    @BindView(R.id.correct_quenum)
    TextView correctQuenum;
    @BindView(R.id.err_quenum)
    TextView errQuenum;
    @BindView(R.id.qualitylvl_icon)
    ImageView qualitylvlIcon;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    /**
     * Set only after a successful, non-empty load; until then toHistory passes null as the subject
     * name.
     */
    String kemuNameStr;
    String kemuShort;
    /**
     * Together with tngCaseUuid this forms the query of each load: first taken from the starting
     * intent, later replaced by onActivityResult.
     */
    String scanTime;
    String tngCaseUuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_subject_details);
        // Must run before any bound view field below is touched, since until then they are all
        // null.
        ButterKnife.bind(this);
        homeWorkApi = new HomeWork(this);
        kemuShort = getIntent().getStringExtra("kemuShort");
        scanTime = getIntent().getStringExtra("titletime");
        tngCaseUuid = getIntent().getStringExtra("tngCaseUuid");
        titleTime.setText(scanTime);
        titleName.setText(getIntent().getStringExtra("titlename"));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        loadData();
    }

    private void loadData() {
        // Every call starts in the loading state, so a retry from the error view also hides the
        // error while the request is pending.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // retry from the error view
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Requires at least one bound student; only the first one in the list is ever queried.
        StudentDto studentDto = CApp.getIns().getUserDto().getBindStuList().get(0);
        homeWorkApi.getHwQualityLvlListByDate(studentDto.getSchUuid(), CApp.getIns().schYearTermUuid, kemuShort,
                studentDto.getGuuid(),
                scanTime, tngCaseUuid, new ResResult<HwQualityDetailListVo>() {
                    @Override
                    public void succeed(HwQualityDetailListVo obj) {

                        List<HwQualityDetailVo> qualityDetailList = obj.getQualityDetailList();
                        // A null or empty list shows the empty state rather than content; nothing
                        // else on screen is updated in that case.
                        if (qualityDetailList != null && qualityDetailList.size() != 0) {
                            // Only the first detail item is shown; any further items in the list
                            // are ignored.
                            HwQualityDetailVo hwQualityDetailVo = qualityDetailList.get(0);
                            kemuNameStr = hwQualityDetailVo.getKemuName();
                            kemuName.setText(kemuNameStr);
                            // A training type of "2" shows the raw grade labelled as a score; any
                            // other type shows the score rate, formatted by Common.numberFormat
                            // with 1 as its second argument and given a percent sign, labelled as
                            // a score rate.
                            if("2".equals(hwQualityDetailVo.getTngType())){
                                scoreRate.setText("" + hwQualityDetailVo.getStuJobGrade());
                                scoreTv.setText("得分");
                            }else{
                                scoreRate.setText(Common.numberFormat(hwQualityDetailVo.getScoreRate(), 1) + "%");
                                scoreTv.setText("得分率");
                            }
                            // Concatenating with an empty string turns the count into text;
                            // passing a number directly would select the TextView.setText overload
                            // that treats it as a string resource id.
                            correctQuenum.setText("" + hwQualityDetailVo.getCorrectQueNum());
                            errQuenum.setText("" + hwQualityDetailVo.getErrorQueCount());

                            // Maps the quality level to its icon; a level outside -1 and 1 to 5
                            // leaves whatever icon the view already shows, including one from an
                            // earlier load.
                            switch (hwQualityDetailVo.getQualityLvl()) {
                                case -1:
                                    qualitylvlIcon.setImageResource(R.mipmap.noissue);
                                    break;
                                case 1:
                                    qualitylvlIcon.setImageResource(R.mipmap.good);
                                    break;
                                case 2:
                                    qualitylvlIcon.setImageResource(R.mipmap.fine);
                                    break;
                                case 3:
                                    qualitylvlIcon.setImageResource(R.mipmap.pass);
                                    break;
                                case 4:
                                    qualitylvlIcon.setImageResource(R.mipmap.no_pass);
                                    break;
                                case 5: //未提交
                                    qualitylvlIcon.setImageResource(R.mipmap.nosubmit);
                                    break;
                                default:
                                    break;
                            }
                            //初始化三个fragment
                            HomeWorkStatisticsFragment homeWorkStatisticsFragment = new HomeWorkStatisticsFragment();
                            // Each fragment receives its list before the adapter is attached, so
                            // the pages have their data when the pager first creates them.
                            homeWorkStatisticsFragment.setDatas(hwQualityDetailVo.getQueTypeList());
                            HomeWorkKnowledgePointFragment homeWorkKnowledgePointFragment = new HomeWorkKnowledgePointFragment();
                            homeWorkKnowledgePointFragment.setDatas(hwQualityDetailVo.getKnowledgeList());
                            HomeWorkMarkFragment homeWorkMarkFragment = new HomeWorkMarkFragment();
                            homeWorkMarkFragment.setDatas(hwQualityDetailVo.getMarkOptCntList());
                            List<Fragment> fragments = new ArrayList<>();
                            fragments.add(homeWorkStatisticsFragment);
                            fragments.add(homeWorkKnowledgePointFragment);
                            fragments.add(homeWorkMarkFragment);
                            // A new adapter is built on each successful load and replaces the
                            // previous one on the pager.
                            HomeWorkAdapter homeWorkAdapter = new HomeWorkAdapter(getSupportFragmentManager());
                            homeWorkAdapter.setDatas(fragments);
                            viewPager.setAdapter(homeWorkAdapter);
                            // Tabs are created from the adapter's three pages, so getTabAt(0) to
                            // getTabAt(2) exist only after this call; the titles are set by hand
                            // because the adapter supplies no page titles.
                            mTabLayout.setupWithViewPager(viewPager);
                            mTabLayout.getTabAt(0).setText("题型统计");
                            mTabLayout.getTabAt(1).setText("知识点统计");
                            mTabLayout.getTabAt(2).setText("作业标记");
                            // Content is revealed only after the pager and tabs are fully set up.
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void fail(String error) {
                        // Any failure shows the error view, whose click listener set above calls
                        // loadData again.
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                });
    }

    @OnClick({R.id.back})
    public void goBack() {
        finish();
    }

    @OnClick(R.id.history)
    public void toHistory() {
        // The extra keys here are lowercase "kemuname" and "kemushort", which is what the history
        // screen reads, unlike the "kemuShort" key this screen reads itself.
        Intent intent = new Intent(this, SingleSubjectHistorysActivity.class);
        intent.putExtra("kemuname", kemuNameStr);
        intent.putExtra("kemushort", kemuShort);
        intent.putExtra("titletime", scanTime);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 triggers a reload, and the request code is not checked; the
        // returned intent must then carry titletime, tngCaseUuid and titlename. Any other result,
        // such as a plain back press, leaves the screen unchanged.
        if (resultCode == 100) {
            scanTime = data.getStringExtra("titletime");
            tngCaseUuid = data.getStringExtra("tngCaseUuid");
            titleTime.setText(scanTime);
            titleName.setText(data.getStringExtra("titlename"));
            loadData();
        }
    }

    // viewpager适配器
    private class HomeWorkAdapter extends FragmentStatePagerAdapter {
        /**
         * Starts empty so getCount returns 0 until setDatas supplies the pages.
         */
        List<Fragment> fragmentList = new ArrayList<>();

        public HomeWorkAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Keeps the given list itself rather than a copy, and notifies the pager so it asks for
         * the new count.
         */
        public void setDatas(List<Fragment> datas) {
            fragmentList = datas;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Position runs from 0 to getCount() - 1, so with three fragments it is 0, 1 or 2.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
