/*
 * Shows one grid cell per subject for the currently selected student, with its error count and a
 * ring and percentage coloured by score rate. loadData switches the state view to loading, asks
 * HomeWorkApi for the rates of the student picked by CApp's index, then shows empty, content or
 * error. The fragment registers with EventBus when its view is created and unregisters when the
 * view is destroyed, and any posted StudentEx triggers a reload. Tapping a subject with no
 * questions gives a toast; otherwise it opens ErrorCollectionActivity with the subject's
 * KemuShort.
 */
package com.jn.xqb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrenor.www.circleprogress.DonutProgress;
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

public class ErrorCollectionFragment extends BaseFragment {

    MultiStateView multiStateView;
    GridView gridView;
    HomeWorkApi homeWorkApi;
    ErrorAdapter errorAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_collection, container, false);
        // Registration here is undone in onDestroyView, so StudentEx events reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeWorkApi = new HomeWorkApi(this);
        multiStateView = (MultiStateView) view.findViewById(R.id.multi_state_view);
        gridView = (GridView) view.findViewById(R.id.grid_view);
        errorAdapter = new ErrorAdapter();
        gridView.setAdapter(errorAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns an element of the list last passed to setDatas, so this cast
                // always holds.
                HwKemuQualityLvlVo vo = (HwKemuQualityLvlVo) errorAdapter.getItem(position);
                if (vo.getTotalQueNum() == 0) {
                    ToastUtil.showToast(getActivity(), "暂无信息!");
                } else {
                    Intent intent = new Intent(getActivity(), ErrorCollectionActivity.class);
                    intent.putExtra("KemuShort", vo.getKemuShort());
                    getActivity().startActivity(intent);
                }

            }
        });
        // The first load runs only after the adapter and state view exist, since both request
        // callbacks write to them.
        loadData();
    }

    private void loadData() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        // The retry button re-runs the whole load, including the switch back to the loading state.
        multiStateView.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        int index = CApp.getIns().getIndex();
        // The index must lie inside the student list, otherwise get throws before any request is
        // sent.
        StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
        // Year and term are turned into strings by string concatenation before being sent.
        homeWorkApi.getHwKemuScoreRate(studentEx.getSchYear() + "",
                studentEx.getSchTerm() + "",
                studentEx.getClassUuid(), studentEx.getGuuid(), new ResponseResult<List<HwKemuQualityLvlVo>>() {
                    @Override
                    public void succeedResponse(List<HwKemuQualityLvlVo> obj) {
                        // A null or empty reply shows the empty state and leaves the adapter's
                        // previous items untouched.
                        if (obj == null || obj.size() == 0) {
                            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            errorAdapter.setDatas(obj);
                            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        }

                    }

                    @Override
                    public void failResponse(String error) {
                        // On failure the error text is shown as a toast and the state view
                        // switches to error, where the retry listener set above can start a new
                        // load.
                        ToastUtil.showToast(getActivity(), error);
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
    }


    private class ErrorAdapter extends BaseAdapter {
        List<HwKemuQualityLvlVo> datas = new ArrayList<>();

        /**
         * Copies the given items into the adapter's own list, replacing earlier ones, so later
         * changes to the caller's list do not show; lists must be non-null, because addAll throws
         * on null.
         */
        public void setDatas(List<HwKemuQualityLvlVo> lists) {
            datas.clear();
            datas.addAll(lists);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when one is given; every text and colour below is set on each
            // call, so a reused cell never keeps the previous subject's look.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.error_collection_item, null);
            }

            HwKemuQualityLvlVo data = datas.get(position);
            TextView subjectTxt = (TextView) convertView.findViewById(R.id.subject);
            subjectTxt.setText(data.getKemuName());
            TextView totalNumTxt = (TextView) convertView.findViewById(R.id.error_num);
            totalNumTxt.setText("总错题数:" + data.getErrQueNum());
            DonutProgress donutProgress = (DonutProgress) convertView.findViewById(R.id.donut_progress);
            donutProgress.setDrawText("");
            donutProgress.setMax(100);
            TextView accuracyTxt = (TextView) convertView.findViewById(R.id.accuracy);
            ImageView dividerImg = (ImageView) convertView.findViewById(R.id.accuracy_divider);
            TextView infoTxt = (TextView) convertView.findViewById(R.id.info);
            // The score rate is treated as a fraction: 0.856 gives accuracy 85.6, a ring progress
            // of 85 after truncation, and the 80–90 colour branch. Values under 60, negatives and
            // NaN included, fall to the final branch.
            float accuracy = data.getScoreRate() * 100;
            donutProgress.setProgress((int) accuracy);
            accuracyTxt.setText(Common.numberFormat(accuracy, 1) + "%");
            // colour the item by accuracy band: >=90, 80-90, 60-80, below 60
            if (accuracy >= 90) {
                donutProgress.setFinishedStrokeColor(0xffffa854);
                accuracyTxt.setTextColor(0xffffa854);
                dividerImg.setBackgroundColor(0xffffa854);
                infoTxt.setTextColor(0xffffa854);
            } else if (accuracy >= 80 && accuracy < 90) {
                donutProgress.setFinishedStrokeColor(0xff8bc34a);
                accuracyTxt.setTextColor(0xff8bc34a);
                dividerImg.setBackgroundColor(0xff8bc34a);
                infoTxt.setTextColor(0xff8bc34a);
            } else if (accuracy >= 60 && accuracy < 80) {
                donutProgress.setFinishedStrokeColor(0xff28a1d9);
                accuracyTxt.setTextColor(0xff28a1d9);
                dividerImg.setBackgroundColor(0xff28a1d9);
                infoTxt.setTextColor(0xff28a1d9);
            } else {
                donutProgress.setFinishedStrokeColor(0xff8d98b9);
                accuracyTxt.setTextColor(0xff8d98b9);
                dividerImg.setBackgroundColor(0xff8d98b9);
                infoTxt.setTextColor(0xff8d98b9);
            }
            AutoUtils.autoSize(convertView);
            return convertView;
        }
    }

    /**
     * EventBus calls this on the main thread for each posted StudentEx while the fragment is
     * registered; it reloads for the student CApp now points to.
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
