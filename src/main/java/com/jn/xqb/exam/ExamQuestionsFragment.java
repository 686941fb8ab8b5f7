/*
 * Shows a vertical list inside a fragment. onCreateView inflates the layout and binds the
 * annotated fields through ButterKnife. onViewCreated, which runs after that binding, gives the
 * RecyclerView a linear layout manager and a new DataAdapter. The adapter inflates one row layout
 * per holder, and the holder caches the row's two sets of title, progress bar and text views.
 */
package com.jn.xqb.exam;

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

import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.R;
import com.zhy.autolayout.utils.AutoUtils;

public class ExamQuestionsFragment extends BaseFragment{

    @BindView(R.id.recyclerview_content)
    RecyclerView recyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;

    DataAdapter dataAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_questions, container,false);
        // Must come before onViewCreated uses recyclerView, because the field stays null until
        // this bind assigns it.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Created anew each time the view is created, replacing any earlier adapter held in the
        // field.
        dataAdapter = new DataAdapter();
        recyclerView.setAdapter(dataAdapter);
    }
    private class DataAdapter  extends RecyclerView.Adapter<DataAdapter.QuestionsItemHolder> {

        @Override
        public QuestionsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // AutoUtils.autoSize rescales the inflated row before the holder looks up its
            // children.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.exam_questions_item,null);
            AutoUtils.autoSize(view);
            return new QuestionsItemHolder(view);
        }

        @Override
        public void onBindViewHolder(QuestionsItemHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // The list always asks for exactly five rows.
            return 5;
        }

        class QuestionsItemHolder extends RecyclerView.ViewHolder{

            TextView personal_title;
            ProgressBar personal_progress;
            TextView personal_tv;

            TextView class_title;
            ProgressBar class_progress;
            TextView class_tv;

            /**
             * Looks each child up once at creation, so a recycled row does not repeat
             * findViewById. A missing id leaves that field null rather than throwing.
             */
            public QuestionsItemHolder(View itemView) {
                super(itemView);
                personal_title = (TextView) itemView.findViewById(R.id.item_personal_title);
                personal_progress = (ProgressBar) itemView.findViewById(R.id.item_personal_progress);
                personal_tv = (TextView) itemView.findViewById(R.id.item_personal_tv);

                class_title = (TextView) itemView.findViewById(R.id.item_class_title);
                class_progress = (ProgressBar) itemView.findViewById(R.id.item_class_progress);
                class_tv = (TextView) itemView.findViewById(R.id.item_class_tv);
            }
        }
    }
}
