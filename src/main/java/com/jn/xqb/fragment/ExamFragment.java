/*
 * Shows the selected student's latest exam. On view creation, and whenever a StudentEx event
 * arrives, loadData asks ExamApi for the latest score detail of the student at CApp's current
 * index. The response fills the summary text views, the rank-change arrows, a per-subject list and
 * a radar chart. mlist is the shared state: the success callback stores the paper list there
 * before radar() and setData1 read it. Tapping a list row opens a detail screen for that paper,
 * and the history link opens the history screen. EventBus registration and API cancellation follow
 * the view's creation and destruction.
 */
package com.jn.xqb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.jn.api.ExamApi;
import com.jn.api.ResponseResult;
import com.jn.modle.KsStuExamPaperEx;
import com.jn.modle.KsStuExamPaperScoreVo;
import com.jn.modle.KsStuExamScoreEx;
import com.jn.modle.StudentEx;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.activity.ExamTransferTextDetails;
import com.jn.xqb.activity.ExamTransferTextHistory;
import com.renrenor.www.common.Common;
import com.jn.xqb.tools.ToastUtil;
import com.jn.xqb.widget.CustomParallaxScrollView;
import com.renrenor.www.widget.MultiStateView;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 小考模块
 */
public class ExamFragment extends BaseFragment {


