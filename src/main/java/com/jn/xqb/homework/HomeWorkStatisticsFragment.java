/*
 * Shows score statistics for each question type as a list, each row with a student score and a
 * class score drawn as progress bars and percentage text. Data comes in through setDatas before
 * the view is created; onViewCreated checks it once and shows either the empty state or the list.
 * Scores arrive as strings and are parsed when each row is bound.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrenor.api.model.HwQueTypeStatisVo;
import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkStatisticsFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_test_statistics, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @BindView(R.id.recyclerview_content)
    RecyclerView recyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    /**
     * Starts empty and is replaced by reference through setDatas.
     */
    List<HwQueTypeStatisVo> queTypeList = new ArrayList<>();
    DataAdapter dataAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checked only when the view is created, so setting data later does not change the state
        // shown.
        if (queTypeList.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            dataAdapter = new DataAdapter();
            recyclerView.setAdapter(dataAdapter);
        }
    }

    /**
     * A null list is ignored; any other list is kept as is and read by the adapter.
     */
    public void setDatas(List<HwQueTypeStatisVo> datas) {
        if (datas != null) {
            this.queTypeList = datas;
        }
    }

    private class DataAdapter extends RecyclerView.Adapter<DataAdapter.StatisticsItemHolder> {

        class StatisticsItemHolder extends RecyclerView.ViewHolder {
            TextView personal_title;
            ProgressBar personal_progress;
            TextView personal_tv;
            TextView class_title;
            ProgressBar class_progress;
            TextView class_tv;

            public StatisticsItemHolder(View itemView) {
                super(itemView);
                personal_title = (TextView) itemView.findViewById(R.id.item_personal_title);
                personal_progress = (ProgressBar) itemView.findViewById(R.id.item_personal_progress);
                personal_tv = (TextView) itemView.findViewById(R.id.item_personal_tv);
                class_title = (TextView) itemView.findViewById(R.id.item_class_title);
                class_progress = (ProgressBar) itemView.findViewById(R.id.item_class_progress);
                class_tv = (TextView) itemView.findViewById(R.id.item_class_tv);
            }
        }

        @Override
        public StatisticsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent and scaled by AutoUtils before the holder looks up its
            // views.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.homework_statistics_item, null);
            AutoUtils.autoSize(itemView);
            return new StatisticsItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(StatisticsItemHolder holder, int position) {
            HwQueTypeStatisVo hwQueTypeStatisVo = queTypeList.get(position);
            holder.personal_title.setText(hwQueTypeStatisVo.getQueTypeName());//选择题等，标签
            // The score string is parsed here; null throws, and text that is not a number throws
            // NumberFormatException.
            float stuProgress = Float.parseFloat(hwQueTypeStatisVo.getStuQueScore());
            // The cast drops the fraction, so "85.6" draws a bar at 85 while the text below still
            // reads "85.6%".
            holder.personal_progress.setProgress((int) stuProgress);
            holder.personal_tv.setText(hwQueTypeStatisVo.getStuQueScore() + "%");
            // Despite the field name, this view shows how many questions the type contains.
            holder.class_title.setText("（含" + hwQueTypeStatisVo.getQueCount() + "题）");//题总数
            float classProgress = Float.parseFloat(hwQueTypeStatisVo.getQueScore());
            // Truncated the same way as the student score, so the bar and the percentage text can
            // differ in their fractional part.
            holder.class_progress.setProgress((int) classProgress);
            holder.class_tv.setText(hwQueTypeStatisVo.getQueScore() + "%");//班级得分
        }

        @Override
        public int getItemCount() {
            return queTypeList.size();
        }
    }
}
