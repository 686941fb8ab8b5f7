/*
 * Lists the questions students got wrong in one homework, sorted by display index, showing the
 * type, the number of students wrong and the score rate on each row. setDatas must run before the
 * view is created, since onViewCreated decides once between the empty state and the list, and
 * builds the RecyclerView and adapter only when there are items. Tapping a row checks the app-wide
 * subject authority list, then either opens the student answer sheet for that question or shows a
 * no-permission toast.
 */
package com.jn.xqb.fragment.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jn.modle.HwKemuQualityLvlVo;
import com.jn.modle.HwStuJobErrorQue;
import com.jn.modle.SubjectPdtAuthority;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.activity.StudentAnswerSheetHWActivity;
import com.renrenor.www.common.Common;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.widget.MultiStateView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeWorkErrorFragment extends BaseFragment {

    RecyclerView recyclerView;
    DataAdapter dataAdapter;

    /**
     * Starts empty so onViewCreated shows the empty state when no data was given.
     */
    List<HwStuJobErrorQue> errQueList = new ArrayList<>();
    /**
     * Row clicks read its subject short name, type and case name.
     */
    HwKemuQualityLvlVo hwKemuQualityLvlVo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the layout's root are ignored.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_homeworkerror, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MultiStateView multiStateView = (MultiStateView) view.findViewById(R.id.multi_state_view);

        // The state is chosen only here; data set after the view exists does not switch it or
        // refresh the list.
        if (errQueList.size() == 0) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_content);
            dataAdapter = new DataAdapter();
            recyclerView.setAdapter(dataAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    public void setDatas(HwKemuQualityLvlVo data) {
        this.hwKemuQualityLvlVo = data;
        // Returning early leaves the old list in place, empty by default, but still replaces the
        // stored record.
        if (data == null || data.getErrQueList() == null) {
            return;
        }
        errQueList = data.getErrQueList();

        // Sorts ascending by the natural order of the show index, so rows appear in the order the
        // questions are shown.
        Collections.sort(errQueList, new Comparator<HwStuJobErrorQue>() {
            @Override
            public int compare(HwStuJobErrorQue o1, HwStuJobErrorQue o2) {
                return o1.getQueShowIndex().compareTo(o2.getQueShowIndex());
            }
        });
    }

    public static class ErrorHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder so binding does not search the view tree again.
         */
        public TextView qid, qtype, wrongAmount, wrongRate;

        public ErrorHolder(View itemView) {
            super(itemView);
            qid = (TextView) itemView.findViewById(R.id.qid);
            qtype = (TextView) itemView.findViewById(R.id.qtype);
            wrongAmount = (TextView) itemView.findViewById(R.id.wrong_amount);
            wrongRate = (TextView) itemView.findViewById(R.id.wrong_rate);

        }
    }

    private class DataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.question_error_details_item_layout, null);
            // Lets AutoUtils rescale the item's dimensions for the current screen.
            AutoUtils.autoSize(layout);
            return new ErrorHolder(layout);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderP, int position) {
            final ErrorHolder errorHolder = (ErrorHolder) holderP;
            final HwStuJobErrorQue hwStuJobErrorQue = errQueList.get(position);

            errorHolder.qid.setText(hwStuJobErrorQue.getQueNumShow());

            int editQueType = hwStuJobErrorQue.getEditQueType();
            // Type codes 1 to 4 map to choice, fill-in, comprehensive and composition; any other
            // code, such as 0, shows "--".
            switch (editQueType) {
                case 1:
                    errorHolder.qtype.setText("选择题");
                    break;
                case 2:
                    errorHolder.qtype.setText("填空题");
                    break;
                case 3:
                    errorHolder.qtype.setText("综合题");
                    break;
                case 4:
                    errorHolder.qtype.setText("作文");
                    break;
                default:
                    errorHolder.qtype.setText("--");
                    break;
            }

            errorHolder.wrongAmount.setText("" + hwStuJobErrorQue.getErrStuNum());
             errorHolder.wrongRate.setText(Common.numberFormat(hwStuJobErrorQue.getScoreRate(),1));

            // 打开学生答题卡
            errorHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Read at tap time, so it reflects the record from the latest setDatas call.
                    String shortName = hwKemuQualityLvlVo.getKemuShort();

                    // 权限检查
                    boolean hasAuthor = false;
                    // Access needs an entry with the same subject short name and authority "1".
                    // The loop stops at the first match, and both no match and an empty list leave
                    // access denied.
                    for (SubjectPdtAuthority obj : CApp.getIns().authorityList) {
                        if (shortName.equals(obj.getKemuShort()) && obj.getAuthority().equals("1")) {
                            hasAuthor = true;
                            break;
                        }
                    }
                    if (hasAuthor) {
                        Intent intent = new Intent(getActivity(), StudentAnswerSheetHWActivity.class);
                        // The case id comes from the tapped question, while the type and name come
                        // from the fragment's record.
                        intent.putExtra("tngCaseUuid", hwStuJobErrorQue.getTngCaseUuid());
                        //把参数结合传递过去
                        intent.putExtra("tngType", hwKemuQualityLvlVo.getTngType());
                        intent.putExtra("tngName",hwKemuQualityLvlVo.getTngCaseName());
                        getActivity().startActivity(intent);
                    }else{
                        ToastUtil.showToast(getActivity(),"暂无权限\n请购买本学科错题集查看具体错题内容!");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return errQueList.size();
        }
    }

}
