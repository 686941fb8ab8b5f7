/*
 * Lists the result history for one kemuShort, optionally filtered by tngType, twenty rows per page
 * with load-more paging, and returns a tapped row to the hosting activity. The host must call a
 * setData overload before the view is created, because onViewCreated runs loadData at once with
 * those values. loadData replaces the rows and loadMoreData appends to them. Both compare the
 * server's total count with the rows held to decide whether load-more stays on. Tapping a row sets
 * classJobUuid and its date as the activity's result and closes the activity.
 */
package com.jn.xqb.fragment.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrenor.www.xrecyclerview.XRecyclerView;
import com.jn.api.HomeWorkApi;
import com.jn.api.ResponseResult;
import com.jn.modle.HwKemuQualityLvlVo;
import com.jn.modle.HwQualityLvlPagingVo;
import com.jn.modle.StudentEx;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.renrenor.www.common.Common;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.common.UtilDate;
import com.renrenor.www.widget.MultiStateView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkHistoryFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    private XRecyclerView mRecyclerView;
    MultiStateView multiStateView;
    private HistoryAdapter historyAdapter;
    HomeWorkApi homeWorkApi;
    String kemuShort;
    /**
     * Stays -1 unless the two-argument setData changes it, and it is sent with every request.
     */
    private int tngType = -1;
    /**
     * Goes up by 1 before each load-more request and back by 1 when it fails, while disDataLength
     * stays 20. Nothing resets it, so loadData sends whatever value it has reached.
     */
    int disStartIndex = 1;
    /**
     * Page size for both the first load and each load-more.
     */
    int disDataLength = 20;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_history, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeWorkApi = new HomeWorkApi(this);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        multiStateView = (MultiStateView) view.findViewById(R.id.multi_state_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, which is why onRefresh is empty; after the first load, only
        // load-more at the bottom of the list starts requests.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLaodingMoreProgressStyle(-1);
        mRecyclerView.setLoadingMoreEnabled(true);
        historyAdapter = new HistoryAdapter();
        mRecyclerView.setAdapter(historyAdapter);
        loadData();
    }

    public void setData(int tngType, String kemuShort) {
        this.tngType = tngType;
        this.kemuShort = kemuShort;
    }

    /**
     * Leaves tngType at its current value, which is -1 unless it was set earlier.
     */
    public void setData(String kemuShort) {
        this.kemuShort = kemuShort;
    }

    private void loadData() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        multiStateView.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });

        int index = CApp.getIns().getIndex();
        StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
        homeWorkApi.getHwQualityLvlListBykemu(studentEx.getSchYear(), studentEx.getSchTerm(), studentEx.getGuuid(),
                kemuShort, disStartIndex, disDataLength, tngType, new ResponseResult<HwQualityLvlPagingVo>() {

                    @Override
                    public void succeedResponse(HwQualityLvlPagingVo obj) {

                        List<HwKemuQualityLvlVo> hwKemuQualityLvlVoList = obj.getHwKemuQualityLvlList();
                        // A null list and an empty list both show EMPTY and leave the adapter as
                        // it was.
                        if (hwKemuQualityLvlVoList == null || hwKemuQualityLvlVoList.size() == 0) {
                            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            historyAdapter.setDatas(hwKemuQualityLvlVoList);
                            // Example: a total of 45 after a first page of 20 keeps load-more on;
                            // once pages 2 and 3 bring the held rows to 45, noMoreLoading stops
                            // further requests.
                            if (obj.getTotalCount() > historyAdapter.getDatas().size()) {
                                mRecyclerView.loadMoreComplete();
                            } else {
                                mRecyclerView.noMoreLoading();
                            }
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

    /**
     * Unlike loadData it leaves the MultiStateView alone, so the existing rows stay visible while
     * the next page loads.
     */
    private void loadMoreData(StudentEx studentEx) {

        // Incremented before the request, so the first load-more sends 2; a failure undoes it.
        disStartIndex++;
        homeWorkApi.getHwQualityLvlListBykemu(studentEx.getSchYear(), studentEx.getSchTerm(), studentEx.getGuuid(),
                kemuShort, disStartIndex, disDataLength, tngType, new ResponseResult<HwQualityLvlPagingVo>() {

                    @Override
                    public void succeedResponse(HwQualityLvlPagingVo obj) {
                        List<HwKemuQualityLvlVo> hwKemuQualityLvlVoList = obj.getHwKemuQualityLvlList();
                        // Rows are appended after those already held, in the order the server
                        // returns them.
                        historyAdapter.addDatas(hwKemuQualityLvlVoList);
                        if (obj.getTotalCount() > historyAdapter.getDatas().size()) {
                            mRecyclerView.loadMoreComplete();
                        } else {
                            mRecyclerView.noMoreLoading();
                        }
                    }

                    @Override
                    public void failResponse(String error) {
                        // The page is stepped back, so the next load-more asks for the same page.
                        disStartIndex--;
                        ToastUtil.showToast(getActivity(), error);
                        // loadMoreComplete still runs so the footer leaves its loading state and
                        // another load-more can start.
                        mRecyclerView.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The student is read from CApp on every load-more, the same way loadData reads it.
        int index = CApp.getIns().getIndex();
        loadMoreData(CApp.getIns().getUser_2().getStudentList().get(index));
    }

    @Override
    public void onFinish() {

    }

    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<HwKemuQualityLvlVo> hwKemuQualityLvlVoList = new ArrayList<HwKemuQualityLvlVo>();

        /**
         * Copies the rows into the adapter's own list, so getDatas().size() counts the rows held
         * here and not the caller's list.
         */
        public void setDatas(List<HwKemuQualityLvlVo> datas) {
            hwKemuQualityLvlVoList.clear();
            hwKemuQualityLvlVoList.addAll(datas);
            notifyDataSetChanged();
        }

        public void addDatas(List<HwKemuQualityLvlVo> datas) {
            hwKemuQualityLvlVoList.addAll(datas);
            notifyDataSetChanged();
        }

        public List<HwKemuQualityLvlVo> getDatas(){
            return hwKemuQualityLvlVoList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.homework_history_item, null);
            AutoUtils.autoSize(view);
            return new HistoryHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final HwKemuQualityLvlVo data = hwKemuQualityLvlVoList.get(position);
            HistoryHolder historyHolder = (HistoryHolder) holder;
            // Day and month are formatted separately from the scan time, and each is followed by
            // its own suffix character.
            historyHolder.day.setText(UtilDate.longToDateString(data.getScanTime().getTime(), "dd") + "日");
            historyHolder.month.setText(UtilDate.longToDateString(data.getScanTime().getTime(), "MM") + "月");
            historyHolder.subjectName.setText(data.getTngCaseName());
            // Only the string "1" hides the icon; every other value, null included, shows it.
            if ("1".equals(data.getTngType()))
                historyHolder.ceIcon.setVisibility(View.INVISIBLE);
            else
                historyHolder.ceIcon.setVisibility(View.VISIBLE);
            switch (data.getQualityLvl()) {
                case -1:
                    historyHolder.level.setBackgroundResource(R.mipmap.nosubmit);
                    break;
                case 0:
                    historyHolder.level.setBackgroundResource(R.mipmap.no_pass);
                    break;
                case 1:
                    historyHolder.level.setBackgroundResource(R.mipmap.pass);
                    break;
                case 2:
                    historyHolder.level.setBackgroundResource(R.mipmap.fine);
                    break;
                case 3:
                    historyHolder.level.setBackgroundResource(R.mipmap.good);
                    break;
            }
            historyHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap that Common.isFastClick reports as fast is ignored.
                    if (!Common.isFastClick()) {
                        Intent intent = new Intent();
                        intent.putExtra("classJobUuid", data.getClassJobUuid());
                        String dateStr = UtilDate.longToDateString(data.getScanTime().getTime(), "yyyy-MM-dd");
                        intent.putExtra("titletime", dateStr);
                        // Result code 100 carries classJobUuid and the yyyy-MM-dd date, under the
                        // same extra keys the grid sends to the detail screen, back to whoever
                        // started the hosting activity for a result, and then that activity
                        // closes.
                        getActivity().setResult(100, intent);
                        getActivity().finish();
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return hwKemuQualityLvlVoList.size();
        }
    }

    /**
     * Static, so it keeps no reference to the fragment; container is the whole row view, so a tap
     * anywhere on the row reaches the listener set in onBindViewHolder.
     */
    public static class HistoryHolder extends RecyclerView.ViewHolder {
        TextView day;
        TextView month;
        TextView subjectName;
        View container;
        ImageView ceIcon;
        ImageView level;

        public HistoryHolder(View v) {
            super(v);
            this.container = v;
            day = (TextView) v.findViewById(R.id.day);
            month = (TextView) v.findViewById(R.id.month);
            subjectName = (TextView) v.findViewById(R.id.subject_name);
            ceIcon = (ImageView) v.findViewById(R.id.ce_icon);
            level = (ImageView) v.findViewById(R.id.level);
        }
    }
}
