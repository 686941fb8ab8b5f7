/*
 * Screen showing one subject's result from a transferred exam, plus a list of the questions the
 * student got wrong. Scores, averages and the two identifying UUIDs arrive as Intent extras and
 * are read first. A request built from them and the selected student's guuid then fills the inner
 * adapter. A MultiStateView switches between loading, empty, content and error, and its retry
 * action repeats the request.
 */
package com.jn.xqb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jn.api.ExamApi;
import com.jn.api.ResponseResult;
import com.jn.modle.KsStuExamErrQueVo;
import com.jn.modle.KsStuExamPaperQueScoreRate;
import com.jn.modle.StudentEx;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.renrenor.www.common.Common;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.widget.MultiStateView;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 转移成绩详情页面
 *
 */
public class ExamTransferTextDetails extends BaseFragmentActivity {

    @BindView(R.id.back)
    Button back;
    @BindView(R.id.exam_details_title)
    TextView examDetailsTitle;
    @BindView(R.id.exam_details_kemuname)
    TextView examDetailsKemuname;
    @BindView(R.id.exam_details_score)
    TextView examDetailsScore;
    @BindView(R.id.exam_details_err)
    TextView examDetailsErr;
    @BindView(R.id.exam_details_class_average)
    TextView examDetailsClassAverage;
    @BindView(R.id.exam_details_grade_average)
    TextView examDetailsGradeAverage;
    @BindView(R.id.exam_details_list)
    ListView examDetailsList;
    /**
     * Both are filled by showData from the Intent and must be set before loadData sends them.
     */
    String paperUuid, uniformExamUuid;//用于请求错题列表
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    private ExamApi examDetailsApi;
    private ExamDetailsAdapter examDetailsAdapter;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_exam_transfer_test_details_a);
        ButterKnife.bind(this);
        setSystemBarColor(getResources().getColor(R.color.light_blue_statusbar));
        examDetailsApi = new ExamApi(this);
        examDetailsAdapter = new ExamDetailsAdapter();
        examDetailsList.setAdapter(examDetailsAdapter);
        // showData has to run first, since loadData reads paperUuid and uniformExamUuid.
        showData();
        loadData();
    }

    private void showData() {
        Intent intent = getIntent();
        examDetailsTitle.setText(intent.getStringExtra("title"));
        examDetailsKemuname.setText(intent.getStringExtra("KemuName"));
        // ExamScore is read as a float and the two averages as doubles; a missing extra becomes 0,
        // and each value goes to Common.numberFormat with 1 as the second argument.
        examDetailsScore.setText(Common.numberFormat(intent.getFloatExtra("ExamScore", 0f), 1));
        examDetailsClassAverage.setText(Common.numberFormat(intent.getDoubleExtra("ClassAvgScore", 0f), 1));
        examDetailsGradeAverage.setText(Common.numberFormat(intent.getDoubleExtra("GradeAvgScore", 0f), 1));
        paperUuid = intent.getStringExtra("PaperUuid");
        uniformExamUuid = intent.getStringExtra("UniformExamUuid");

    }

    private void loadData() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        // Retry calls loadData again, which resets the LOADING state and sends the same request.
        multiStateView.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The student is chosen by the CApp index from the cached user's student list; that
        // student's guuid plus the two Intent UUIDs make up the request.
        int index = CApp.getIns().getIndex();
        StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
        examDetailsApi.getStuExamKemuErrorQue(uniformExamUuid, studentEx.getGuuid(), paperUuid, new ResponseResult<KsStuExamErrQueVo>() {
            @Override
            public void succeedResponse(KsStuExamErrQueVo obj) {
                // For an empty list only the EMPTY state is shown; the adapter and the error-count
                // label keep what they had.
                if (obj.getErrQueScoreList().size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    examDetailsAdapter.setDatas(obj.getErrQueScoreList());
                    examDetailsErr.setText(obj.getErrQueScoreList().size() + "");
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }

            }

            @Override
            public void failResponse(String error) {
                // On failure the error text is toasted, and the ERROR state offers the retry
                // listener set above.
                ToastUtil.showToast(ExamTransferTextDetails.this, error);
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();

    }

    /**
     * 提供（相对）精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double sub(double v1, double v2) {
        // Going through Double.toString makes BigDecimal use the short decimal form rather than
        // the binary expansion: sub(1, 0.7) gives 0.3, while 1 - 0.7 in plain doubles gives
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Same string conversion as sub; for example mul(5, 0.3) gives 1.5.
        return b1.multiply(b2).doubleValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class has already cancelled requests tagged with this class name.
        examDetailsApi.cancle();
    }

    class ExamDetailsAdapter extends BaseAdapter {
        /**
         * Starts empty so getCount is 0 before data arrives; setDatas replaces the reference with
         * the caller's list rather than copying it.
         */
        List<KsStuExamPaperQueScoreRate> ksStuExamPaperQueScoreRates = new ArrayList<>();

        public void setDatas(List<KsStuExamPaperQueScoreRate> datas) {
            ksStuExamPaperQueScoreRates = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ksStuExamPaperQueScoreRates.size();
        }

        @Override
        public Object getItem(int position) {
            return ksStuExamPaperQueScoreRates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated and bound once, then reused through the ViewHolder kept in the
            // view's tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.topic_error_details_item_layout, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            /**
             * 1为选择题，2为填空题，3为综合题，4为作文题
             */
            KsStuExamPaperQueScoreRate bean = ksStuExamPaperQueScoreRates.get(position);
            holder.topicErrorQuestionNo.setText(bean.getQueNumShow());
            // Type codes 1 to 4 map to labels; code 4 shows "作文", and any other code shows "--".
            switch (bean.getEditQueType()) {
                case 1://1为选择题
                    holder.topicErrorQuestionType.setText("选择题");
                    break;
                case 2:// 2为填空题
                    holder.topicErrorQuestionType.setText("填空题");
                    break;
                case 3://3为综合题
                    holder.topicErrorQuestionType.setText("综合题");
                    break;
                case 4://4为作文题
                    holder.topicErrorQuestionType.setText("作文");
                    break;
                default:
                    holder.topicErrorQuestionType.setText("--");
                    break;
            }
            // Stars are 5 × (1 − difficulty): a difficulty of 0.7 gives 5 × 0.3 = 1.5 stars, 0
            // gives 5 and 1 gives 0, so a higher difficulty value shows fewer stars.
            holder.ratingBar.setRating((float) mul(5, sub(1, bean.getDifficulty())));
            // The score rate is converted with doubleValue and formatted to one decimal place in
            // the same way as the header scores.
            holder.topicErrorQuestionScoreate.setText(Common.numberFormat(bean.getScoreRate().doubleValue(), 1));
            // Runs on every bind, recycled rows included, so the row keeps the scaled sizes.
            AutoUtils.autoSize(convertView);
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.topic_error_question_no)
            TextView topicErrorQuestionNo;
            @BindView(R.id.topic_error_question_type)
            TextView topicErrorQuestionType;
            @BindView(R.id.ratingBar)
            RatingBar ratingBar;
            @BindView(R.id.topic_error_question_scoreate)
            TextView topicErrorQuestionScoreate;

            /**
             * Binds the four row views once, when the row is first inflated.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
