/*
 * Shows per-subject error counts and score rates for the selected student in a three-column
 * pull-to-refresh grid topped by a scaled header image. loadData drives the state view through
 * loading, empty, content or error. onRefresh fetches the same data again without touching that
 * view and only ends the pull animation. Both use the student picked by CApp's index and fill
 * ECAdapter, whose cells colour a progress ring by rate and open ErrorCollectionActivity for
 * subjects with questions. EventBus registration spans the view's lifetime, and any posted
 * StudentEx triggers a full reload.
 */
package com.jn.xqb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrenor.www.circleprogress.DonutProgress;
import com.renrenor.www.xrecyclerview.XRecyclerView;
import com.jn.api.HomeWorkApi;
import com.jn.api.ResponseResult;
import com.jn.modle.HwKemuQualityLvlVo;
import com.jn.modle.StudentEx;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.activity.ErrorCollectionActivity;
import com.renrenor.www.common.Common;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.widget.MultiStateView;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ErrorCollectionsFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    private XRecyclerView mRecyclerView;
    private MultiStateView multiStateView;
    HomeWorkApi homeWorkApi;
    ECAdapter ecAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_collections, container, false);
        // Undone in onDestroyView, so StudentEx events reach this fragment only while its view
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeWorkApi = new HomeWorkApi(this);
        multiStateView = (MultiStateView) view.findViewById(R.id.multi_state_view);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerView.setHeaderBg(0xff678adb);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setPullRefreshEnabled(true);
        // Pull-down gestures call onRefresh on this fragment; loading more is switched off just
        // below, so onLoadMore is not expected to run.
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLaodingMoreProgressStyle(0);
        mRecyclerView.setLoadingMoreEnabled(false);
        ImageView imageView = new ImageView(getActivity());
        // header image height scaled from a 570px-high design on a 1920px screen
        int imgViewHeight = 570 * CApp.getIns().screenHeight / 1920;
        // The header height comes from the line above, and multiplying before dividing keeps
        // integer precision: a 1280 px screen gives 570 * 1280 / 1920 = 380 px, whereas 570 / 1920
        // first would give 0.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgViewHeight);
        imageView.setLayoutParams(lp);
        imageView.setBackgroundResource(R.drawable.error_colle_icon);
        mRecyclerView.addHeaderView(imageView);
        ecAdapter = new ECAdapter();
        mRecyclerView.setAdapter(ecAdapter);
        // The first load runs after the adapter is set, because the success callback writes into
        // ecAdapter.
        loadData();
    }

    private void loadData() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        // Retry re-enters loadData, so the state view returns to loading before the new request.
        multiStateView.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        int index = CApp.getIns().getIndex();
        // The index has to be inside the student list, otherwise get throws before any request is
        // sent.
        StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
        homeWorkApi.getHwKemuScoreRate(studentEx.getSchYear() + "",
                studentEx.getSchTerm() + "",
                studentEx.getClassUuid(), studentEx.getGuuid(), new ResponseResult<List<HwKemuQualityLvlVo>>() {
                    @Override
                    public void succeedResponse(List<HwKemuQualityLvlVo> obj) {
                        // Null or empty data switches to the empty state and keeps whatever items
                        // the adapter already had.
                        if (obj == null || obj.size() == 0) {
                            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);

                        } else {
                            ecAdapter.setDatas(obj);
                            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        }

                    }

                    @Override
                    public void failResponse(String error) {
                        // On failure the error text is toasted and the state view shows error,
                        // from which the retry listener can start loadData again.
                        ToastUtil.showToast(getActivity(), error);
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
    }

    private class ECAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<HwKemuQualityLvlVo> datas = new ArrayList<>();

        /**
         * Replaces all items with a copy of the given list and redraws; a null argument would make
         * addAll throw, so both callers here pass only non-null lists.
         */
        public void setDatas(List<HwKemuQualityLvlVo> lists) {
            datas.clear();
            datas.addAll(lists);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent and scaled once per new holder rather than on each bind.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_collection_item, null);
            AutoUtils.autoSize(view);
            return new ECHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ECHolder ecHolder = (ECHolder) holder;
            // Final so that the click listener created below sees the item bound at this moment;
            // each rebind replaces the listener with one for the new item.
            final HwKemuQualityLvlVo data = datas.get(position);
            ecHolder.subjectTxt.setText(data.getKemuName());
            ecHolder.totalNumTxt.setText("总错题数:" + data.getErrQueNum());
            ecHolder.donutProgress.setDrawText("");
            ecHolder.donutProgress.setMax(100);

            // The score rate is read as a fraction: 0.634 gives 63.4, a ring progress of 63 after
            // the int cast, and the 60–80 branch; anything below 60, negatives and NaN included,
            // takes the last branch.
            float accuracy = data.getScoreRate() * 100;
            ecHolder.donutProgress.setProgress((int) accuracy);
            ecHolder.accuracyTxt.setText(Common.numberFormat(accuracy, 1) + "%");
            // colour the item by accuracy band: >=90, 80-90, 60-80, below 60
            if (accuracy >= 90) {
                ecHolder.donutProgress.setFinishedStrokeColor(0xffffa854);
                ecHolder.accuracyTxt.setTextColor(0xffffa854);
                ecHolder.dividerImg.setBackgroundColor(0xffffa854);
                ecHolder.infoTxt.setTextColor(0xffffa854);
            } else if (accuracy >= 80 && accuracy < 90) {
                ecHolder.donutProgress.setFinishedStrokeColor(0xff8bc34a);
                ecHolder.accuracyTxt.setTextColor(0xff8bc34a);
                ecHolder.dividerImg.setBackgroundColor(0xff8bc34a);
                ecHolder.infoTxt.setTextColor(0xff8bc34a);
            } else if (accuracy >= 60 && accuracy < 80) {
                ecHolder.donutProgress.setFinishedStrokeColor(0xff28a1d9);
                ecHolder.accuracyTxt.setTextColor(0xff28a1d9);
                ecHolder.dividerImg.setBackgroundColor(0xff28a1d9);
                ecHolder.infoTxt.setTextColor(0xff28a1d9);
            } else {
                ecHolder.donutProgress.setFinishedStrokeColor(0xff8d98b9);
                ecHolder.accuracyTxt.setTextColor(0xff8d98b9);
                ecHolder.dividerImg.setBackgroundColor(0xff8d98b9);
                ecHolder.infoTxt.setTextColor(0xff8d98b9);
            }
            ecHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subjects with no questions at all show a toast instead of opening the detail
                    // screen; the others pass their KemuShort as the intent extra.
                    if (data.getTotalQueNum() == 0) {
                        ToastUtil.showToast(getActivity(), "暂无信息!");
                    } else {
                        Intent intent = new Intent(getActivity(), ErrorCollectionActivity.class);
                        intent.putExtra("KemuShort", data.getKemuShort());
                        getActivity().startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    /**
     * Looks up the six child views once, when the holder is built, so binding needs no
     * findViewById calls.
     */
    public static class ECHolder extends RecyclerView.ViewHolder {
        TextView subjectTxt;
        TextView totalNumTxt;
        DonutProgress donutProgress;
        TextView accuracyTxt;
        ImageView dividerImg;
        TextView infoTxt;

        public ECHolder(View itemView) {
            super(itemView);
            subjectTxt = (TextView) itemView.findViewById(R.id.subject);
            totalNumTxt = (TextView) itemView.findViewById(R.id.error_num);
            donutProgress = (DonutProgress) itemView.findViewById(R.id.donut_progress);
            accuracyTxt = (TextView) itemView.findViewById(R.id.accuracy);
            dividerImg = (ImageView) itemView.findViewById(R.id.accuracy_divider);
            infoTxt = (TextView) itemView.findViewById(R.id.info);
        }
    }

    /**
     * Refetches for the pull gesture without changing the state view. Non-null data, even an empty
     * list, replaces the items, while null keeps them. refreshComplete runs in both callbacks so
     * the pull header stops spinning.
     */
    private void pullDownLoadData() {

        int index = CApp.getIns().getIndex();
        StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
        homeWorkApi.getHwKemuScoreRate(studentEx.getSchYear() + "",
                studentEx.getSchTerm() + "",
                studentEx.getClassUuid(), studentEx.getGuuid(), new ResponseResult<List<HwKemuQualityLvlVo>>() {
                    @Override
                    public void succeedResponse(List<HwKemuQualityLvlVo> obj) {
                        if (obj != null) {
                            ecAdapter.setDatas(obj);
                        }
                        mRecyclerView.refreshComplete();

                    }

                    @Override
                    public void failResponse(String error) {
                        ToastUtil.showToast(getActivity(), error);
                        mRecyclerView.refreshComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        pullDownLoadData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onFinish() {

    }


    /**
     * EventBus calls this on the main thread for each posted StudentEx while the fragment is
     * registered; it reloads, with the loading state, for the student now selected in CApp.
     */
    public void onEventMainThread(StudentEx student) {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
