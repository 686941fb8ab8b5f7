package com.jn.xqb.fragment.homework;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrenor.www.circleprogress.DonutProgress;
import com.jn.modle.HwKemuQualityCntVo;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.R;
import com.jn.xqb.activity.homework.AnalysisActivity;

/**
 * Donut showing, for one subject, how many homeworks were excellent out of the total. setData has
 * to run before the view is created, because initData reads the object in onViewCreated; a page
 * recreated from saved state reads it back from there.
 */
public class HomeWorkChildFragment extends BaseFragment {

    @BindView(R.id.donut_progress)
    DonutProgress donutProgress;
    @BindView(R.id.good_times)
    TextView goodTimes;
    @BindView(R.id.finish_times)
    TextView finishTimes;

    HwKemuQualityCntVo hwKemuQualityCntVo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homeworkchild, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page the pager recreates after rotation or a restore gets no setData; it takes the
        // data it saved.
        if (hwKemuQualityCntVo == null && savedInstanceState != null) {
            hwKemuQualityCntVo = (HwKemuQualityCntVo) savedInstanceState.getSerializable("hwKemuQualityCntVo");
        }
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("hwKemuQualityCntVo", hwKemuQualityCntVo);
    }

    public void setData(HwKemuQualityCntVo hwKemuQualityCntVo) {
        this.hwKemuQualityCntVo = hwKemuQualityCntVo;
    }

    private void initData() {

        donutProgress.setTextColor(Color.WHITE);
        donutProgress.setText(hwKemuQualityCntVo.getKemuName());
        donutProgress.setMax(100);

        // 优秀数/总数 * 100
        float f = (float)hwKemuQualityCntVo.getExcellentCnt()  / hwKemuQualityCntVo.getTotalCnt();
        // Truncates to a whole percent, so 0.35 gives 35 and 2/3 gives 66.
        donutProgress.setProgress((int)(f*100));
        goodTimes.setText(hwKemuQualityCntVo.getExcellentCnt()+"次");
        finishTimes.setText(hwKemuQualityCntVo.getTotalCnt()+"次");

    }

    @OnClick(R.id.all_detail)
    public void toAnalysis() {
        Intent toAnalysis = new Intent(getActivity(),AnalysisActivity.class);
        // The extras pass the subject's short name and display name, so the analysis screen opens
        // on this same subject.
        toAnalysis.putExtra("kemushort",hwKemuQualityCntVo.getKemuShort());
        toAnalysis.putExtra("kemuname",hwKemuQualityCntVo.getKemuName());
        startActivity(toAnalysis);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
