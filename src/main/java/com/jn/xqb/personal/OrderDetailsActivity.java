/*
 * Shows the details of one paid order from the extras sent by MyOrderActivity's details button:
 * order number, product name and finish date. It also shows the name of the user's first bound
 * student. onCreate binds the views before calling showData, which writes into them.
 */
package com.jn.xqb.personal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrenor.api.model.StudentDto;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;

public class OrderDetailsActivity extends BaseActivity {


    @BindView(R.id.back)
    Button back;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.student_name)
    TextView studentName;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.id_success_img)
    ImageView idSuccessImg;
    @BindView(R.id.id_success_text)
    TextView idSuccessText;
    @BindView(R.id.id_success_time)
    TextView idSuccessTime;
    @BindView(R.id.id_semester_img)
    ImageView idSemesterImg;
    @BindView(R.id.id_period_img)
    ImageView idPeriodImg;
    @BindView(R.id.id_period_text)
    TextView idPeriodText;
    @BindView(R.id.id_period_time)
    TextView idPeriodTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        showData();
    }
    public void showData(){
        Intent intent   = getIntent();
       // The student comes from app state, not from the intent, and is always the first bound one.
       StudentDto student = CApp.getIns().getUserDto().getBindStuList().get(0);
        orderNum.setText("订单号:"+intent.getStringExtra("orderNumTxt"));
        orderState.setText("当前您已订购" +intent.getStringExtra("nameTxt"));
        studentName.setText(student.getStuName());
        // validityTxt carries the order's finish date, shown here as the success time.
        idSuccessTime.setText(intent.getStringExtra("validityTxt"));
    }
    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }
}
