/*
 * Displays an order's number, product name, subject and the student's validity period for that
 * subject. loadData waits 200 ms, fetches the current student's subject authorities, and copies
 * them into CApp's shared authorityList. It then takes the dates from the entry whose KemuShort
 * matches the CwProduct from the intent. The intent must carry OrderNum and CwProduct extras. The
 * two radio buttons either open OrderListActivity or just close this screen.
 */
package com.jn.xqb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jn.api.ProductApi;
import com.jn.api.ResponseResult;
import com.jn.modle.AuthorityVo;
import com.jn.modle.CwProduct;
import com.jn.modle.StudentEx;
import com.jn.modle.SubjectPdtAuthority;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.renrenor.www.widget.MultiStateView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PayOrderActivity extends BaseFragmentActivity {
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.validity)
    TextView validity;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    ProductApi productApi;
    /**
     * Set from the first authority that matches the product's subject. They are fields, so a retry
     * in which nothing matches keeps the dates from the earlier load.
     */
    String validDateStart;
    String validDateEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        ButterKnife.bind(this);
        setSystemBarColor(getResources().getColor(R.color.blue_statusbar));
        productApi = new ProductApi(this);
        loadData();
    }

    private void loadData() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        multiStateView.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // A no-argument Handler binds to the calling thread's looper, here the main thread from
        // onCreate or the retry click. The request therefore starts on that thread 200 ms after
        // each loadData call, and each call creates a new handler.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int index = CApp.getIns().getIndex();
                StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
                productApi.getStuPdtAuthority(studentEx.getGuuid(), studentEx.getClassUuid(), studentEx.getSchYear(), new ResponseResult<AuthorityVo>() {
                    @Override
                    public void succeedResponse(AuthorityVo obj) {
                        // Only a null list leads to the empty state; an empty list still shows
                        // content. The shared authorityList is cleared and refilled in place, so
                        // every holder of that list object sees the new entries.
                        if (obj.getAuthorityList() != null) {
                            CApp.getIns().authorityList.clear();
                            CApp.getIns().authorityList.addAll(obj.getAuthorityList());
                            orderNum.setText(getIntent().getStringExtra("OrderNum"));
                            CwProduct cwProduct = (CwProduct) getIntent().getSerializableExtra("CwProduct");
                            name.setText(cwProduct.getProductName());
                            subject.setText(cwProduct.getKemuName());
                            List<SubjectPdtAuthority> authorityList = obj.getAuthorityList();
                            SubjectPdtAuthority sub;
                            // Stops at the first authority whose KemuShort equals the product's,
                            // ignoring case; the product's KemuShort must be non-null for
                            // equalsIgnoreCase to be called.
                            for (int i = 0; i < authorityList.size(); i++) {
                                sub = authorityList.get(i);
                                String kemuShort = cwProduct.getKemuShort();
                                if (kemuShort.equalsIgnoreCase(sub.getKemuShort())) {
                                    validDateStart = sub.getValidDateStart();
                                    validDateEnd = sub.getValidDateEnd();
                                    break;
                                }
                            }

                            // If either date is missing the validity line is blank. Otherwise both
                            // yyyyMMdd strings are rewritten as yyyy-MM-dd and joined with "~".
                            if (TextUtils.isEmpty(validDateStart) || TextUtils.isEmpty(validDateEnd)) {
                                validity.setText("");
                            } else {
                                validity.setText(stringToStringDate(validDateStart) + "~" + stringToStringDate(validDateEnd));
                            }
                            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        } else {
                            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                        }
                    }

                    @Override
                    public void failResponse(String error) {
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
            }
        };
        mHandler.sendEmptyMessageDelayed(1, 200);

    }

    //字符串转日期
    public String stringToStringDate(String dateStr) {
        // Parses with one pattern and formats with another. SimpleDateFormat is lenient by
        // default, so out-of-range month or day values roll over instead of failing.
        DateFormat fmt1 = new SimpleDateFormat("yyyyMMdd");//设置日期格式
        Date date = null;
        try {
            date = fmt1.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat fmt2 = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        String newTime = fmt2.format(date);
        return newTime;
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    /**
     * The left radio opens the order list and closes this screen; the right radio only closes it.
     */
    @OnClick({R.id.radio_left, R.id.radio_right})
    public void goClick(View v) {
        switch (v.getId()) {
            case R.id.radio_left:  //订单列表
                Intent intent = new Intent(this, OrderListActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.radio_right:
                finish();
                break;
        }
    }
}
