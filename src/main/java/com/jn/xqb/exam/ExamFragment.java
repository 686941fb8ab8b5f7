/*
 * Shows one student's results for a single exam. The header holds averages, exam type, total
 * score, class and grade rankings with change arrows, and a radar chart of per-subject scoring
 * rates. The scrolling list holds one row per subject, and a footer list holds the subjects
 * grouped under a combined label. onViewCreated builds the header, footer and both adapters, then
 * loadData fetches score details for the selected exam. On success the subjects are split between
 * the two adapters, and showData fills the header and calls radar, whose setData reads the shared
 * mlist. Choosing another exam on the history screen returns its id through onActivityResult,
 * which stores it and reloads.
 */
package com.jn.xqb.exam;

import android.app.Activity;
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
import butterknife.OnClick;

import com.renrenor.api.ResResult;
import com.renrenor.api.action.Exam;
import com.renrenor.api.model.KsStuExamPaperGradeDto;
import com.renrenor.api.model.KsStuExamScoreDto;
import com.renrenor.api.model.StudentDto;
import com.renrenor.www.common.Common;
import com.renrenor.www.common.T;
import com.renrenor.www.widget.MultiStateView;
import com.renrenor.www.xrecyclerview.XRecyclerView;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment - 成绩
 */
public class ExamFragment extends BaseFragment {

	/**
	 * Bound by ButterKnife.bind in onCreateView, so these stay null until that has run.
	 */
	@BindView(R.id.recyclerview)
	XRecyclerView mRecyclerView;
	@BindView(R.id.exam_history_title)
	TextView examHistoryTitle;
	@BindView(R.id.exam_history_tv)
	TextView examHistoryTv;

	/**
	 * Header views are looked up by id in onViewCreated from the separately inflated header
	 * layout, because that layout is not part of the fragment's bound view.
	 */
	TextView examClassAverage;
	TextView examGradeAverage;
	TextView examStucnt;
	TextView examScoreex;
	TextView examClassRank;
	TextView examGradeRank;
	ImageView examClassRankImg;
	ImageView examGradeRankImg;
	TextView examClassCompare;
	TextView examGradeCompare;
	/**
	 * Lives in the footer layout; loadData sets its label and visibility on each successful load.
	 */
	TextView examSynthesize;

	/**
	 * Inner list inside the footer; it is driven by singleAdapter.
	 */
	RecyclerView examRecyclerview;

	@BindView(R.id.multi_state_view)
	MultiStateView multiStateView;

	/**
	 * Created in onViewCreated with this fragment, and it must exist before loadData runs.
	 */
	Exam examApi;

