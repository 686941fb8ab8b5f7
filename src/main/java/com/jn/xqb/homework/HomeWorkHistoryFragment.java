/*
 * Shows one student's homework quality history for a subject as a paged list, fetched through the
 * HomeWork API into an XRecyclerView wrapped in a MultiStateView. setData must be called before
 * the view is created, because onViewCreated builds the list and calls loadData straight away with
 * kemuShort and tngType. loadData asks for page disStartIndex of disDataLength rows for the first
 * bound student and replaces the adapter's rows. Scrolling to the end runs onLoadMore, which moves
 * to the next page, appends it, and compares the server's total count with the rows held to decide
 * whether more pages remain. Tapping a row either opens a detail screen or returns the row to the
 * calling activity, chosen by nosubmit.
 */
package com.jn.xqb.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrenor.api.ResResult;
import com.renrenor.api.action.HomeWork;
import com.renrenor.api.model.HwQualityDetailPaginVo;
import com.renrenor.api.model.HwQualityDetailVo;
import com.renrenor.api.model.StudentDto;
import com.renrenor.www.common.Common;
import com.renrenor.www.common.T;
import com.renrenor.www.common.UtilDate;
import com.renrenor.www.widget.MultiStateView;
import com.renrenor.www.xrecyclerview.XRecyclerView;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own loading listener, but only onLoadMore does work, because pull refresh is
 * turned off in onViewCreated.
 */
