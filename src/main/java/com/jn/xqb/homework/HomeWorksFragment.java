/*
 * Shows a student's latest homework quality for each subject: a three-column grid of subject cells
 * sits below two header views, a pager of per-subject child fragments with a circle indicator and
 * a row of subject scores. onViewCreated wires these views, starts a client-version check behind a
 * loading dialog and then calls loadData, while pull-to-refresh runs onRefreshX. Both loaders
 * request the same data for the first bound student and, on success, feed one list to the grid
 * adapter, the subject row, the pager and the app-wide store. A MultiStateView switches between
 * loading, empty, error and content. Tapping a grid cell opens a history screen or a detail
 * screen, chosen by the cell's quality level.
 */
package com.jn.xqb.homework;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrenor.api.ResResult;
import com.renrenor.api.action.HomeWork;
import com.renrenor.api.action.Login;
import com.renrenor.api.model.ClientVersion;
import com.renrenor.api.model.HwKemuQualityListVo;
import com.renrenor.api.model.HwKemuQualityVo;
import com.renrenor.api.model.StudentDto;
import com.renrenor.www.common.Common;
import com.renrenor.www.common.T;
import com.renrenor.www.common.UtilDate;
import com.renrenor.www.viewpagerindicator.CirclePageIndicator;
import com.renrenor.www.widget.DialogFactory;
import com.renrenor.www.widget.MultiStateView;
import com.renrenor.www.widget.UpdateDialog;
import com.renrenor.www.xrecyclerview.XRecyclerView;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.utils.UpdateManager;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.callback.FileCallBack4APK;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业分析
 */
