/*
 * Shows one subject's homework quality summary: a donut with the subject name, a score text and an
 * error count, and a link that opens AnalysisActivity for that subject. setData() must supply the
 * value object before the view is created, because initData() and the click handler both
 * dereference it. The record's type decides the heading and how the score is written. Its quality
 * level decides whether real values or placeholders are shown.
 */
package com.jn.xqb.homework;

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

import com.renrenor.api.model.HwKemuQualityVo;
import com.renrenor.www.circleprogress.DonutProgress;
import com.renrenor.www.common.Common;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.R;

public class HomeWorkChildFragment extends BaseFragment {
	
	@BindView(R.id.donut_progress)
	DonutProgress donutProgress;
	@BindView(R.id.good_times)
	TextView goodTimes;
	@BindView(R.id.finish_times)
	TextView finishTimes;
	@BindView(R.id.home_tip1)
	TextView homeTip1;
	@BindView(R.id.home_tip2)
	TextView homeTip2;
	@BindView(R.id.all_detail)
	TextView allDetail;
	/**
	 * Set only through setData(). It must be non-null by onViewCreated(), otherwise initData()
	 * throws.
	 */
	HwKemuQualityVo hwKemuQualityVo;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_homework_child, container, false);
		ButterKnife.bind(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
	}

	/**
	 * Quality level -1 shows dashes in both fields. Level 5 shows the fixed not-submitted text
	 * plus a dash. Any other level fills in the values. In the two placeholder cases the donut
	 * progress is never set, so it keeps its earlier value.
	 */
	private void initData() {
		donutProgress.setTextColor(Color.WHITE);
		donutProgress.setText(hwKemuQualityVo.getKemuName());
		donutProgress.setMax(100);
		// The rate is cast to int for the donut, which truncates it: 87.6 shows as 87 on the ring.
		// In the percentage branch the text still passes 87.6 to Common.numberFormat with one
		// decimal.
		double progress = hwKemuQualityVo.getScoreRate();
		// Comparing the constant to the value handles a null type without throwing, and a null
		// type falls into the percentage branch.
		if ("2".equals(hwKemuQualityVo.getTngType())) {
			homeTip1.setText("随堂测得分");
			if (hwKemuQualityVo.getQualityLvl() == -1) {
				goodTimes.setText("- -");
				finishTimes.setText("- -");
			} else {
				if (hwKemuQualityVo.getQualityLvl() == 5) {
					goodTimes.setText("未交");
					finishTimes.setText("- -");
				} else {
					donutProgress.setProgress((int) progress);
					// The grade string is parsed as a float and printed back, so "8" is shown as
					// "8.0". A non-numeric grade throws NumberFormatException, and a null grade
					// throws as well.
					goodTimes.setText("" + Float.parseFloat(hwKemuQualityVo.getStuJobGrade()));
					finishTimes.setText(hwKemuQualityVo.getErrorQueCount() + "题");
				}
			}
		} else {
			homeTip1.setText("作业得分率");
			if (hwKemuQualityVo.getQualityLvl() == -1) {
				goodTimes.setText("- -");
				finishTimes.setText("- -");
			} else {
				if (hwKemuQualityVo.getQualityLvl() == 5) {
					goodTimes.setText("未交");
					finishTimes.setText("- -");
				} else {
					donutProgress.setProgress((int) progress);
					goodTimes.setText(Common.numberFormat(progress, 1) + "%");
					finishTimes.setText(hwKemuQualityVo.getErrorQueCount() + "题");
				}
			}
		}
	}

	public void setData(HwKemuQualityVo hwKemuQualityVo) {
		this.hwKemuQualityVo = hwKemuQualityVo;
	}

	/**
	 * Passes the subject's short code and its name as extras under the keys "kemushort" and
	 * "kemuname".
	 */
	@OnClick(R.id.all_detail)
	public void toAnalysis() {
		Intent intent = new Intent(getActivity(), AnalysisActivity.class);
		intent.putExtra("kemushort", hwKemuQualityVo.getKemuShort());
		intent.putExtra("kemuname", hwKemuQualityVo.getKemuName());
		startActivity(intent);
	}
}