	/**
	 * examAdapter feeds the main XRecyclerView rows; singleAdapter feeds the footer's inner list.
	 */
	private ExamAdapter examAdapter, singleAdapter; //成绩列表适配器 单科和综合
	/**
	 * Full subject list from the last successful load; setData plots every entry except the two
	 * skipped codes, whichever list a subject went to.
	 */
	private List<KsStuExamPaperGradeDto> mlist;
	private RadarChart mChart;
	/**
	 * Exam id sent with every request; onActivityResult replaces it when the user picks another
	 * exam.
	 */
	private String uniformExamUuid = "";
	/**
	 * Reused on each load. The adapters keep these very list objects (setDatas stores the
	 * reference), so clearing them also clears what an adapter holds until setDatas runs again.
	 */
	private List<KsStuExamPaperGradeDto> oldList = new ArrayList<>();
	private List<KsStuExamPaperGradeDto> newList = new ArrayList<>();
	/**
	 * Becomes true as soon as any subject is moved into newList during a load.
	 */
	boolean isSynthetical = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_exam, container, false);
		// Binding has to happen here so that the annotated fields are set before onViewCreated
		// uses them.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		examApi = new Exam(this);
		examAdapter = new ExamAdapter();
		singleAdapter = new ExamAdapter();

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		// Pull-to-refresh and load-more are turned off; each exam's rows arrive in one request.
		mRecyclerView.setPullRefreshEnabled(false);
		mRecyclerView.setLoadingMoreEnabled(false); // 刷新加载
		mRecyclerView.noMoreLoading();

		// Inflated without a parent and then added as the list header; only the child views kept
		// in fields are used afterwards.
		AutoLinearLayout vpContent = (AutoLinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_exam_content1, null);
		examClassAverage = (TextView) vpContent.findViewById(R.id.exam_class_average);
		examGradeAverage = (TextView) vpContent.findViewById(R.id.exam_grade_average);
		examStucnt = (TextView) vpContent.findViewById(R.id.exam_stucnt);
		examScoreex = (TextView) vpContent.findViewById(R.id.exam_scoreex);
		examClassRank = (TextView) vpContent.findViewById(R.id.exam_classranking);
		examGradeRank = (TextView) vpContent.findViewById(R.id.exam_graderanking);
		examClassRankImg = (ImageView) vpContent.findViewById(R.id.exam_classranking_img);
		examGradeRankImg = (ImageView) vpContent.findViewById(R.id.exam_graderanking_img);
		examClassCompare = (TextView) vpContent.findViewById(R.id.exam_classranking_compare);
		examGradeCompare = (TextView) vpContent.findViewById(R.id.exam_graderanking_compare);
		mChart = (RadarChart) vpContent.findViewById(R.id.chart2);

		mRecyclerView.addHeaderView(vpContent);

		// Footer layout holding the combined-subject label and its own inner list.
		AutoLinearLayout singleContent = (AutoLinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_exam_content2, null);
		examSynthesize = (TextView) singleContent.findViewById(R.id.exam_synthesize);
		examRecyclerview = (RecyclerView) singleContent.findViewById(R.id.exam_recyclerview);
		LinearLayoutManager examLayout = new LinearLayoutManager(getActivity());
		examLayout.setOrientation(LinearLayoutManager.VERTICAL);
		examRecyclerview.setLayoutManager(examLayout);
		examRecyclerview.setAdapter(singleAdapter);

		mRecyclerView.addFootView(singleContent);
		mRecyclerView.setAdapter(examAdapter);
		// Runs last because loadData needs examApi, both adapters and the header and footer views
		// created above.
		loadData();
	}

	private void loadData() {
		// The retry listener is registered again on each call, and each registration replaces the
		// one before.
		multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING); // 加载中
		multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() { // 出错时点击重试
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		// Assumes the user has at least one bound student; only the first one is used.
		StudentDto studentDto = CApp.getIns().getUserDto().getBindStuList().get(0);
		examApi.getStuScoreDetails(studentDto.getGuuid(), studentDto.getSchUuid(), uniformExamUuid, new ResResult<KsStuExamScoreDto>() {
			@Override
			public void succeed(KsStuExamScoreDto obj) {

				// A null result switches to the empty state and leaves the header and lists as
				// they were.
				if (obj == null) {
					multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY); // 无数据
				} else {
					// Assumes the list is non-null, since the loop below calls size on it.
					mlist = obj.getExamPaperGrades();

					oldList.clear();
					newList.clear();
					isSynthetical = false;
					// The comparisons ignore case. Example: arts "2" with short codes "wl" and
					// "xx" sends "wl" to newList, sets the label and the flag, and sends "xx" to
					// oldList. Any arts value other than "1" or "2" always goes to oldList.
					for (int i = 0; i < mlist.size(); i++) {
						if ("2".equalsIgnoreCase(mlist.get(i).getArts())) {   //1：文科 2：理科
							if ("wl".equalsIgnoreCase(mlist.get(i).getKemuShort())
									|| "hx".equalsIgnoreCase(mlist.get(i).getKemuShort())
									|| "sw".equalsIgnoreCase(mlist.get(i).getKemuShort())) {
								examSynthesize.setText("理综");
								newList.add(mlist.get(i));
								isSynthetical = true;
							} else {
								oldList.add(mlist.get(i));
							}
						} else if ("1".equalsIgnoreCase(mlist.get(i).getArts())) {
							if ("zz".equalsIgnoreCase(mlist.get(i).getKemuShort())
									|| "ls".equalsIgnoreCase(mlist.get(i).getKemuShort())
									|| "dl".equalsIgnoreCase(mlist.get(i).getKemuShort())) {
								examSynthesize.setText("文综");
								newList.add(mlist.get(i));
								isSynthetical = true;
							} else {
								oldList.add(mlist.get(i));
							}
						} else {
							oldList.add(mlist.get(i));
						}
					}

					// When a split happened, the main list shows only oldList. Otherwise it shows
					// all of mlist, and newList is empty, so the footer list has no rows and its
					// label is hidden.
					if (isSynthetical) {
						singleAdapter.setDatas(newList);
						examAdapter.setDatas(oldList);
						examSynthesize.setVisibility(View.VISIBLE);
					} else {
						singleAdapter.setDatas(newList);
						examAdapter.setDatas(mlist);
						examSynthesize.setVisibility(View.GONE);
					}
					// The header is filled before the content state is shown, so the content never
					// appears with stale header values.
					showData(obj);
					multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT); // 显示内容
				}
			}

			@Override
			public void fail(String error) {
				T.show(getActivity(), error);
				multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR); // 出错
			}
		});

	}

	private void showData(KsStuExamScoreDto examScoreDto) {
		// The exam name from the response overwrites the title that onActivityResult set earlier.
		examHistoryTitle.setText(examScoreDto.getUniformExamName());
		examClassAverage.setText("班级平均分：" + Common.getDecimalFormat(examScoreDto.getClassScoreAvg()) + "分");
		examGradeAverage.setText("年级平均分：" + Common.getDecimalFormat(examScoreDto.getGradeScoreAvg()) + "分");
		// A type code that matches none of the four branches leaves the previous label text in
		// place.
		if ("00".equals(examScoreDto.getUniformExamType())) {
			examStucnt.setText("联考类型:周周考");
		} else if ("01".equals(examScoreDto.getUniformExamType())) {
			examStucnt.setText("联考类型：月考");
		} else if ("02".equals(examScoreDto.getUniformExamType())) {
			examStucnt.setText("联考类型：期中考");
		} else if ("03".equals(examScoreDto.getUniformExamType())) {
			examStucnt.setText("联考类型：期末考");
		}
		examScoreex.setText("" + Common.getDecimalFormat(examScoreDto.getExamTotalScore()));
		examClassRank.setText("班级排名：" + examScoreDto.getClassRanking() + " 名");
		examGradeRank.setText("年级排名：" + examScoreDto.getGradeRanking() + " 名");
		// Null and -99999 take the same path: the arrow is hidden and "- -" is shown in white. A
		// positive value shows the up arrow and the number. A negative value shows the down arrow
		// and its absolute value, so -3 shows "3". Zero hides the arrow and shows "- 0".
		if (examScoreDto.getPreClassRanking() == null || examScoreDto.getPreClassRanking() == -99999) {
			examClassRankImg.setVisibility(View.GONE);
			examClassCompare.setText("- -");
			examClassCompare.setTextColor(0xffffffff);
		} else {
			examClassRankImg.setVisibility(View.VISIBLE);
			if (examScoreDto.getPreClassRanking() > 0) {
				examClassRankImg.setImageResource(R.mipmap.exam_up_img);
				examClassCompare.setText("" + examScoreDto.getPreClassRanking());
				examClassCompare.setTextColor(getResources().getColor(R.color.exam_up_tv));
			} else if (examScoreDto.getPreClassRanking() < 0) {
				examClassRankImg.setImageResource(R.mipmap.exam_down_img);
				examClassCompare.setText("" + Math.abs(examScoreDto.getPreClassRanking()));
				examClassCompare.setTextColor(getResources().getColor(R.color.exam_down_tv));
			} else {
				examClassRankImg.setVisibility(View.GONE);
				examClassCompare.setText("- 0");
				examClassCompare.setTextColor(0xffffffff);
			}
		}

		// Same rules as the class ranking above, applied to the grade ranking fields.
		if (examScoreDto.getPreGradeRanking() == null || examScoreDto.getPreGradeRanking() == -99999) {
			examGradeRankImg.setVisibility(View.GONE);
			examGradeCompare.setText("- -");
			examGradeCompare.setTextColor(0xffffffff);
		} else {
			examGradeRankImg.setVisibility(View.VISIBLE);
			if (examScoreDto.getPreGradeRanking() > 0) {
				examGradeRankImg.setImageResource(R.mipmap.exam_up_img);
				examGradeCompare.setText("" + examScoreDto.getPreGradeRanking());
				examGradeCompare.setTextColor(getResources().getColor(R.color.exam_up_tv));
			} else if (examScoreDto.getPreGradeRanking() < 0) {
				examGradeRankImg.setImageResource(R.mipmap.exam_down_img);
				examGradeCompare.setText("" + Math.abs(examScoreDto.getPreGradeRanking()));
				examGradeCompare.setTextColor(getResources().getColor(R.color.exam_down_tv));
			} else {
				examGradeRankImg.setVisibility(View.GONE);
				examGradeCompare.setText("- 0");
				examGradeCompare.setTextColor(0xffffffff);
			}
		}

		// The chart is rebuilt from mlist on every successful load.
		radar();
	}

	@OnClick(R.id.exam_history_tv)
	public void setExamHistoryTv() {
		// Request code 1 is the case that onActivityResult handles.
		startActivityForResult(new Intent(getActivity(), ExamTransferTextHistory.class), 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply that carries data reloads; a cancelled pick keeps the current
		// exam.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					if (data != null) {
						// Stored so that the next loadData sends it. The title is shown at once
						// and replaced by the response's exam name if the load succeeds.
						uniformExamUuid = data.getStringExtra("uniformExamUuid");
						examHistoryTitle.setText(data.getStringExtra("examHistoryTitle"));
						loadData();
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * One adapter class serves both lists; each row shows the subject name, score, class and grade
	 * rank, and the change against the previous ranking.
	 */
	private class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ExamHolder> {

		List<KsStuExamPaperGradeDto> examPaperGrades;

		public ExamAdapter() {
			this.examPaperGrades = new ArrayList<>();
		}

		/**
		 * Keeps the given list itself rather than a copy and redraws every row.
		 */
		public void setDatas(List<KsStuExamPaperGradeDto> datas) {
			this.examPaperGrades = datas;
			notifyDataSetChanged();
		}

		@Override
		public ExamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflated without a parent; AutoUtils.autoSize then scales the row's dimensions.
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.account_details_list_item, null);
			AutoUtils.autoSize(view);
			return new ExamHolder(view);
		}

		@Override
		public void onBindViewHolder(ExamHolder holder, int position) {

			KsStuExamPaperGradeDto bean = examPaperGrades.get(position);
			holder.examSingleKemuName.setText(bean.getKemuName());
			holder.examSingleExamscore.setText(Common.getDecimalFormat(bean.getExamScore()));
			holder.examSingleClassranking.setText(bean.getClassRanking() + "");
			holder.examSingleGraderanking.setText(bean.getGradeRanking() + "");
			// Same sign rules as the header, except that the arrow is set INVISIBLE so it keeps
			// its space, and the neutral text color differs from the header's white.
			if (bean.getPreClassRanking() == null || bean.getPreClassRanking() == -99999) {
				holder.examSingleClassrankingImg.setVisibility(View.INVISIBLE);
				holder.examSingleClassrankingTv.setText("- -");
				holder.examSingleClassrankingTv.setTextColor(0xffdcdddf);
			} else {
				holder.examSingleClassrankingImg.setVisibility(View.VISIBLE);

				if (bean.getPreClassRanking() > 0) {
					holder.examSingleClassrankingImg.setImageResource(R.mipmap.exam_up_img);
					holder.examSingleClassrankingTv.setText("" + bean.getPreClassRanking());
					holder.examSingleClassrankingTv.setTextColor(getResources().getColor(R.color.exam_up_tv));
				} else if (bean.getPreClassRanking() < 0) {
					holder.examSingleClassrankingImg.setImageResource(R.mipmap.exam_down_img);
					holder.examSingleClassrankingTv.setText("" + Math.abs(bean.getPreClassRanking()));
					holder.examSingleClassrankingTv.setTextColor(getResources().getColor(R.color.exam_down_tv));
				} else { //等于0的话
					holder.examSingleClassrankingImg.setVisibility(View.INVISIBLE);
					holder.examSingleClassrankingTv.setText("- 0");
					holder.examSingleClassrankingTv.setTextColor(0xffdcdddf);
				}
			}

			// Same rules applied to the grade ranking of this subject.
			if (bean.getPreGradeRanking() == null || bean.getPreGradeRanking() == -99999) {
				holder.examSingleGraderankingImg.setVisibility(View.INVISIBLE);
				holder.examSingleGraderankingTv.setText("- -");
				holder.examSingleGraderankingTv.setTextColor(0xffdcdddf);
			} else {
				holder.examSingleGraderankingImg.setVisibility(View.VISIBLE);

				if (bean.getPreGradeRanking() > 0) {
					holder.examSingleGraderankingImg.setImageResource(R.mipmap.exam_up_img);
					holder.examSingleGraderankingTv.setText("" + bean.getPreGradeRanking());
					holder.examSingleGraderankingTv.setTextColor(getResources().getColor(R.color.exam_up_tv));
				} else if (bean.getPreGradeRanking() < 0) {
					holder.examSingleGraderankingImg.setImageResource(R.mipmap.exam_down_img);
					holder.examSingleGraderankingTv.setText("" + Math.abs(bean.getPreGradeRanking()));
					holder.examSingleGraderankingTv.setTextColor(getResources().getColor(R.color.exam_down_tv));
				} else {
					holder.examSingleGraderankingImg.setVisibility(View.INVISIBLE);
					holder.examSingleGraderankingTv.setText("- 0");
					holder.examSingleGraderankingTv.setTextColor(0xffdcdddf);
				}
			}
		}

		@Override
		public int getItemCount() {
			return examPaperGrades.size();
		}

		/**
		 * Looks up the row's eight child views once, so binding a row only sets their values.
		 */
		class ExamHolder extends RecyclerView.ViewHolder {
			TextView examSingleKemuName;
			TextView examSingleExamscore;
			TextView examSingleClassranking;
			TextView examSingleClassrankingTv;
			ImageView examSingleClassrankingImg;
			TextView examSingleGraderanking;
			TextView examSingleGraderankingTv;
			ImageView examSingleGraderankingImg;

			public ExamHolder(View view) {
				super(view);
				examSingleKemuName = (TextView) view.findViewById(R.id.exam_single_kemuName);
				examSingleExamscore = (TextView) view.findViewById(R.id.exam_single_examscore);
				examSingleClassranking = (TextView) view.findViewById(R.id.exam_single_classranking);
				examSingleClassrankingTv = (TextView) view.findViewById(R.id.exam_single_classranking_tv);
				examSingleClassrankingImg = (ImageView) view.findViewById(R.id.exam_single_classranking_img);
				examSingleGraderanking = (TextView) view.findViewById(R.id.exam_single_graderanking);
				examSingleGraderankingTv = (TextView) view.findViewById(R.id.exam_single_graderanking_tv);
				examSingleGraderankingImg = (ImageView) view.findViewById(R.id.exam_single_graderanking_img);
			}
		}
	}

	/**
	 * The chart ignores touch and has no legend or visible y axis; setData supplies the points and
	 * labels.
	 */
	private void radar() {
		mChart.setDescription("");
		mChart.setTouchEnabled(false);
		mChart.setWebLineWidth(0.75f);
		mChart.getXAxis().setTextColor(0xff556065);
		//内部分割线的颜色
		mChart.setWebColorInner(0xffB0AECC);
		//外边框颜色
		mChart.setWebColor(0xffB0AECC);
		//内部分割线宽度
		mChart.setWebLineWidthInner(0.75f);
		// 设置透明度
		mChart.setWebAlpha(100);
		// 是否显示y值
		mChart.getYAxis().setEnabled(false);
		// Data is set before the axis settings below, and those settings are applied afterwards on
		// each call.
		setData();
		XAxis xAxis = mChart.getXAxis();
		xAxis.setTextSize(9f);

		YAxis yAxis = mChart.getYAxis();
		// Forces 8 labels on a fixed 0 to 100 scale, so the scoring rates are drawn against that
		// range.
		yAxis.setLabelCount(8, true);
		yAxis.setAxisMaxValue(100f);
		yAxis.setTextSize(9f);
		yAxis.setStartAtZero(true);

		// 获取图例并设置其属性
		Legend l = mChart.getLegend();
		l.setEnabled(false);
	}

	public void setData() {

		// Reads mlist, so this has to run after a successful load.
		int cnt = mlist.size();

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		for (int i = 0; i < cnt; i++) {
			// Entries with these two short codes are left out of the chart, and the label loop
			// below skips the same ones so points and labels stay paired.
			if ("WZH".equalsIgnoreCase(mlist.get(i).getKemuShort()) || "LZH".equalsIgnoreCase(mlist.get(i).getKemuShort())) {
				continue;
			}
			// A missing rate shows a message and returns before setData, so the chart keeps
			// whatever data it had.
			if (mlist.get(i).getScoringRate() == null) {
				T.show(getActivity(), "得分率有误！");
				return;
			}
			// Using yVals1.size() as the x index keeps the indices contiguous. For mlist [A, WZH,
			// B], A gets 0 and B gets 1, not 2, which matches the label positions.
			yVals1.add(new Entry(mlist.get(i).getScoringRate().floatValue(), yVals1.size()));
		}
		ArrayList<String> xVals = new ArrayList<>();
		for (int i = 0; i < cnt; i++) {
			if ("WZH".equalsIgnoreCase(mlist.get(i).getKemuShort()) || "LZH".equalsIgnoreCase(mlist.get(i).getKemuShort())) {
				continue;
			}
			// Each label joins the subject name and its formatted score with "#".
			xVals.add(mlist.get(i).getKemuName() + "#" + Common.getDecimalFormat(mlist.get(i).getExamScore()));
		}
		RadarDataSet set1 = new RadarDataSet(yVals1, "Set 1");
		set1.setValueFormatter(new PercentFormatter());
		// 设置数据画报颜色
		set1.setColor(0xff7E76D6);
		// 是否显示值
		set1.setDrawValues(true);

		set1.setDrawFilled(true);
		set1.setLineWidth(1f);
		set1.setFillAlpha(60);

		// Point values are drawn through MyYAxisValueFormatter, so a rate of 87.5 shows as
		// "87.5%".
		set1.setValueFormatter(new MyYAxisValueFormatter());


		ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
		sets.add(set1);

		// One label per plotted subject, paired by index with the single data set.
		RadarData data = new RadarData(xVals, sets);
		data.setValueTextSize(9f);
		data.setDrawValues(true);
		data.setValueTextColor(0xff556065);
		mChart.setData(data);
		mChart.invalidate();
	}

	/**
	 * The pattern gives at most one decimal and groups digits in fours, e.g. 87.5 gives "87.5%",
	 * 90.0 gives "90%" and 12345 gives "1,2345%".
	 */
	public class MyYAxisValueFormatter implements ValueFormatter {

		private DecimalFormat mFormat;

		public MyYAxisValueFormatter() {
			mFormat = new DecimalFormat("####,####.#");
		}

		@Override
		public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
			// The number is formatted with the pattern first, then "%" is appended.
			return mFormat.format(value) + "%";
		}
	}

}