public class HomeWorkHistoryFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_history, container, false);
        // Binding runs here, before onViewCreated, so the bound views are already set when that
        // method uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    /**
     * Created in onViewCreated with this fragment passed in; both loadData and onLoadMore send
     * their requests through it.
     */
    HomeWork homeWorkApi;
    private HistoryAdapter historyAdapter;
    /**
     * Subject key sent with every request; it stays null if no setData overload was called.
     */
    String kemuShort;
    // true 时点击条目打开详情页，false 时把所选条目作为结果返回
    boolean nosubmit;
    /**
     * Only the three-argument setData sets this; otherwise null is passed to the request as is.
     */
    private String tngType = null;
    /**
     * A page number, not a row offset: onLoadMore adds one per page and its fail handler takes it
     * back, while loadData never resets it and sends whatever value it holds.
     */
    int disStartIndex = 1;// 默认1
    int disDataLength = 20;// 默认20

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The API object only exists from this point, so no request can be sent before the view is
        // created.
        homeWorkApi = new HomeWork(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setPullRefreshEnabled(false);//是否开启下拉刷新功能
        mRecyclerView.setLoadingListener(this);//设置数据加载监听接口
        mRecyclerView.setLoadingMoreProgressStyle(-1);
        mRecyclerView.setLoadingMoreEnabled(true);//是否开启上拉加载更多功能
        historyAdapter = new HistoryAdapter();
        mRecyclerView.setAdapter(historyAdapter);
        // The first page is requested at once, using whatever setData stored before this point.
        loadData();
    }

    /**
     * Both overloads only store values and start no load, so a call made after onViewCreated has
     * no effect until the next request; this one also sets the tngType filter, while the
     * two-argument one leaves tngType unchanged.
     */
    public void setData(String tngType, String kemuShort, boolean nosubmit) {
        this.tngType = tngType;
        this.kemuShort = kemuShort;
        this.nosubmit = nosubmit;
    }

    public void setData(String kemuShort, boolean nosubmit) {
        this.kemuShort = kemuShort;
        this.nosubmit = nosubmit;
    }

    /**
     * Shows the loading state, arms the retry tap on the error view, then asks for the current
     * page and replaces the list with it.
     */
    private void loadData() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Set again on every call, so tapping the error view always reruns loadData with the same
        // subject, filter and page.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Always uses the first bound student; an empty bound-student list throws here before any
        // request is sent.
        StudentDto studentDto = CApp.getIns().getUserDto().getBindStuList().get(0);
        // The page number and page size are sent as strings made by concatenation, for example "1"
        // and "20".
        homeWorkApi.getHwQualityLvlListBykemu(CApp.getIns().schYearTermUuid, kemuShort,
                studentDto.getGuuid(), tngType, disStartIndex + "", disDataLength + "", new ResResult<HwQualityDetailPaginVo>() {
                    @Override
                    public void succeed(HwQualityDetailPaginVo obj) {
                        List<HwQualityDetailVo> qualityDetailList = obj.getQualityDetailList();
                        // A null or empty list both show the empty state, and the load-more footer
                        // is left as it was.
                        if (qualityDetailList != null && qualityDetailList.size() != 0) {
                            historyAdapter.setDatas(qualityDetailList);
                            // Example: total 45 with 20 rows held gives 45 > 20, so loading more
                            // stays enabled; total 20 with 20 rows held calls noMoreLoading.
                            if (obj.getTotalCount() > historyAdapter.getDatas().size()) {
                                mRecyclerView.loadMoreComplete();
                            } else {
                                mRecyclerView.noMoreLoading();//没有更多数据了
                            }
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                    }

                    @Override
                    public void fail(String error) {
                        T.show(getActivity(), error);
                        // The error view keeps the retry listener set above, so a tap here
                        // reloads.
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                });
    }


    /**
     * Left empty because pull refresh is disabled.
     */
    @Override
    public void onRefreshX() {
    }

    @Override
    public void onLoadMore() {
        StudentDto studentDto = CApp.getIns().getUserDto().getBindStuList().get(0);
        // Raised before the request so it asks for the next page; for example, after the first
        // page it sends "2".
        disStartIndex++;
        homeWorkApi.getHwQualityLvlListBykemu(CApp.getIns().schYearTermUuid, kemuShort,
                studentDto.getGuuid(), tngType, disStartIndex + "", disDataLength + "", new ResResult<HwQualityDetailPaginVo>() {
                    @Override
                    public void succeed(HwQualityDetailPaginVo obj) {
                        List<HwQualityDetailVo> qualityDetailList = obj.getQualityDetailList();
                        // A null list appends nothing, but the total check below still runs and
                        // updates the footer.
                        if (qualityDetailList != null) {
                            historyAdapter.addDatas(qualityDetailList);
                        }
                        // Example with total 45 and pages of 20: after page two, 40 rows give
                        // loadMoreComplete; after page three, 45 rows give noMoreLoading.
                        if (obj.getTotalCount() > historyAdapter.getDatas().size()) {
                            mRecyclerView.loadMoreComplete();
                        } else {
                            mRecyclerView.noMoreLoading();//没有更多数据了
                        }
                    }

                    @Override
                    public void fail(String error) {
                        // 加载失败时回退页码，下次重新请求同一页
                        disStartIndex--;
                        T.show(getActivity(), error);
                        // Resets the footer after a failure so the user can scroll again, which
                        // asks for the same page once more.
                        mRecyclerView.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onFinish() {
    }

    /**
     * Keeps its own list: setDatas replaces it, addDatas appends to it, and getDatas exposes it so
     * the fragment can compare its size with the server total.
     */
    private class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {
        private List<HwQualityDetailVo> qualityDetailList = new ArrayList<>();

        class HistoryHolder extends RecyclerView.ViewHolder {
            View container;
            TextView day;
            TextView month;
            TextView subjectName;
            ImageView level, ceIcon;

            public HistoryHolder(View view) {
                super(view);
                container = view;
                day = (TextView) view.findViewById(R.id.day);
                month = (TextView) view.findViewById(R.id.month);
                subjectName = (TextView) view.findViewById(R.id.subject_name);
                ceIcon = (ImageView) view.findViewById(R.id.ce_icon);
                level = (ImageView) view.findViewById(R.id.level);
            }
        }

        /**
         * Copies the rows into the adapter's own list instead of keeping the caller's list.
         */
        public void setDatas(List<HwQualityDetailVo> datas) {
            this.qualityDetailList.clear();
            this.qualityDetailList.addAll(datas);
            notifyDataSetChanged();
        }

        public void addDatas(List<HwQualityDetailVo> datas) {
            this.qualityDetailList.addAll(datas);
            notifyDataSetChanged();
        }

        /**
         * Returns the live list, not a copy, so its size counts every row loaded so far.
         */
        public List<HwQualityDetailVo> getDatas() {
            return qualityDetailList;
        }

        @Override
        public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, then scaled by AutoUtils before the holder looks up its
            // child views.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.homework_history_item, null);
            AutoUtils.autoSize(itemView);
            return new HistoryHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HistoryHolder holder, int position) {
            // Final so the click listener below can use this row's data.
            final HwQualityDetailVo data = qualityDetailList.get(position);
            // Day and month are written only when a scan time exists, and cleared otherwise so a
            // reused holder does not keep another row's date.
            if (data.getScanTime() != null) {
                holder.day.setText(UtilDate.longToDateString(data.getScanTime().getTime(), "dd") + "日");
                holder.month.setText(UtilDate.longToDateString(data.getScanTime().getTime(), "MM") + "月");
            } else {
                holder.day.setText("");
                holder.month.setText("");
            }
            holder.subjectName.setText(data.getTngCaseName());
            // Only tngType "1" hides the icon; every other value, null included, shows it, since
            // equals is called on the literal.
            if ("1".equals(data.getTngType())) {
                holder.ceIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.ceIcon.setVisibility(View.VISIBLE);
            }
            /** 等级(1优秀 2良好 3及格 4不及格 -1表示无等级 5 未交作业) */
            switch (data.getQualityLvl()) {
                // A level with no case here sets no image, so the view keeps the image it already
                // had.
                case -1:
                    holder.level.setImageResource(R.mipmap.noissue);
                    break;
                case 1:
                    holder.level.setImageResource(R.mipmap.good);
                    break;
                case 2:
                    holder.level.setImageResource(R.mipmap.fine);
                    break;
                case 3:
                    holder.level.setImageResource(R.mipmap.pass);
                    break;
                case 4:
                    holder.level.setImageResource(R.mipmap.no_pass);
                    break;
                case 5:
                    holder.level.setImageResource(R.mipmap.nosubmit);
                    break;
            }
            // A new listener is set on each bind, replacing the one from the holder's earlier row
            // so a tap uses this row's data.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防止连续多次点击
                    if (Common.isFastClick()) {
                        return;
                    }
                    // Level 5 only shows a toast; neither branch below runs.
                    if (data.getQualityLvl() == 5) {
                        T.show(getActivity(), "未交作业看不到统计信息哟");
                    } else {
                        // The outer instance is named because this code runs inside anonymous
                        // classes within the inner adapter.
                        if (HomeWorkHistoryFragment.this.nosubmit) {
                            // Passes time, name, subject and case id to the detail screen, then
                            // finishes the host activity.
                            Intent intent = new Intent(getActivity(), SingleSubjectDetailsActivity.class);
                            intent.putExtra("titletime", data.getScanTimeStr());
                            intent.putExtra("titlename", data.getTngCaseName());
                            intent.putExtra("kemuShort", data.getKemuShort());
                            intent.putExtra("tngCaseUuid", data.getTngCaseUuid());
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            // Returns time, name and case id, without the subject, under result
                            // code 100, then finishes so the caller receives it.
                            Intent intent = new Intent();
                            intent.putExtra("titletime", data.getScanTimeStr());
                            intent.putExtra("titlename", data.getTngCaseName());
                            intent.putExtra("tngCaseUuid", data.getTngCaseUuid());
                            getActivity().setResult(100, intent);
                            getActivity().finish();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts every row held, including rows appended by onLoadMore.
            return qualityDetailList.size();
        }
    }


}
