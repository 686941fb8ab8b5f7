/*
 * Shows the selected student's latest result for each kemu in a grid, and below it a strip of
 * excellent counts with a pager holding one HomeWorkChildFragment per entry. onViewCreated sets up
 * the grid and calls loadData, which makes two chained HomeWorkApi requests. The level list fills
 * the grid and is stored in CApp, and only a non-empty level list starts the count request that
 * builds the strip and pager. The MultiStateView moves through loading, empty, error and content
 * along this path. Its retry button, or a StudentEx event from EventBus, runs loadData again for
 * whichever student index CApp now holds.
 */
package com.jn.xqb.fragment.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkFragment extends BaseFragment {

    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CirclePageIndicator mIndicator;
    @BindView(R.id.subject_preview)
    LinearLayout subjectPreview;
    @BindView(R.id.grid_view)
    GridView gridView;
    FragmentAdapter fragmentAdapter;
    GridAdapter gridAdapter;
    HomeWorkApi homeWorkApi;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    /**
     * Page the pager starts on after each count response; it is reset to 0 before each pass over
     * the counts.
     */
    int currentIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields from this view. It must run before onViewCreated
        // touches any of them.
        View view = inflater.inflate(R.layout.fragment_homework_a, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so a StudentEx event reaches
        // onEventMainThread only while this view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The API object and grid adapter are built for every new view before loadData runs,
        // because its callbacks use both.
        homeWorkApi = new HomeWorkApi(this);
        gridAdapter = new GridAdapter();
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                HwKemuQualityLvlVo hwKemuQualityLvlVo = (HwKemuQualityLvlVo) gridAdapter.getItem(i);
                // A flag of "0" marks an entry with nothing to open, so a toast shows instead of
                // the detail screen; the grid draws such a cell with the noissue image and "--".
                if (hwKemuQualityLvlVo.getNoHwFlg().equals("0")) {
                    ToastUtil.showToast(getActivity(), "暂无信息!");
                } else {
                    // Only classJobUuid and the formatted date are passed to
                    // SingleSubjectDetailsActivity.
                    Intent intent = new Intent(getActivity(), SingleSubjectDetailsActivity.class);
                    intent.putExtra("classJobUuid", hwKemuQualityLvlVo.getClassJobUuid());
                    // The date is formatted as yyyy-MM-dd and sent as the detail screen's title,
                    // with the same "--" fallback as the cell when there is no scan time.
                    String dateStr = hwKemuQualityLvlVo.getScanTime() != null
                            ? UtilDate.longToDateString(hwKemuQualityLvlVo.getScanTime().getTime(), "yyyy-MM-dd") : "--";
                    intent.putExtra("titletime", dateStr);
                    startActivity(intent);
                }

            }
        });
        loadData();
    }

    private void loadData() {
        // Every call starts from LOADING and sets the retry listener again, so the first load, a
        // retry and a student event all run the same path.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        multiStateView.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });

        // The student is looked up by the index CApp holds at call time, and the same StudentEx
        // supplies year, term, guuid and class uuid for both requests.
        int index = CApp.getIns().getIndex();
        StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
        homeWorkApi.getLatestHwKemuQualityLvl(studentEx.getSchYear(), studentEx.getSchTerm(), studentEx.getGuuid(), studentEx.getClassUuid(), new ResponseResult<HwQualityLvlVo>() {
            @Override
            public void succeedResponse(HwQualityLvlVo obj) {
                // A null list and an empty list both end in EMPTY, and then the grid and CApp keep
                // whatever an earlier load put there.
                if (obj.getHwKemuQualityLvlList() == null) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    if (obj.getHwKemuQualityLvlList().size() == 0) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        // The level list is stored in CApp and shown in the grid before the second
                        // request, so an EMPTY or ERROR from that request covers a grid that is
                        // already filled.
                        CApp.getIns().setHwKemuQualityLvlList(obj.getHwKemuQualityLvlList());
                        gridAdapter.setDatas(obj.getHwKemuQualityLvlList());

                        homeWorkApi.getHwKemuExcellentCnt(studentEx.getSchYear(), studentEx.getSchTerm(), studentEx.getGuuid(), studentEx.getClassUuid(), new ResponseResult<HwQualityCntVo>() {
                            @Override
                            public void succeedResponse(HwQualityCntVo obj) {
                                List<HwKemuQualityCntVo> hwKemuQualityCntVoList = obj.getHwKemuQualityCntList();

                                if (hwKemuQualityCntVoList.size() == 0) {
                                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                                } else {
                                    // Old strip items are removed so that a reload, such as after
                                    // a student switch, does not add to the previous set.
                                    subjectPreview.removeAllViews();
                                    List<Fragment> fragments = new ArrayList<Fragment>();
                                    int bestExllenCnt = 0;
                                    currentIndex = 0;
                                    for (int i = 0; i < hwKemuQualityCntVoList.size(); i++) {
                                        LinearLayout item = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_subjectview, null);
                                        TextView name = (TextView) item.findViewById(R.id.name);
                                        TextView times = (TextView) item.findViewById(R.id.times);
                                        name.setText(hwKemuQualityCntVoList.get(i).getKemuName());
                                        times.setText(hwKemuQualityCntVoList.get(i).getExcellentCnt() + "");
                                        // Width 0 with weight 1 gives every item an equal share of
                                        // the strip; with four entries each one gets a quarter.
                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                        item.setLayoutParams(lp);
                                        subjectPreview.addView(item);
                                        HomeWorkChildFragment fragment = new HomeWorkChildFragment();
                                        fragment.setData(hwKemuQualityCntVoList.get(i));
                                        fragments.add(fragment);
                                        //设置进来默认显示的是优秀数最多的
                                        if (hwKemuQualityCntVoList.get(i).getExcellentCnt() > bestExllenCnt) {
                                            bestExllenCnt = hwKemuQualityCntVoList.get(i).getExcellentCnt();
                                            currentIndex = i;
                                        }
                                    }
                                    // Each count response gets a new adapter on the child fragment
                                    // manager, holding only the pages built from that response.
                                    FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager());
                                    fragmentAdapter.setDatas(fragments);
                                    viewPager.setAdapter(fragmentAdapter);
                                    // The pager and indicator both start on the page with the most
                                    // excellent counts, and CONTENT is set only after all pages
                                    // exist.
                                    viewPager.setCurrentItem(currentIndex);
                                    mIndicator.setViewPager(viewPager,currentIndex);
                                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                                }
                            }

                            @Override
                            public void failResponse(String error) {
                                ToastUtil.showToast(getActivity(), error);
                                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                            }
                        });
                    }
                }


            }

            @Override
            public void failResponse(String error) {
                // A failure of either request shows the error text and switches to ERROR, whose
                // retry button runs loadData again from the first request.
                ToastUtil.showToast(getActivity(), error);
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }

    /**
     * EventBus delivers a posted StudentEx here on the main thread. The event itself is not read,
     * because loadData takes the student from CApp.
     */
    public void onEventMainThread(StudentEx event) {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register in onCreateView, so each created view registers once and a
        // destroyed view gets no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Supplies one grid cell per level entry. setDatas keeps the given list reference instead of
     * copying it, so the grid and CApp hold the same list object.
     */
    private class GridAdapter extends BaseAdapter {

        private List<HwKemuQualityLvlVo> hwKemuQualityLvlList = new ArrayList<HwKemuQualityLvlVo>();

        public void setDatas(List<HwKemuQualityLvlVo> datas) {
            hwKemuQualityLvlList = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return hwKemuQualityLvlList.size();
        }

        @Override
        public Object getItem(int i) {
            return hwKemuQualityLvlList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A recycled cell is reused, and both texts are set again below on every call.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.home_work_grid_item, null);
            }
            ImageView lvlImg = (ImageView) view.findViewById(R.id.img);
            TextView subj = (TextView) view.findViewById(R.id.subject);
            TextView date = (TextView) view.findViewById(R.id.tv_item);
            subj.setText(hwKemuQualityLvlList.get(i).getKemuName());

            if (hwKemuQualityLvlList.get(i).getNoHwFlg().equals("0")) {
                lvlImg.setBackgroundResource(R.mipmap.noissue);
                date.setText("--");
            } else {
                int level = hwKemuQualityLvlList.get(i).getQualityLvl();
                // Levels -1 to 3 each pick one of five images; any other value sets none, so a
                // reused cell keeps its earlier image.
                switch (level) {
                    case -1:
                        lvlImg.setBackgroundResource(R.mipmap.nosubmit);
                        break;
                    case 0:
                        lvlImg.setBackgroundResource(R.mipmap.no_pass);
                        break;
                    case 1:
                        lvlImg.setBackgroundResource(R.mipmap.pass);
                        break;
                    case 2:
                        lvlImg.setBackgroundResource(R.mipmap.fine);
                        break;
                    case 3:
                        lvlImg.setBackgroundResource(R.mipmap.good);
                        break;

                }

                // Without a scan time the date shows "--", the same text as an entry flagged "0".
                if (hwKemuQualityLvlList.get(i).getScanTime() != null) {
                    String dateStr = UtilDate.longToDateString(hwKemuQualityLvlList.get(i).getScanTime().getTime(), "yyyy-MM-dd");
                    date.setText(dateStr);
                } else {
                    date.setText("--");
                }
            }
            // AutoUtils rescales the cell's sizes after the cell is bound.
            AutoUtils.autoSize(view);
            return view;
        }
    }

    /**
     * Holds the child pages for the pager; setDatas empties the old list and then adopts the new
     * one.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setDatas(List<Fragment> datas) {
            fragments.clear();
            fragments = datas;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so a new list never appears through stale fragments.
            return POSITION_NONE;
        }
    }
}
