/*
 * Shows the selected student's homework quality per subject. A 3-column grid lists each subject's
 * latest level. Above it sit two header views: a pager of per-subject child fragments with a dot
 * indicator, and a row of subject cells with excellent counts. Data comes from two chained
 * requests: latest levels first, then excellent counts, but only if the levels list is non-empty.
 * The count reply rebuilds the row and the pager. loadData drives the MultiStateView through
 * loading, empty, error and content; it runs when the view is created, on retry and on each
 * StudentEx event. Pull-to-refresh runs pullDownLoadData instead.
 */
package com.jn.xqb.fragment.homework;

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

import com.renrenor.www.xrecyclerview.XRecyclerView;
import com.jn.api.HomeWorkApi;
import com.jn.api.ResponseResult;
import com.jn.modle.HwKemuQualityCntVo;
import com.jn.modle.HwKemuQualityLvlVo;
import com.jn.modle.HwQualityCntVo;
import com.jn.modle.HwQualityLvlVo;
import com.jn.modle.StudentEx;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.activity.homework.SingleSubjectDetailsActivity;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.common.UtilDate;
import com.renrenor.www.widget.MultiStateView;
import com.renrenor.www.viewpagerindicator.CirclePageIndicator;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeWorksFragment extends BaseFragment implements XRecyclerView.LoadingListener {


    /**
     * The grid's two header views hold the pager and the subject row. Pull refresh is on, and
     * load-more is switched off after setup.
     */
    private XRecyclerView mRecyclerView;
    HomeWorkApi homeWorkApi;
    ViewPager viewPager;
    CirclePageIndicator mIndicator;
    /**
     * Feeds the grid cells below the headers with one latest-level item per subject.
     */
    HWAdapter hwAdapter;
    /**
     * Gets one equal-width cell per subject from the count reply and is cleared before each
     * rebuild.
     */
    LinearLayout subjectContent;
    /**
     * The pager page chosen by the last count reply, shared by both load paths.
     */
    int currentIndex=0;
    private MultiStateView multiStateView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homeworks, container, false);
        // Registered here and unregistered in onDestroyView. StudentEx events reach
        // onEventMainThread only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        multiStateView = (MultiStateView) view.findViewById(R.id.multi_state_view);
        homeWorkApi=new HomeWorkApi(this);
        mRecyclerView = (XRecyclerView)
                view.findViewById(R.id.recyclerview);
        // Three grid cells per row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setHeaderBg(0xff7f74d7);
        mRecyclerView.setLaodingMoreProgressStyle(0);
        mRecyclerView.setLoadingMoreEnabled(true);
        hwAdapter=new HWAdapter();

        // The first header holds the pager and its indicator. It is inflated without a parent and
        // added before the subject row.
        AutoRelativeLayout vpContent= (AutoRelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_homework_content1,null);
        viewPager= (ViewPager) vpContent.findViewById(R.id.pager);
        mIndicator= (CirclePageIndicator) vpContent.findViewById(R.id.indicator);
        mRecyclerView.addHeaderView(vpContent);

        AutoLinearLayout subjectLl = (AutoLinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_homework_content2,null);
        subjectContent= (LinearLayout) subjectLl.findViewById(R.id.subject_preview);
        mRecyclerView.addHeaderView(subjectLl);

        // The adapter is set after both headers are added, so its items follow the headers.
        mRecyclerView.setAdapter(hwAdapter);
        // Turns load-more back off once the adapter is attached, which leaves onLoadMore an empty
        // hook.
        mRecyclerView.setLoadingMoreEnabled(false);
        // The first load runs only after the headers and adapter exist, because its callbacks
        // write into them.
        loadData();

    }
    private void  loadData(){

        // Stays LOADING until a callback sets EMPTY, ERROR or CONTENT.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        // The retry listener reruns the whole request chain, starting again from LOADING.
        multiStateView.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            loadData();
            }
        });
        // The student is picked from the app-wide list by the index CApp holds. That index must be
        // within the list's range.
        int index=CApp.getIns().getIndex();
        // Made final so both callbacks can reuse the student's year, term and the two ids.
        final StudentEx studentEx=CApp.getIns().getUser_2().getStudentList().get(index);
       homeWorkApi.getLatestHwKemuQualityLvl(
              studentEx.getSchYear(),studentEx.getSchTerm()
              ,studentEx.getGuuid(),studentEx.getClassUuid()
              , new ResponseResult<HwQualityLvlVo>() {
          @Override
          public void succeedResponse(HwQualityLvlVo obj) {
              // A null or empty level list shows EMPTY and skips the count request. A non-empty
              // list is also stored app-wide through CApp.
              if(obj.getHwKemuQualityLvlList()!=null&&obj.getHwKemuQualityLvlList().size()!=0){
                  CApp.getIns().setHwKemuQualityLvlList(obj.getHwKemuQualityLvlList());
                  hwAdapter.setDatas(obj.getHwKemuQualityLvlList());
                  // Counts are requested only after levels arrive, using the same four student
                  // values.
                  homeWorkApi.getHwKemuExcellentCnt(
                          studentEx.getSchYear(),studentEx.getSchTerm()
                          ,studentEx.getGuuid(),studentEx.getClassUuid()
                          , new ResponseResult<HwQualityCntVo>() {
                      @Override
                      public void succeedResponse(HwQualityCntVo obj) {

                          final List<HwKemuQualityCntVo> hwKemuQualityCntVoList=obj.getHwKemuQualityCntList();
                          // An empty count list shows EMPTY even though the grid already has
                          // levels; the row and pager are left unchanged.
                          if(hwKemuQualityCntVoList.size()==0){
                              multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                              return;
                          }
                          List<Fragment>fragments=new ArrayList<>();
                          // Clears the previous load's cells, so reloads after a refresh or
                          // student change do not append duplicates.
                          subjectContent.removeAllViews();
                          int bestExllenCnt=0;
                          // Reset before the scan, so an earlier load's choice does not carry
                          // over.
                          currentIndex=0;
                          for (int i = 0; i <hwKemuQualityCntVoList.size() ; i++) {
                              LinearLayout item = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_subjectview, null);
                              TextView name= (TextView) item.findViewById(R.id.name);
                              TextView times= (TextView) item.findViewById(R.id.times);
                              name.setText(hwKemuQualityCntVoList.get(i).getKemuName());
                              times.setText(hwKemuQualityCntVoList.get(i).getExcellentCnt()+"");
                              // Width 0 with weight 1 splits the row evenly, so four subjects get
                              // a quarter each.
                              LinearLayout.LayoutParams  lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                              item.setLayoutParams(lp);
                              subjectContent.addView(item);
                              // Builds one child fragment per subject, in the same order as the
                              // row cells, so page i matches cell i.
                              HomeWorkChildFragment fragment=new HomeWorkChildFragment();
                              fragment.setData(hwKemuQualityCntVoList.get(i));
                              fragments.add(fragment);
                              // Only a strictly greater count moves the index, so a tie keeps the
                              // earlier subject. Counts [2,5,5] select index 1. If every count is
                              // 0, the first subject is shown.
                              if(hwKemuQualityCntVoList.get(i).getExcellentCnt()>bestExllenCnt){
                                  bestExllenCnt=hwKemuQualityCntVoList.get(i).getExcellentCnt();
                                  currentIndex=i;
                              }

                          }
                          // A new adapter on the child fragment manager is made per load, because
                          // the pages are nested inside this fragment.
                          FragmentAdapter fragmentAdapter =new FragmentAdapter(getChildFragmentManager());
                          fragmentAdapter.setDatas(fragments);
                          viewPager.setAdapter(fragmentAdapter);
                          // Opens the pager on the chosen subject and binds the indicator at the
                          // same index, so its highlighted dot matches.
                          viewPager.setCurrentItem(currentIndex);
                          mIndicator.setViewPager(viewPager,currentIndex);

                          // CONTENT is set only after the row and pager are rebuilt.
                          multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                      }
                      @Override
                      public void failResponse(String error) {
                          // A failed count request shows the error text as a toast and switches to
                          // ERROR.
                          ToastUtil.showToast(getActivity(),error);
                          multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                      }
                  });
              }else {
                  multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
              }
          }

          @Override
          public void failResponse(String error) {
              // A failed level request ends the chain here with a toast and ERROR, and no count
              // request is made.
              ToastUtil.showToast(getActivity(),error);
              multiStateView.setViewState(MultiStateView.ViewState.ERROR);
          }
      });
    }
    /**
     * Runs the same request chain as loadData but leaves the multi-state view as it is unless no
     * levels come back. Every path calls refreshComplete so the pull header is released.
     */
    private void pullDownLoadData(){
        int index=CApp.getIns().getIndex();
        final StudentEx studentEx=CApp.getIns().getUser_2().getStudentList().get(index);
        homeWorkApi.getLatestHwKemuQualityLvl(
                studentEx.getSchYear(),studentEx.getSchTerm()
                ,studentEx.getGuuid(),studentEx.getClassUuid()
                , new ResponseResult<HwQualityLvlVo>() {
                    @Override
                    public void succeedResponse(HwQualityLvlVo obj) {
                        // As in loadData, no levels (a 404 gives a null list) shows EMPTY.
                        if(obj.getHwKemuQualityLvlList()==null||obj.getHwKemuQualityLvlList().size()==0){
                            mRecyclerView.refreshComplete();
                            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                            return;
                        }
                        // Stores the levels app-wide and redraws the grid, just as loadData does.
                        CApp.getIns().setHwKemuQualityLvlList(obj.getHwKemuQualityLvlList());
                        hwAdapter.setDatas(obj.getHwKemuQualityLvlList());
                        homeWorkApi.getHwKemuExcellentCnt(
                                studentEx.getSchYear(),studentEx.getSchTerm()
                                ,studentEx.getGuuid(),studentEx.getClassUuid()
                                , new ResponseResult<HwQualityCntVo>() {
                                    @Override
                                    public void succeedResponse(HwQualityCntVo obj) {
                                        // Releases the pull header before rebuilding the row and
                                        // pager.
                                        mRecyclerView.refreshComplete();
                                        // The count list is not checked for empty here. With no
                                        // subjects the loop runs zero times, the row stays cleared
                                        // and the pager gets an empty adapter.
                                        final List<HwKemuQualityCntVo> hwKemuQualityCntVoList=obj.getHwKemuQualityCntList();
                                        List<Fragment>fragments=new ArrayList<>();
                                        subjectContent.removeAllViews();
                                        int bestExllenCnt=0;
                                        currentIndex=0;
                                        for (int i = 0; i <hwKemuQualityCntVoList.size() ; i++) {
                                            LinearLayout item = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_subjectview, null);
                                            TextView name= (TextView) item.findViewById(R.id.name);
                                            TextView times= (TextView) item.findViewById(R.id.times);
                                            name.setText(hwKemuQualityCntVoList.get(i).getKemuName());
                                            times.setText(hwKemuQualityCntVoList.get(i).getExcellentCnt()+"");
                                            LinearLayout.LayoutParams  lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                                            item.setLayoutParams(lp);
                                            subjectContent.addView(item);
                                            HomeWorkChildFragment fragment=new HomeWorkChildFragment();
                                            fragment.setData(hwKemuQualityCntVoList.get(i));
                                            fragments.add(fragment);
                                            if(hwKemuQualityCntVoList.get(i).getExcellentCnt()>bestExllenCnt){
                                                bestExllenCnt=hwKemuQualityCntVoList.get(i).getExcellentCnt();
                                                currentIndex=i;
                                            }

                                        }
                                        // The pager and indicator are rebuilt just as in loadData.
                                        FragmentAdapter fragmentAdapter =new FragmentAdapter(getChildFragmentManager());
                                        fragmentAdapter.setDatas(fragments);
                                        viewPager.setAdapter(fragmentAdapter);
                                        viewPager.setCurrentItem(currentIndex);
                                        mIndicator.setViewPager(viewPager,currentIndex);
                                    }

                                    @Override
                                    public void failResponse(String error) {
                                        ToastUtil.showToast(getActivity(),error);
                                        // On failure only a toast appears. The current content and
                                        // view state stay as they were.
                                        mRecyclerView.refreshComplete();
                                    }
                                });
                    }

                    @Override
                    public void failResponse(String error) {
                        ToastUtil.showToast(getActivity(),error);
                        mRecyclerView.refreshComplete();
                    }
                });
    }

    /**
     * Serves pre-built child fragments from a list that each load replaces as a whole.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {
        List<Fragment>fragments=new ArrayList<>();

        public void setDatas(List<Fragment>datas){
            // Empties the old list object, then adopts the caller's list by reference and redraws
            // the pages.
            fragments.clear();
            fragments=datas;
            notifyDataSetChanged();
        }

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged.
            // Old pages are destroyed and rebuilt from the new list instead of being reused by
            // position.
            return POSITION_NONE;
        }
    }
    private class HWAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<HwKemuQualityLvlVo> hwKemuQualityLvlList = new ArrayList<>();

        /**
         * Adopts the caller's list by reference and redraws the whole grid.
         */
        public void setDatas(List<HwKemuQualityLvlVo> datas) {
            hwKemuQualityLvlList = datas;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is inflated without a parent, then auto-sized.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_work_grid_item, null);
            AutoUtils.autoSize(view);
            return new HWHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HWHolder hwHolder = (HWHolder) holder;
            final HwKemuQualityLvlVo itemData = hwKemuQualityLvlList.get(position);
            hwHolder.subj.setText(itemData.getKemuName());

            // The flag is compared as the string "0". That case shows the no-issue image and "--"
            // and skips the level switch.
            if(itemData.getNoHwFlg().equals("0")){
                                        /*暂无“未做本科目作业”*/
                hwHolder.lvlImg.setBackgroundResource(R.mipmap.noissue);
                hwHolder.date.setText("--");
            }else {
                // Levels -1 to 3 each map to one image. Any other value sets no image here.
                switch (itemData.getQualityLvl()) {
                    case -1://未提交
                        hwHolder.lvlImg.setBackgroundResource(R.mipmap.nosubmit);
                        break;
                    case 0://未过关
                        hwHolder.lvlImg.setBackgroundResource(R.mipmap.no_pass);
                        break;
                    case 1://过关
                        hwHolder.lvlImg.setBackgroundResource(R.mipmap.pass);
                        break;
                    case 2://良好
                        hwHolder.lvlImg.setBackgroundResource(R.mipmap.fine);
                        break;
                    case 3://优秀
                        hwHolder.lvlImg.setBackgroundResource(R.mipmap.good);
                        break;
                }
                if(itemData.getScanTime()!=null){
                    // A scan time is shown as yyyy-MM-dd; a missing time shows "--".
                    String dateStr = UtilDate.longToDateString(itemData.getScanTime().getTime(), "yyyy-MM-dd");
                    hwHolder.date.setText(dateStr);
                }else {
                    hwHolder.date.setText("--");
                }

            }
            // The listener is reattached on each bind, so it captures this position's item.
            hwHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same flag test as the display, so a "0" item only shows a toast and
                    // opens nothing.
                    if(itemData.getNoHwFlg().equals("0")){
                        ToastUtil.showToast(getActivity(),"暂无信息!");
                    }else {
                        Intent intent=new Intent(getActivity(), SingleSubjectDetailsActivity.class);
                        // Passes the class job id and the same date text the cell shows, or "--",
                        // to the detail activity as its title time.
                        intent.putExtra("classJobUuid",itemData.getClassJobUuid());
                        String date = itemData.getScanTime() != null
                                ? UtilDate.longToDateString(itemData.getScanTime().getTime(), "yyyy-MM-dd") : "--";
                        intent.putExtra("titletime",date);
                        startActivity(intent);

                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            // Zero until setDatas is called, so the grid shows only the headers.
            return hwKemuQualityLvlList.size();
        }
    }

    /**
     * Caches the image, subject and date views of one grid cell.
     */
    public static class HWHolder extends RecyclerView.ViewHolder {
        TextView subj, date;
        ImageView lvlImg;

        public HWHolder(View view) {
            super(view);
            lvlImg = (ImageView) view.findViewById(R.id.img);
            subj = (TextView) view.findViewById(R.id.subject);
            date = (TextView) view.findViewById(R.id.tv_item);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted StudentEx. The event's fields are not
     * read; loadData looks the student up again through CApp's index.
     */
    public void onEventMainThread(StudentEx event) {
        loadData();
    }

    @Override
    public void onRefresh() {
        // Pull-down uses the refresh chain, which keeps the current view state unless no levels
        // come back.
        pullDownLoadData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so no events arrive after the view is gone.
        EventBus.getDefault().unregister(this);
    }

}
