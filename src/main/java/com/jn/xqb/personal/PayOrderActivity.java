/*
 * Shows a payment result page built from intent extras and offers two ways out. onCreate fills in
 * the order number, product name and subject text from the extras OrderBatchUuid, ProductName and
 * subjectTxt. These are the same keys MyOrderActivity puts in its pay intent. goClick either opens
 * the order list or simply closes.
 */
package com.jn.xqb.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.R;

public class PayOrderActivity extends BaseActivity {


    @BindView(R.id.back)
    Button back;
    @BindView(R.id.pay_order_title)
    TextView payOrderTitle;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.validity)
    TextView validity;
    @BindView(R.id.radio_left)
    TextView radioLeft;
    @BindView(R.id.radio_right)
    TextView radioRight;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        ButterKnife.bind(this);
        // A missing extra yields null, which leaves the TextView empty.
        orderNum.setText(getIntent().getStringExtra("OrderBatchUuid"));
        name.setText(getIntent().getStringExtra("ProductName"));
        subject.setText(getIntent().getStringExtra("subjectTxt"));
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    @OnClick({R.id.radio_left, R.id.radio_right})
    public void goClick(View view) {
        switch (view.getId()) {
            // Opens a new MyOrderActivity, which loads the list afresh, then closes this page.
            case R.id.radio_left:
                //我的订单界面
                startActivity(new Intent(this, MyOrderActivity.class));
                PayOrderActivity.this.finish();
                break;
            // Just closes, going back to the screen beneath on the back stack.
            case R.id.radio_right:
                PayOrderActivity.this.finish();
                break;
            default:
                break;
        }
    }
}
