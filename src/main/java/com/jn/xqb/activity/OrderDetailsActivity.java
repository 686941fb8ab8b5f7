/*
 * Shows one order's details from the Intent extras orderNumTxt, nameTxt, validityTxt and
 * PeriodTime, alongside the name of the student selected by CApp's index. onCreate binds the views
 * and then calls showData once. The period text is converted from yyyyMMdd to yyyy-MM-dd by
 * stringToStringDate.
 */
package com.jn.xqb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jn.modle.StudentEx;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailsActivity extends BaseFragmentActivity {
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.student_name)
    TextView studentName;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.id_success_time)
    TextView idSuccessTime;
    @BindView(R.id.id_period_time)
    TextView idPeriodTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        setSystemBarColor(getResources().getColor(R.color.blue_statusbar));
        ButterKnife.bind(this);

        showData();
    }

    private void showData() {
        Intent intent = getIntent();

        int index = CApp.getIns().getIndex();
        // The index selects one entry of the logged-in user's student list, and only the student's
        // name is shown from it.
        StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);

        String orderNumTxt = intent.getStringExtra("orderNumTxt");
        orderNum.setText("订单号:" + orderNumTxt);
        String nameTxt = intent.getStringExtra("nameTxt");
        orderState.setText("当前您已订购" + nameTxt);
        String stuName = studentEx.getStuName();
        studentName.setText(stuName);

        String validityTxt = intent.getStringExtra("validityTxt");
        // Drops the last three characters of the extra, so a 19-character value shows its first 16
        // characters.
        idSuccessTime.setText(validityTxt.substring(0, validityTxt.length() - 3));
        String periodTime = intent.getStringExtra("PeriodTime");
        // An empty or missing PeriodTime clears the text instead of being parsed.
        if (TextUtils.isEmpty(periodTime)) {
            idPeriodTime.setText("");
        } else {
            idPeriodTime.setText(stringToStringDate(periodTime));
        }

    }

    /**
     * Parses an eight-digit yyyyMMdd string and formats it again with hyphens after the year and
     * the month, so the text gains a hyphen after its fourth and sixth digits.
     */
    public String stringToStringDate(String dateStr) {
        DateFormat format1 = new SimpleDateFormat("yyyyMMdd");
        Date date = null;
        try {
            date = format1.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        return format2.format(date);
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }
}
