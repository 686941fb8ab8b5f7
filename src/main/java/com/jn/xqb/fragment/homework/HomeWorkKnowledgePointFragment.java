/*
 * Shows, for one homework, a list of knowledge points with each point's correct rate. setDatas
 * parses a JSON array into knwldgList before the view exists. onViewCreated then picks the empty
 * or content state once and attaches DataAdapter, which reads knwldgList directly for each row.
 * Each row shows the point name, the question count, a progress bar and the rate as a percentage.
 */
package com.jn.xqb.fragment.homework;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jn.modle.KnwldgAccuracy;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.R;
import com.renrenor.www.common.Common;
import com.renrenor.www.widget.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 错误知识点：一次作业各知识点的得分率
 */
public class HomeWorkKnowledgePointFragment extends BaseFragment {

    /**
     * Starts as an empty list, so a fragment shown without setDatas gets the EMPTY state and never
     * a null list.
     */
    List<KnwldgAccuracy> knwldgList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_homeworkerror, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MultiStateView multiStateView = (MultiStateView) view.findViewById(R.id.multi_state_view);
        // The EMPTY or CONTENT choice is made only here. A later setDatas changes no state or
        // adapter, so it does not refresh the screen.
        if (knwldgList.size() == 0) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_content);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter keeps no copy. getItemCount and onBindViewHolder read the current
            // knwldgList field each time.
            recyclerView.setAdapter(new DataAdapter());
        }
    }

    /** 须在页面创建前设置：KnwldgAccuracy列表的JSON，没有时为"" */
    public void setDatas(String json) {
        // Both null and "" give a fresh empty list, which leads to the EMPTY state. Any other
        // string goes to fastjson as an array of KnwldgAccuracy.
        knwldgList = json == null || json.isEmpty() ? new ArrayList<KnwldgAccuracy>() : JSON.parseArray(json, KnwldgAccuracy.class);
    }

    private class DataAdapter extends RecyclerView.Adapter<DataAdapter.ItemHolder> {

        class ItemHolder extends RecyclerView.ViewHolder {
            TextView name, rate, queNum;
            ProgressBar progress;

            ItemHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.knwldg_name);
                rate = (TextView) itemView.findViewById(R.id.knwldg_rate);
                queNum = (TextView) itemView.findViewById(R.id.knwldg_que_num);
                progress = (ProgressBar) itemView.findViewById(R.id.knwldg_progress);
            }
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false lets the row's root layout params
            // resolve against the RecyclerView.
            return new ItemHolder(LayoutInflater.from(getActivity()).inflate(R.layout.homework_knowledge_item_a, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            KnwldgAccuracy knwldg = knwldgList.get(position);
            holder.name.setText(knwldg.getKnwldgName());
            // A missing count leaves the text blank. A count of 5 shows 共5题.
            holder.queNum.setText(knwldg.getQueNum() == null ? "" : "共" + knwldg.getQueNum() + "题");
            // The cast drops any fraction for the bar, while the text below formats the full value
            // through Common.numberFormat.
            holder.progress.setProgress((int) knwldg.getCorrectRate());
            holder.rate.setText(Common.numberFormat(knwldg.getCorrectRate(), 1) + "%");
        }

        @Override
        public int getItemCount() {
            return knwldgList.size();
        }
    }
}
