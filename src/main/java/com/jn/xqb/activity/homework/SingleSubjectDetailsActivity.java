/*
 * Shows one homework result for the student currently selected in the app. It reads the job id and
 * title time from the launching intent, then fetches the detail over the network. The response
 * fills a summary header and builds three tab pages. A MultiStateView moves from loading to either
 * content or error, and its retry button calls loadData again. A job picked on the history screen
 * comes back through onActivityResult, which swaps in the new id and title and reloads.
 * kemuNameStr and kemuShort are set from the response and forwarded to the history screen, so they
 * stay null until a load succeeds.
 */
package com.jn.xqb.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jn.api.HomeWorkApi;
import com.jn.api.ResponseResult;
import com.jn.modle.HwDetailVo;
import com.jn.modle.HwKemuQualityLvlVo;
import com.jn.modle.StudentEx;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.fragment.homework.HomeWorkErrorFragment;
import com.jn.xqb.fragment.homework.HomeWorkKnowledgePointFragment;
import com.jn.xqb.fragment.homework.HomeWorkMarkFragment;
import com.renrenor.www.common.Common;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.widget.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个作业界面
 */
public class SingleSubjectDetailsActivity extends BaseFragmentActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.kemu_name)
    TextView kemuName; //科目
    @BindView(R.id.score_rate)
    TextView scoreRate;//评分
    @BindView(R.id.correct_quenum)
    TextView correctQuenum;//正确题目
    @BindView(R.id.err_quenum)
    TextView errQuenum;//错误题目
    @BindView(R.id.qualitylvl_icon)
    ImageView qualitylvlIcon; //表情图片
    @BindView(R.id.title_time)
    TextView titleTime;//选择时间

    /**
     * Job id sent to getHwDetail; taken from the intent at creation and replaced when the history
     * screen returns a pick.
     */
    String classJobUuid;
    String kemuNameStr;
    String kemuShort;
    HomeWorkApi homeWorkApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_subject_details);
        setSystemBarColor(getResources().getColor(R.color.purple_statusbar));
        ButterKnife.bind(this);
        // The API object and classJobUuid must both be set before loadData runs, because the
        // request reads them.
        homeWorkApi = new HomeWorkApi(this);
        this.classJobUuid = getIntent().getStringExtra("classJobUuid");
        init(); //数据初始化
        loadData(); //联网获取数据
    }



    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    //界面初始化
    private void init() {
        titleTime.setText(getIntent().getStringExtra("titletime"));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * 联网获取作业详情并填充界面
     */
    private void loadData(){
        // Every call, including a retry, resets to loading and registers the retry listener again,
        // so a retry repeats the whole fetch.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        multiStateView.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The student is the entry at the app-wide selected index in the user's student list; its
        // guuid together with the job id selects the detail.
        int index = CApp.getIns().getIndex();
        StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
        homeWorkApi.getHwDetail(classJobUuid, studentEx.getGuuid(), new ResponseResult<HwDetailVo>() {
            @Override
            public void succeedResponse(HwDetailVo obj) {
                HwKemuQualityLvlVo hwKemuQualityLvlVo = obj.getHwKemuQualityLvlVo();
                kemuNameStr = hwKemuQualityLvlVo.getKemuName();
                kemuShort = hwKemuQualityLvlVo.getKemuShort();
                kemuName.setText(kemuNameStr); //科目名称
                // Numbers are concatenated with "" because TextView.setText with an int would be
                // taken as a string resource id.
                scoreRate.setText(Common.numberFormat(hwKemuQualityLvlVo.getScoreRate(),1) + ""); //正确率
                correctQuenum.setText(hwKemuQualityLvlVo.getCorrectQueNum()+""); //正确题数
                errQuenum.setText(hwKemuQualityLvlVo.getErrQueNum()+""); //错误题数
                // Quality levels -1 to 3 each map to an icon; any other value leaves the icon as
                // it was.
                switch (hwKemuQualityLvlVo.getQualityLvl()){
                    case -1:
                        qualitylvlIcon.setBackgroundResource(R.mipmap.nosubmit);
                        break;
                    case 0:
                        qualitylvlIcon.setBackgroundResource(R.mipmap.no_pass);
                        break;
                    case 1:
                        qualitylvlIcon.setBackgroundResource(R.mipmap.pass);
                        break;
                    case 2:
                        qualitylvlIcon.setBackgroundResource(R.mipmap.fine);
                        break;
                    case 3:
                        qualitylvlIcon.setBackgroundResource(R.mipmap.good);
                        break;
                }

                //错误详情数据处理
                HomeWorkErrorFragment homeWorkErrorFragment = new HomeWorkErrorFragment();
                homeWorkErrorFragment.setDatas(hwKemuQualityLvlVo);

                //错误知识点数据处理
                HomeWorkKnowledgePointFragment knowledgePointFragment = new HomeWorkKnowledgePointFragment();
                // The knowledge page receives the accuracy list as JSON text, or an empty string
                // when the list is null or empty.
                String jsonData = "";
                if(hwKemuQualityLvlVo.getKnwldgAccuracyList() != null &&
                        hwKemuQualityLvlVo.getKnwldgAccuracyList().size() > 0){
                    jsonData = JSON.toJSONString(hwKemuQualityLvlVo.getKnwldgAccuracyList());
                }
                knowledgePointFragment.setDatas(jsonData);

                //作业标签数据处理
                HomeWorkMarkFragment homeWorkMarkFragment = new HomeWorkMarkFragment();
                // The mark page gets the option-count list directly, with no null or empty check.
                homeWorkMarkFragment.setDatas(hwKemuQualityLvlVo.getHwMarkOptCntList());

                // List order fixes the tab positions: 0 is error details, 1 is knowledge points, 2
                // is marks, matching the titles set below.
                List<Fragment> fragments = new ArrayList<>();
                fragments.add(homeWorkErrorFragment);
                fragments.add(knowledgePointFragment);
                fragments.add(homeWorkMarkFragment);

                // Each successful load builds new fragments and a new adapter, so a reload after a
                // history pick replaces all three pages.
                HomeWorkAdapter adapter = new HomeWorkAdapter(getSupportFragmentManager());
                // Set up the ViewPager with the sections adapter.
                viewPager.setAdapter(adapter);
                // setDatas after setAdapter triggers notifyDataSetChanged, which raises the count
                // from 0 to 3.
                adapter.setDatas(fragments);

                //添加tab标签
                mTabLayout.setupWithViewPager(viewPager);
                // setupWithViewPager creates one tab per page, and the adapter supplies no page
                // titles, so they are set here; getTabAt(2) depends on exactly three pages
                // existing.
                mTabLayout.getTabAt(0).setText("错误详情");
                mTabLayout.getTabAt(1).setText("错误知识点");
                mTabLayout.getTabAt(2).setText("作业标签");

                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            }

            @Override
            public void failResponse(String error) {
                // Shows the error message and switches to the error state, where the retry
                // listener registered above is active.
                ToastUtil.showToast(SingleSubjectDetailsActivity.this,error);
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 is handled, and it expects classJobUuid and titletime extras; the
        // request code is not checked.
        if(resultCode == 100){
            classJobUuid = data.getStringExtra("classJobUuid");
            titleTime.setText(data.getStringExtra("titletime"));
            loadData();
        }
    }

    /**
     * 查看历史作业
     */
    @OnClick(R.id.history)
    public void toHistory(){
        // Logs the analytics event, then opens the history screen with the subject name and short
        // code from the last successful load.
        MobclickAgent.onEvent(this,"SingleSubjectDetailsActivity_toHistory");
        Intent intent = new Intent(this, SingleSubjectHistorysActivity.class);
        intent.putExtra("kemuname",kemuNameStr);
        intent.putExtra("kemushort",kemuShort);
        startActivityForResult(intent,1);
    }

    /**
     * 返回
     */
    @OnClick(R.id.back)
    public void goBack(){
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pager over a caller-supplied fragment list; it starts empty, so the count is 0 until
     * setDatas is called.
     */
    private class HomeWorkAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragmentList;

        public HomeWorkAdapter(FragmentManager fm) {
            super(fm);
            fragmentList = new ArrayList<>();
        }

        public void setDatas(List<Fragment> datas) {
            // Keeps the given list itself rather than a copy, then notifies the pager so it
            // rereads the count.
            this.fragmentList = datas;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Position must lie between 0 and size minus one, which the pager ensures through
            // getCount.
            return this.fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return this.fragmentList.size();
        }
    }

}
