/*
 * Shows a transfer-class exam detail screen. onCreate sets the layout, binds the views and calls
 * loadData. loadData puts the state view into loading, builds the two statistics pages into a
 * ViewPager, and links them to tabs before switching to content. The back button finishes the
 * activity. A click on the error view calls loadData again, which rebuilds the fragments, adapter
 * and tab labels from scratch.
 */
package com.jn.xqb.exam;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 转班考试详情
 */

public class ExamTransferTextDetails extends BaseActivity{

    @BindView(R.id.back)
    Button back;
    @BindView(R.id.calendar)
    Button calendar;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.exam_details_title)
    TextView examDetailsTitle;
    @BindView(R.id.exam_details_kemuname)
    TextView examDetailsKemuname;
    @BindView(R.id.exam_details_score)
    TextView examDetailsScore;
    @BindView(R.id.exam_details_err)
    TextView examDetailsErr;
    @BindView(R.id.exam_details_class_average)
    TextView examDetailsClassAverage;
    @BindView(R.id.fen)
    TextView fen;
    @BindView(R.id.exam_details_grade_average)
    TextView examDetailsGradeAverage;
    @BindView(R.id.fen1)
    TextView fen1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_transfer_test_details);
        // Binding must come before the tab mode call and loadData, since both use fields that stay
        // null until it runs.
        ButterKnife.bind(this);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        loadData();
    }
    @OnClick(R.id.back)
    public void goBack(){
        finish();
    }

    private void loadData() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // This listener is set on every load, and setting it again replaces the previous one
        // rather than adding another.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        ExamQuestionsFragment examQuestionsFragment = new ExamQuestionsFragment();
        ExamTestCenterFragment examTestCenterFragment = new ExamTestCenterFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(examQuestionsFragment);
        fragments.add(examTestCenterFragment);
        ExamAdapter examAdapter = new ExamAdapter(getSupportFragmentManager());
        examAdapter.setDatas(fragments);
        viewPager.setAdapter(examAdapter);
        // setupWithViewPager creates one tab per adapter page, so the two getTabAt calls below
        // depend on the list holding at least two fragments. getTabAt returns null otherwise.
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.getTabAt(0).setText("题型统计");
        mTabLayout.getTabAt(1).setText("考点统计");
        AutoUtils.autoSize(mTabLayout);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    private class ExamAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragmentList = new ArrayList<Fragment>();
        public ExamAdapter(FragmentManager fm) {
            super(fm);

        }
        /**
         * Replaces the whole page list and tells the pager to refresh. getItem then hands back
         * these same fragment instances by index.
         */
        public void setDatas( List<Fragment> datas){
            fragmentList = datas;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