public class HomeWorksFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Bound by ButterKnife in onCreateView, so these views are null until bind has run.
     */
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;

    /**
     * Both API objects are built in onViewCreated with this fragment passed in, and only then can
     * the loaders and checkUpdate use them.
     */
    HomeWork homeWorkApi;
    private Login loginApi;
    private Dialog loadingDialog;
    /**
     * Backs the grid, and its list is replaced by each successful load.
     */
    HWAdapter hwAdapter;

    ViewPager viewPager;
    CirclePageIndicator mIndicator;//下标
    /**
     * Index of the pager page to open. Each successful load resets it to 0 and then recomputes it
     * from the best score rate.
     */
    int currentIndex = 0;
    /**
     * Row holding one inflated item per subject, emptied before every rebuild.
     */
    LinearLayout subjectContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework, container, false);
        // Must run before onViewCreated, which relies on mRecyclerView and multiStateView being
        // bound.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        homeWorkApi = new HomeWork(this);
        loginApi=new Login(this);
        // This dialog covers only the version check. loadData shows its own loading state through
        // multiStateView, so the two run side by side.
        loadingDialog= DialogFactory.createLoadingDialog(getActivity());
        loadingDialog.show();
        checkUpdate();
        // Three columns, so for example seven subjects fill three rows, the last holding one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setHeaderBg(getResources().getColor(R.color.hw_header));
        hwAdapter=new HWAdapter();

        // The pager header is inflated with no parent, then its pager and indicator are looked up
        // inside it before it is added to the list.
        AutoRelativeLayout vpContent = (AutoRelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_homework_content1, null);
        viewPager= (ViewPager) vpContent.findViewById(R.id.pager);
        mIndicator= (CirclePageIndicator) vpContent.findViewById(R.id.indicator);

        mRecyclerView.addHeaderView(vpContent);

        // Second header, whose subject_preview row is what subjectContent points at and what each
        // load fills.
        AutoLinearLayout subjectLl = (AutoLinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.fragment_homework_content2, null);
        subjectContent = (LinearLayout) subjectLl.findViewById(R.id.subject_preview);
        mRecyclerView.addHeaderView(subjectLl);
        // The adapter starts with an empty list, so only the two headers appear until data
        // arrives.
        mRecyclerView.setAdapter(hwAdapter);

        mRecyclerView.setLoadingMoreEnabled(false);//不开启上拉加载更多
        mRecyclerView.noMoreLoading();//设置不加载更多
        //获取作业数据
        loadData();
    }


    /**
     * Compares the server's versionNum with CApp's versionCode. For example, a server value of 12
     * against a local 11 shows the update dialog, while 11 against 11 removes the stored APK
     * instead.
     */
    private void checkUpdate() {
        loginApi.getClientVersion(new ResResult<ClientVersion>() {
            @Override
            public void succeed(final ClientVersion obj) {
                // The loading dialog opened in onViewCreated is dismissed when the version request
                // answers, here or in fail.
                if(loadingDialog!=null) {
                    loadingDialog.dismiss();
                }
                if(obj.getVersionNum()>CApp.getIns().versionCode){
                    UpdateDialog updateDialog =new UpdateDialog(getActivity());
                    updateDialog.showDialog(obj.getVersionName(),obj.getInformation(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the upgrade button starts a download of the server's file path,
                            // and any other view id reaching this listener does nothing here.
                            switch(v.getId()){
                                case R.id.upgrade:
                                    UpdateManager updateManager = new UpdateManager(getActivity());
                                    updateManager.startDownload(obj.getFilePath());
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }else{
                    // Reached when the server version is equal to or lower than the installed one.
                    FileCallBack4APK.deleteApk(getActivity());
                }
            }

            @Override
            public void fail(String error) {
                // A failed check only closes the dialog; no message is shown and no update is
                // offered.
                if(loadingDialog!=null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows the loading state, arms retry on the error view, then requests the per-subject quality
     * list and rebuilds every view from it.
     */
    private void loadData() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The error view is the one shown when a request fails, and tapping it runs the
        // whole load again.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Requires at least one bound student, because only index 0 is read; the request below
        // uses the term uuid held by CApp plus this student's class uuid and guuid.
        StudentDto studentDto = CApp.getIns().getUserDto().getBindStuList().get(0);
        homeWorkApi.getLatestHwKemuQualityLvl(CApp.getIns().schYearTermUuid, studentDto.getClassUuid(), studentDto.getGuuid(), new ResResult<HwKemuQualityListVo>() {
            @Override
            public void succeed(HwKemuQualityListVo obj) {
                List<HwKemuQualityVo> hwKemuQualityLvlList = obj.getHwKemuQualityLvlList();
                // A null or empty list selects the empty state and leaves the grid, the subject row and
                // the pager as they were.
                if(hwKemuQualityLvlList==null||hwKemuQualityLvlList.size()==0){
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }else {
                    // The same list object is stored app-wide and handed to the adapter, so both
                    // share one reference.
                    CApp.getIns().setHwKemuQualityLvlList(hwKemuQualityLvlList);
                    hwAdapter.setDatas(hwKemuQualityLvlList);

                    List<Fragment> fragments = new ArrayList<>();
                    // Without this clear, each reload would append a second set of subject items
                    // to the row.
                    subjectContent.removeAllViews();
                    double bestScoreRate=0;
                    // Reset so an index from an earlier, longer list can't point past the new one.
                    currentIndex=0;
                    for(int i=0;i<hwKemuQualityLvlList.size();i++){
                        LinearLayout item = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_subjectview, null);
                        TextView name = (TextView) item.findViewById(R.id.name);
                        TextView times = (TextView) item.findViewById(R.id.times);

                        name.setText(hwKemuQualityLvlList.get(i).getKemuName());
                        // A score is shown only when scoreRate is not -1 and errorQueCount is
                        // non-zero, otherwise "- -". For tngType "2" the text is stuJobGrade
                        // parsed as a float, so "85" shows as "85.0"; any other type shows
                        // scoreRate passed to Common.numberFormat with 1 as its second argument,
                        // followed by "%".
                        if(hwKemuQualityLvlList.get(i).getScoreRate()!=-1&&hwKemuQualityLvlList.get(i).getErrorQueCount()!=0){
                            if("2".equals(hwKemuQualityLvlList.get(i).getTngType())){
                                times.setText(Float.parseFloat(hwKemuQualityLvlList.get(i).getStuJobGrade())+"");
                            }else {
                                times.setText(Common.numberFormat(hwKemuQualityLvlList.get(i).getScoreRate().doubleValue(),1) + "%");
                            }

                        }else {
                            times.setText("- -");
                        }

                        // Zero width with weight 1 splits the row evenly, so four subjects each
                        // take a quarter.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                        item.setLayoutParams(lp);
                        subjectContent.addView(item);

                        // One child fragment per subject, added in list order, so pager page i
                        // matches subject item i and grid cell i.
                        HomeWorkChildFragment fragment = new HomeWorkChildFragment();
                        fragment.setData(hwKemuQualityLvlList.get(i));
                        fragments.add(fragment);
                        // The pager opens on the subject with the highest score rate. Because the
                        // test is strict, ties keep the earliest subject, e.g. rates 80, 95, 95
                        // give index 1. If no rate is above 0 the first subject is shown.
                        if(hwKemuQualityLvlList.get(i).getScoreRate()>bestScoreRate){
                            bestScoreRate=hwKemuQualityLvlList.get(i).getScoreRate();
                            currentIndex=i;
                        }
                    }
                    //设置viewPager
                    FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager());
                    fragmentAdapter.setDatas(fragments);
                    viewPager.setAdapter(fragmentAdapter);
                    viewPager.setCurrentItem(currentIndex);
                    // The indicator gets the same index so its highlighted dot matches the page
                    // opened above.
                    mIndicator.setViewPager(viewPager, currentIndex);

                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
            }

            @Override
            public void fail(String error) {
                // The server's error text is shown as a toast before the error view, whose click
                // retries through loadData.
                T.show(getActivity(),error);
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });
    }

    @Override
    public void onRefreshX() {
        // This repeats the work of loadData, but it ends the pull-to-refresh animation in both
        // outcomes. It neither sets the loading state nor reinstalls the retry listener.
        StudentDto studentDto = CApp.getIns().getUserDto().getBindStuList().get(0);
        homeWorkApi.getLatestHwKemuQualityLvl(CApp.getIns().schYearTermUuid, studentDto.getClassUuid(), studentDto.getGuuid(), new ResResult<HwKemuQualityListVo>() {
            @Override
            public void succeed(HwKemuQualityListVo obj) {
                // Called first so the refresh animation stops on an empty list as well as a full
                // one.
                mRecyclerView.refreshComplete();
                List<HwKemuQualityVo> hwKemuQualityLvlList = obj.getHwKemuQualityLvlList();
                if(hwKemuQualityLvlList==null||hwKemuQualityLvlList.size()==0){
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }else {
                    CApp.getIns().setHwKemuQualityLvlList(hwKemuQualityLvlList);
                    hwAdapter.setDatas(hwKemuQualityLvlList);

                    List<Fragment> fragments = new ArrayList<>();
                    subjectContent.removeAllViews();
                    double bestScoreRate=0;
                    currentIndex=0;
                    for(int i=0;i<hwKemuQualityLvlList.size();i++){
                        LinearLayout item = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_subjectview, null);
                        TextView name = (TextView) item.findViewById(R.id.name);
                        TextView times = (TextView) item.findViewById(R.id.times);

                        name.setText(hwKemuQualityLvlList.get(i).getKemuName());
                        if(hwKemuQualityLvlList.get(i).getScoreRate()!=-1&&hwKemuQualityLvlList.get(i).getErrorQueCount()!=0){
                            if("2".equals(hwKemuQualityLvlList.get(i).getTngType())){
                                times.setText(Float.parseFloat(hwKemuQualityLvlList.get(i).getStuJobGrade())+"");
                            }else {
                                times.setText(Common.numberFormat(hwKemuQualityLvlList.get(i).getScoreRate().doubleValue(),1) + "%");
                            }

                        }else {
                            times.setText("- -");
                        }

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                        item.setLayoutParams(lp);
                        subjectContent.addView(item);

                        HomeWorkChildFragment fragment = new HomeWorkChildFragment();
                        fragment.setData(hwKemuQualityLvlList.get(i));
                        fragments.add(fragment);
                        // Same rule as in loadData: the strict comparison keeps the earliest of
                        // tied best rates.
                        if(hwKemuQualityLvlList.get(i).getScoreRate()>bestScoreRate){
                            bestScoreRate=hwKemuQualityLvlList.get(i).getScoreRate();
                            currentIndex=i;
                        }
                    }
                    //设置viewPager
                    FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager());
                    fragmentAdapter.setDatas(fragments);
                    viewPager.setAdapter(fragmentAdapter);
                    viewPager.setCurrentItem(currentIndex);
                    mIndicator.setViewPager(viewPager, currentIndex);

                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
            }

            @Override
            public void fail(String error) {
                T.show(getActivity(),error);
                // On failure the error view replaces the content, and its retry listener is the
                // one loadData set earlier.
                mRecyclerView.refreshComplete();
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });
    }

    /**
     * Left empty, since load-more is switched off in onViewCreated.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Grid adapter that shows each subject's name, a quality-level image, the scan date and an
     * icon shown only for tngType "2".
     */
    private class HWAdapter extends RecyclerView.Adapter<HWAdapter.HWHolder> {

        private List<HwKemuQualityVo> hwKemuQualityLvlList = new ArrayList<>();

        /**
         * Keeps the caller's list by reference rather than copying it, then redraws every cell.
         */
        public void setDatas(List<HwKemuQualityVo> datas){
            hwKemuQualityLvlList=datas;
            notifyDataSetChanged();
        }

        @Override
        public HWHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, and AutoUtils.autoSize is applied to each new cell before
            // the holder caches its views.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.homework_grid_item, null);
            AutoUtils.autoSize(view);
            return new HWHolder(view);
        }

        @Override
        public void onBindViewHolder(HWHolder holder, int position) {
            final HwKemuQualityVo itemData = hwKemuQualityLvlList.get(position);

            holder.subj.setText(itemData.getKemuName());
            if("2".equals(itemData.getTngType())) {
                holder.ceIcon.setVisibility(View.VISIBLE);
            }else{
                holder.ceIcon.setVisibility(View.GONE);
            }
            // Levels -1 and 1 to 5 each pick an image. Any other value sets none, so a recycled
            // holder keeps the image from its previous binding.
            int level = itemData.getQualityLvl();
            switch (level) {
                case -1:
                    holder.lvlImg.setImageResource(R.mipmap.noissue);
                    break;
                case 1:
                    holder.lvlImg.setImageResource(R.mipmap.good);
                    break;
                case 2:
                    holder.lvlImg.setImageResource(R.mipmap.fine);
                    break;
                case 3:
                    holder.lvlImg.setImageResource(R.mipmap.pass);
                    break;
                case 4:
                    holder.lvlImg.setImageResource(R.mipmap.no_pass);
                    break;
                case 5:
                    holder.lvlImg.setImageResource(R.mipmap.nosubmit);
                    break;
            }

            // A scan time becomes a yyyy-MM-dd date, and a null one shows "--".
            if(itemData.getScanTime()!=null) {
                String dateStr = UtilDate.longToDateString(itemData.getScanTime().getTime(), "yyyy-MM-dd");
                holder.date.setText(dateStr);
            }else{
                holder.date.setText("--");
            }

            // Level -1 only shows a toast. Level 5 opens the history screen with nosubmit set, and
            // every other level opens the detail screen for the cell's tngCaseUuid.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemData.getQualityLvl()==-1){
                        T.show(getActivity(), "老师还没有布置过作业哟~");
                    }else if(itemData.getQualityLvl()==5 ){
                        Intent intent =new Intent(getActivity(), SingleSubjectHistorysActivity.class);
                        intent.putExtra("kemuname",itemData.getKemuName());
                        // The key here is "kemushort" while the detail screen below uses
                        // "kemuShort"; each target reads its own spelling, so the keys must stay
                        // as they are.
                        intent.putExtra("kemushort", itemData.getKemuShort());
                        intent.putExtra("titletime",itemData.getScanTimeStr());
                        intent.putExtra("nosubmit",true);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), SingleSubjectDetailsActivity.class);
                        intent.putExtra("kemuShort",itemData.getKemuShort());
                        intent.putExtra("titletime",itemData.getScanTimeStr());
                        intent.putExtra("titlename",itemData.getTngCaseName());
                        intent.putExtra("tngCaseUuid",itemData.getTngCaseUuid());
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return hwKemuQualityLvlList.size();
        }

        /**
         * Caches the four views looked up once per holder, so binding does not search the layout
         * again.
         */
        class HWHolder extends RecyclerView.ViewHolder {

            ImageView lvlImg;
            TextView subj;
            TextView date;
            ImageView ceIcon;

            public HWHolder(View view) {
                super(view);
                lvlImg = (ImageView) view.findViewById(R.id.img);
                subj = (TextView) view.findViewById(R.id.subject);
                date= (TextView) view.findViewById(R.id.tv_item);
                ceIcon = (ImageView)view.findViewById(R.id.ce_icon);
            }
        }
    }

    /**
     * Pager adapter over the per-subject child fragments, rebuilt on every load.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * clear empties the list held until now, then the field points at the caller's list, which
         * is kept by reference.
         */
        public void setDatas(List<Fragment> datas){
            fragments.clear();
            fragments=datas;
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

        /**
         * POSITION_NONE makes the pager drop every existing page on notifyDataSetChanged and ask
         * getItem again, so a reload shows the new fragments instead of keeping the old ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }


}
