/*
 * Lists per-knowledge-point statistics. Each row has the student's own score rate and the class
 * average as two progress bars with text. onCreateView keeps the RecyclerView and MultiStateView
 * in fields. setDatas must supply the list before onViewCreated, which shows the empty state for
 * an empty list and otherwise attaches DataAdapter. Scores arrive as strings and go through rate()
 * to become bar values.
 */
package com.jn.xqb.homework;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrenor.api.model.KnowledgeStatisVo;
import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识点统计：每个知识点一行，本人得分率和本班平均得分率两条进度
 */
public class HomeWorkKnowledgePointFragment extends BaseFragment {
    /**
     * Both view fields are set in onCreateView and used in onViewCreated, so they are null before
     * the view is created.
     */
    RecyclerView recyclerView;
    MultiStateView multiStateView;
    List<KnowledgeStatisVo> knowledgeList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_test_statistics, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_content);
        multiStateView = (MultiStateView) view.findViewById(R.id.multi_state_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty list, including the default when setDatas was never called, shows the empty
        // state and attaches no adapter.
        if (knowledgeList.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new DataAdapter());
        }
    }

    /** 须在页面创建前设置；null不改变原有数据 */
    public void setDatas(List<KnowledgeStatisVo> datas) {
        // The caller's list is kept by reference, so later changes to it are what the adapter
        // reads.
        if (datas != null) {
            this.knowledgeList = datas;
        }
    }

    private class DataAdapter extends RecyclerView.Adapter<DataAdapter.ItemHolder> {

        class ItemHolder extends RecyclerView.ViewHolder {
            TextView title;
            ProgressBar personalProgress;
            TextView personalTv;
            TextView classTitle;
            ProgressBar classProgress;
            TextView classTv;

            public ItemHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.item_personal_title);
                personalProgress = (ProgressBar) itemView.findViewById(R.id.item_personal_progress);
                personalTv = (TextView) itemView.findViewById(R.id.item_personal_tv);
                classTitle = (TextView) itemView.findViewById(R.id.item_class_title);
                classProgress = (ProgressBar) itemView.findViewById(R.id.item_class_progress);
                classTv = (TextView) itemView.findViewById(R.id.item_class_tv);
            }
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null root, so layout_ attributes on the row's root are not resolved
            // against the RecyclerView. The row is passed to AutoUtils.autoSize before it is
            // wrapped.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.homework_statistics_item, null);
            AutoUtils.autoSize(itemView);
            return new ItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            KnowledgeStatisVo knowledge = knowledgeList.get(position);
            holder.title.setText(knowledge.getKnowledgeName());
            // classTitle is always blanked, whatever the row layout holds.
            holder.classTitle.setText("");
            // Bar and text come from the same string. For "85.5" the bar is set to 85 and the text
            // reads 85.5%. A non-numeric string gives a bar of 0.
            holder.personalProgress.setProgress((int) rate(knowledge.getStuScore()));
            holder.personalTv.setText(knowledge.getStuScore() + "%");
            holder.classProgress.setProgress((int) rate(knowledge.getClassScore()));
            holder.classTv.setText(knowledge.getClassScore() + "%");
        }

        @Override
        public int getItemCount() {
            return knowledgeList.size();
        }
    }

    /** 得分率文字转数值，空或不是数字时为0 */
    private static float rate(String score) {
        try {
            return Float.parseFloat(score);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
