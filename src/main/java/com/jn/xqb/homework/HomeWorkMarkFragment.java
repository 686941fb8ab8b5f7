/*
 * Shows how a piece of homework was marked, one row per question, with the question label and a
 * flow of tag chips for the marking options that applied. The host passes the data in through
 * setDatas before the view is created. onViewCreated checks the list once and either shows the
 * empty state or installs the adapter, so data passed in later is not shown by itself. The static
 * isNumeric check decides whether a question label is shown inside the numbered label views or by
 * itself.
 */
package com.jn.xqb.homework;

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

import com.renrenor.api.model.MarkOptCntStatisVo;
import com.renrenor.api.model.MarkOptStaticVo;
import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.R;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkMarkFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_mark, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @BindView(R.id.recyclerview_content)
    RecyclerView recyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    /**
     * Starts empty and is replaced by the list handed to setDatas; that list is kept by reference,
     * not copied.
     */
    List<MarkOptCntStatisVo> markOptCntList = new ArrayList<>();
    DataAdapter dataAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The only point where the list is checked, so the empty or content state is fixed when
        // the view is created.
        if (markOptCntList.size() == 0) {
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
     * A null list is ignored and the current list kept; since no refresh follows, this must run
     * before onViewCreated to be shown.
     */
    public void setDatas(List<MarkOptCntStatisVo> datas) {
        if (datas != null) {
            this.markOptCntList = datas;
        }
    }

    /**
     * Reads the fragment's list directly, so its count and rows follow whatever list setDatas
     * stored last.
     */
    private class DataAdapter extends RecyclerView.Adapter<DataAdapter.MarkItemHolder> {

        class MarkItemHolder extends RecyclerView.ViewHolder {
            TagFlowLayout tagFlowLayout;
            /**
             * 题号 >=2
             */
            TextView qid;
            /**
             * 第
             */
            TextView ddi;
            /**
             * 题号
             */
            TextView did;
            /**
             * 题
             */
            TextView dti;

            public MarkItemHolder(View itemView) {
                super(itemView);
                qid = (TextView) itemView.findViewById(R.id.item_qid);
                ddi = (TextView) itemView.findViewById(R.id.item_ddi);
                did = (TextView) itemView.findViewById(R.id.item_did);
                dti = (TextView) itemView.findViewById(R.id.item_dti);
                tagFlowLayout = (TagFlowLayout) itemView.findViewById(R.id.id_flowlayout);
            }
        }

        @Override
        public MarkItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.homework_mark_item, null);
            AutoUtils.autoSize(itemView);
            return new MarkItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MarkItemHolder holder, int position) {
            MarkOptCntStatisVo markOptCntStatisVo = markOptCntList.get(position);
            final List<MarkOptStaticVo> markOptList = markOptCntStatisVo.getMarkOptList();
            // Example: "12" is all digits, and a one-character label such as "A" is short, so both
            // show the three numbered label views with the text in did; "2a" is neither, so only
            // qid is shown. A null label throws here.
            if (isNumeric(markOptCntStatisVo.getQueNumShow()) || markOptCntStatisVo.getQueNumShow().length() < 2) {
                //判断queNumShow是否全是数字
                holder.ddi.setVisibility(View.VISIBLE);
                holder.did.setVisibility(View.VISIBLE);
                holder.dti.setVisibility(View.VISIBLE);
                holder.qid.setVisibility(View.GONE);
                holder.did.setText(markOptCntStatisVo.getQueNumShow());
            } else if (markOptCntStatisVo.getQueNumShow().length() >= 2) {
                holder.ddi.setVisibility(View.GONE);
                holder.did.setVisibility(View.GONE);
                holder.dti.setVisibility(View.GONE);
                holder.qid.setVisibility(View.VISIBLE);
                holder.qid.setText(markOptCntStatisVo.getQueNumShow());
            }
            // A new TagAdapter is built on each bind; it receives the raw list, and getView reads
            // the typed list by position.
            holder.tagFlowLayout.setAdapter(new TagAdapter(markOptList) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.single_subject_details_grid_item, parent, false);
                    ImageView imageView = (ImageView) view.findViewById(R.id.img);
                    TextView textView = (TextView) view.findViewById(R.id.text_value);
                    MarkOptStaticVo markOptStaticVo = markOptList.get(position);
                    // Only the three listed option names get the blue image and chip; every other
                    // name gets the gray ones.
                    if ("解题有创造性思路".equals(markOptStaticVo.getMarkOptName()) || "规范".equals(markOptStaticVo.getMarkOptName())
                            || "工整".equals(markOptStaticVo.getMarkOptName())) {
                        imageView.setBackgroundResource(R.mipmap.attitudinal_bule_bg);
                        textView.setBackgroundResource(R.drawable.attitudinal_blue_shape);
                    } else {
                        imageView.setBackgroundResource(R.mipmap.attitudinal_gray_bg);
                        textView.setBackgroundResource(R.drawable.attitudinal_gray_shape);
                    }
                    //一定加两个空格
                    textView.setText(markOptStaticVo.getMarkOptName() + "  ");
                    // Scaled after the text is set and before it is returned to the flow layout.
                    AutoUtils.autoSize(view);
                    return view;
                }
            });
        }

        @Override
        public int getItemCount() {
            return markOptCntList.size();
        }
    }

    /**
     * Walks backward from the last character and returns true once the index drops below zero,
     * which means every character passed Character.isDigit. Example: "12" checks '2', then '1',
     * then the index reaches -1, giving true; "12a" stops at 'a' and gives false. An empty string
     * gives true at once, because the first decrement already gives -1.
     */
    public static boolean isNumeric(String str) {
        int i = str.length();
        do {
            if (--i < 0) {
                return true;
            }
        } while (Character.isDigit(str.charAt(i)));
        return false;
    }
}