    /**
     * Set by ButterKnife.bind in onCreateView, so none of these views is available before that
     * call.
     */
    @BindView(R.id.exam_history_tv)
    TextView examHistoryTv;
    @BindView(R.id.exam_history_title)
    TextView examHistoryTitle;
    @BindView(R.id.exam_class_average)
    TextView examClassAverage;
    @BindView(R.id.exam_grade_average)
    TextView examGradeAverage;
    @BindView(R.id.exam_stucnt)
    TextView examStucnt;
    @BindView(R.id.exam_scoreex)
    TextView examScoreex;
    @BindView(R.id.exam_classranking)
    TextView examClassranking;
    @BindView(R.id.exam_classranking_img)
    ImageView examClassrankingImg;
    @BindView(R.id.exam_classranking_compare)
    TextView examClassrankingCompare;
    @BindView(R.id.exam_graderanking)
    TextView examGraderanking;
    @BindView(R.id.exam_graderanking_img)
    ImageView examGraderankingImg;
    @BindView(R.id.exam_graderanking_compare)
    TextView examGraderankingCompare;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.exam_list)
    ListView examList;
    /**
     * Its scroll listener, set in onViewCreated, keeps newScrollY up to date.
     */
    @BindView(R.id.scrollView)
    public CustomParallaxScrollView scrollView;


    /**
     * Looked up again on every radar() call, through the activity's view tree rather than this
     * fragment's own view.
     */
    private RadarChart mChart1;
    /**
     * Holds the raw paper list of the last response that had a score summary. It stays null until
     * then, and setData1 depends on it being set.
     */
    private List<KsStuExamPaperEx> mlist;

    /** 记录当前滚动的位置 */
    public int newScrollY = 0;

    /**
     * Built with this fragment and cancelled in onDestroyView.
     */
    private ExamApi examApi;
    /**
     * Created in onViewCreated and attached before loadData runs, so the success callback can hand
     * it rows straight away.
     */
    private ExamAdapter examAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_exam_a, container, false);
        // Binding has to come before onViewCreated, which uses examList and scrollView at once.
        ButterKnife.bind(this, view);

        // Makes onEventMainThread(StudentEx) reachable. It is paired with unregister in
        // onDestroyView, because greenrobot EventBus rejects a second registration of the same
        // subscriber when the view is recreated.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The API is created before loadData at the end of this method, since loadData calls it
        // immediately.
        examApi = new ExamApi(this);
        examAdapter = new ExamAdapter();
        examList.setAdapter(examAdapter);

        // The listener only records the vertical offset and changes no other state.
        scrollView.setScrollViewListener(new CustomParallaxScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomParallaxScrollView scrollView, int x, int y, int oldx, int oldy) {
                newScrollY = y;
            }
        });

        // First load for this view; later loads come from the retry button or a StudentEx event.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //雷达图
    private void radar() {

        // The chart is found through the activity, so this only works while the fragment's view is
        // attached. It is only called from the success callback.
        mChart1 = (RadarChart) getActivity().findViewById(R.id.chart2);
        mChart1.setDescription("");
        mChart1.setTouchEnabled(false);
        mChart1.setWebLineWidth(0.75f);
        mChart1.getXAxis().setTextColor(0xff556065);
        mChart1.setWebColorInner(0xffb0aecc);
        mChart1.setWebColor(0xffb0aecc);
        mChart1.setWebLineWidthInner(0.75f);
        mChart1.setWebAlpha(100);
        YAxis yAxis = mChart1.getYAxis();
        // Hiding the Y axis removes its labels, but the range set below still scales the web.
        yAxis.setEnabled(false);

        // Data is applied here, before the axis text size and range settings that follow.
        setData1();

        XAxis x = mChart1.getXAxis();
        x.setTextSize(9f);
        YAxis y = mChart1.getYAxis();
        // With a forced count of 8, a maximum of 150 and a zero start, every score is drawn
        // against a fixed 0 to 150 scale, so a score of 75 reaches half the radius.
        y.setLabelCount(8, true);
        y.setAxisMaxValue(150f);
        y.setTextSize(9f);
        y.setStartAtZero(true);

        Legend l = mChart1.getLegend();
        // The legend is hidden; only the single data set exists.
        l.setEnabled(false);
    }


    /**
     * Fills the radar from mlist, so mlist must already hold the latest response. Rows with a null
     * subject name are skipped by both loops below, so the entry list and the label list always
     * have the same length. Each entry's x-index is the position of its label.
     */
    public void setData1() {
        int cnt = mlist.size();
        ArrayList<Entry> yVals1 = new ArrayList<>();

        for (int i = 0; i < cnt; i++) {
            if (mlist.get(i).getKemuName() != null) {
                // The x-index is the number of entries added so far. For mlist [A, unnamed, B], A
                // gets x 0 and B gets x 1, matching the labels built below.
                yVals1.add(new Entry(mlist.get(i).getExamScore().floatValue(), yVals1.size()));
            }
        }

        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < cnt; i++) {
            if (mlist.get(i).getKemuName() != null) {
                // Each spoke label is the subject name, a '#', then the score rate formatted by
                // Common.numberFormat with one decimal place.
                xVals.add(mlist.get(i).getKemuName() + "#" + Common.numberFormat(mlist.get(i).getScoreRate().doubleValue(), 1));
            }
        }

        RadarDataSet set1 = new RadarDataSet(yVals1, "Set 1");
        set1.setValueFormatter(new PercentFormatter());
        set1.setColor(0xff7e76d6);
        set1.setDrawFilled(true);
        set1.setLineWidth(2f);
        set1.setFillAlpha(120);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();

        sets.add(set1);

        // The chart takes spoke labels from xVals by each entry's x-index, so both lists must stay
        // in the same order.
        RadarData data = new RadarData(xVals, sets);
        data.setValueTextSize(10f);
        data.setDrawValues(true);
        data.setValueTextColor(0xff556065);

        mChart1.setData(data);

        // Forces a redraw with the new data.
        mChart1.invalidate();
    }


    /**
     * greenrobot EventBus delivers this on the main thread because of the method name. The event's
     * content is not read: any posted StudentEx reloads for whichever student CApp's index points
     * to.
     */
    public void onEventMainThread(StudentEx event) {
        loadData();
    }

    /**
     * 加载网络数据
     */
    private void loadData() {
        // Shows the spinner first. The retry listener is set again on each call and simply reruns
        // this method.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        multiStateView.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // The index must be within the current user's student list, or get() throws before any
        // request is sent.
        int i = CApp.getIns().getIndex();
        StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(i);
        examApi.getLatestStuExamScoreDetail(studentEx.getSchUuid(), studentEx.getGrade(), studentEx.getGuuid(), new ResponseResult<KsStuExamPaperScoreVo>() {

            @Override
            public void succeedResponse(KsStuExamPaperScoreVo obj) {
                // Without a score summary the view shows the empty state, hides the history link
                // and resets the title. mlist, the list rows and the chart keep whatever the
                // previous load left.
                if (obj.getKsStuExamScoreEx() == null) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    examHistoryTv.setVisibility(View.GONE);
                    examHistoryTitle.setText("考试");
                } else {
                    examHistoryTv.setVisibility(View.VISIBLE);

                    // Must be stored before radar() runs, because setData1 reads mlist instead of
                    // the response.
                    mlist = obj.getKsStuExamPaperExList();

                    KsStuExamScoreEx stuExamScoreEx = obj.getKsStuExamScoreEx();
                    examHistoryTitle.setText(stuExamScoreEx.getUniformExamName());

                    // Averages are shown with one decimal place through Common.numberFormat.
                    examClassAverage.setText("班级平均分：" + Common.numberFormat(stuExamScoreEx.getClassAvgScore().doubleValue(), 1) + " 分");
                    examGradeAverage.setText("年级平均分：" + Common.numberFormat(stuExamScoreEx.getGradeAvgScore().doubleValue(), 1) + " 分");
                    examStucnt.setText("考试规模：" + stuExamScoreEx.getExamStuCnt() + "人");

                    examScoreex.setText(Common.numberFormat(stuExamScoreEx.getExamTotalScore().floatValue(), 1));

                    examClassranking.setText("班级排名：" + stuExamScoreEx.getClassRanking()+" 名");
                    examGraderanking.setText("年级排名：" + stuExamScoreEx.getGradeRanking()+" 名");

                    // A null or zero change hides the arrow and shows "- -" in white. A positive
                    // value shows the up arrow and the number as is. A negative value shows the
                    // down arrow with its absolute value, so -3 is shown as "3".
                    if (stuExamScoreEx.getClassRankComparePrevious() != null && stuExamScoreEx.getClassRankComparePrevious().intValue() != 0) {
                        examClassrankingImg.setVisibility(View.VISIBLE);
                        if (stuExamScoreEx.getClassRankComparePrevious().intValue() > 0) {
                            examClassrankingImg.setImageResource(R.mipmap.exam_up_img);
                            examClassrankingCompare.setText("" + stuExamScoreEx.getClassRankComparePrevious());
                            examClassrankingCompare.setTextColor(getResources().getColor(R.color.exam_up_tv));
                        } else {
                            examClassrankingImg.setImageResource(R.mipmap.exam_down_img);
                            examClassrankingCompare.setText("" + Math.abs(stuExamScoreEx.getClassRankComparePrevious().intValue()));
                            examClassrankingCompare.setTextColor(getResources().getColor(R.color.exam_down_tv));
                        }

                    } else {
                        examClassrankingImg.setVisibility(View.GONE);
                        examClassrankingCompare.setText("- -");
                        examClassrankingCompare.setTextColor(0xFFFFFFFF);
                    }

                    // Same rules for the grade-rank change, using the grade views.
                    if (stuExamScoreEx.getGradeRankComparePrevious() != null && stuExamScoreEx.getGradeRankComparePrevious().intValue() != 0) {
                        examGraderankingImg.setVisibility(View.VISIBLE);
                        if (stuExamScoreEx.getGradeRankComparePrevious().intValue() > 0) {
                            examGraderankingImg.setImageResource(R.mipmap.exam_up_img);
                            examGraderankingCompare.setText("" + stuExamScoreEx.getGradeRankComparePrevious());
                            examGraderankingCompare.setTextColor(getResources().getColor(R.color.exam_up_tv));
                        } else {
                            examGraderankingImg.setImageResource(R.mipmap.exam_down_img);
                            examGraderankingCompare.setText("" + Math.abs(stuExamScoreEx.getGradeRankComparePrevious().intValue()));
                            examGraderankingCompare.setTextColor(getResources().getColor(R.color.exam_down_tv));
                        }

                    } else {
                        examGraderankingImg.setVisibility(View.GONE);
                        examGraderankingCompare.setText("- -");
                        examGraderankingCompare.setTextColor(0xFFFFFFFF);
                    }

                    // Uses the same null-name filter as setData1, so list rows and radar spokes
                    // cover the same subjects in the same order.
                    List<KsStuExamPaperEx> newListArray = new ArrayList<>();
                    for (KsStuExamPaperEx item : mlist) {
                        if (item.getKemuName() != null) {
                            newListArray.add(item);
                        }
                    }

                    // Replaces the rows with the filtered list; the unfiltered mlist is still what
                    // the chart reads.
                    examAdapter.setDatas(newListArray);

                    // Runs only after mlist and the list are set, and builds the chart from
                    // scratch.
                    radar();

                    // Content becomes visible only after every view has been filled.
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);

                }
            }

            @Override
            public void failResponse(String error) {
                // The server's error text is shown as a toast, and the error state offers the
                // retry listener set at the start of loadData.
                ToastUtil.showToast(getActivity(), error);
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            }

        });


    }

    /**
     * 查看考试历史
     */
    @OnClick(R.id.exam_history_tv)
    public void setExamHistoryTv() {
        // Starts the history screen with no extras.
        startActivity(new Intent(getActivity(), ExamTransferTextHistory.class));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from onCreateView, so events stop reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
        // Cancels requests made through this ExamApi, so success or fail callbacks do not touch
        // views that no longer exist.
        examApi.cancle();
    }


    /**
     * Lists one row per subject paper. It starts with an empty list, so getCount is zero until the
     * first successful load.
     */
    class ExamAdapter extends BaseAdapter {
        List<KsStuExamPaperEx> ksStuExamPaperExList = new ArrayList<>();

        public void setDatas(List<KsStuExamPaperEx> datas) {
            // Keeps the caller's list itself and tells the ListView to rebuild its rows.
            ksStuExamPaperExList = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ksStuExamPaperExList.size();
        }

        @Override
        public Object getItem(int position) {
            return ksStuExamPaperExList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids because rows have no stable key of their own.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when there is none to recycle. The holder rides on the view's
            // tag, so recycled rows skip the view lookups.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.account_details_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final KsStuExamPaperEx bean = ksStuExamPaperExList.get(position);

            holder.examSingleKemuName.setText(bean.getKemuName());

            holder.examSingleExamscore.setText(Common.numberFormat(bean.getExamScore().floatValue(), 1));
            holder.examSingleClassranking.setText(bean.getClassRanking() + "");
            holder.examSingleGraderanking.setText(bean.getGradeRanking() + "");

            // Both visibilities are set in every branch because a recycled row may still show the
            // arrow or placeholder left by its previous subject. Null or zero shows the
            // placeholder text; otherwise the arrow points up for positive and down for negative.
            if (bean.getClassRankComparePrevious() != null && bean.getClassRankComparePrevious().intValue() != 0) {
                holder.examSingleClassrankingTv.setVisibility(View.GONE);
                holder.examSingleClassrankingImg.setVisibility(View.VISIBLE);
                if (bean.getClassRankComparePrevious().intValue() > 0) {
                    holder.examSingleClassrankingImg.setImageResource(R.mipmap.exam_up_img);
                } else {
                    holder.examSingleClassrankingImg.setImageResource(R.mipmap.exam_down_img);

                }

            }else {
                holder.examSingleClassrankingImg.setVisibility(View.GONE);
                holder.examSingleClassrankingTv.setVisibility(View.VISIBLE);
            }


            // Same handling for the grade-rank change of this paper.
            if (bean.getGradeRankComparePrevious() != null && bean.getGradeRankComparePrevious().intValue() != 0) {
                holder.examSingleGraderankingTv.setVisibility(View.GONE);
                holder.examSingleGraderankingImg.setVisibility(View.VISIBLE);
                if (bean.getGradeRankComparePrevious().intValue() > 0) {
                    holder.examSingleGraderankingImg.setImageResource(R.mipmap.exam_up_img);
                } else {
                    holder.examSingleGraderankingImg.setImageResource(R.mipmap.exam_down_img);
                }

            }else {
                holder.examSingleGraderankingImg.setVisibility(View.GONE);
                holder.examSingleGraderankingTv.setVisibility(View.VISIBLE);
            }
            // Scales the row's sizes with AutoUtils on every bind, recycled or new.
            AutoUtils.autoSize(convertView);

            // A new listener is set on every bind, so a recycled row always opens the paper it
            // currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ExamTransferTextDetails.class);
                    // The title is read from the header at click time, so it is the name of the
                    // exam shown now.
                    intent.putExtra("title", examHistoryTitle.getText().toString());
                    intent.putExtra("KemuName", bean.getKemuName());
                    intent.putExtra("ExamScore", bean.getExamScore());
                    intent.putExtra("ClassAvgScore", bean.getClassAvgScore());
                    intent.putExtra("GradeAvgScore", bean.getGradeAvgScore());
                    // Concatenating with "" sends both ids as strings.
                    intent.putExtra("PaperUuid", bean.getPaperUuid() + "");
                    intent.putExtra("UniformExamUuid", bean.getUniformExamUuid() + "");
                    startActivity(intent);
                }
            });

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.exam_single_kemuName)
            TextView examSingleKemuName;
            @BindView(R.id.exam_single_examscore)
            TextView examSingleExamscore;
            @BindView(R.id.exam_single_classranking)
            TextView examSingleClassranking;
            @BindView(R.id.exam_single_classranking_img)
            ImageView examSingleClassrankingImg;
            @BindView(R.id.exam_single_graderanking)
            TextView examSingleGraderanking;
            @BindView(R.id.exam_single_graderanking_img)
            ImageView examSingleGraderankingImg;
            @BindView(R.id.exam_single_graderanking_tv)
            TextView examSingleGraderankingTv;
            @BindView(R.id.exam_single_classranking_tv)
            TextView examSingleClassrankingTv;


            /**
             * Binds the holder's fields to this row's views once, when the row is first inflated.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }
}
