/*
 * Shows one order before payment and hands it to PayService. onCreate reads the order number and
 * the CwProduct from the starting intent, fills the order labels and wires the back and pay
 * buttons. pay() shows a loading dialog, asks ProductApi for the payment info of orderNum and
 * passes it to PayService.pay. Only a true result leads to paid(), which posts on EventBus, opens
 * PayOrderActivity with the same two extras and finishes this screen.
 */
package com.jn.xqb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jn.api.ProductApi;
import com.jn.api.ResponseResult;
import com.jn.modle.CwProduct;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.R;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.widget.DialogFactory;

import de.greenrobot.event.EventBus;

import paystandin.PayService;

/**
 * 支付订单：显示订单，向服务器要支付信息交给支付服务。付款成功后发"1"关闭下单时打开的页面，
 * 到PayOrderActivity；未付款时订单留在订单列表里待付款。extra "OrderNum"（订单号）和
 * "CwProduct"（订购的产品）。
 */
public class ProductPayActivity extends BaseFragmentActivity {
    private ProductApi productApi;
    private String orderNum;
    private CwProduct cwProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_pay);
        setSystemBarColor(getResources().getColor(R.color.blue_statusbar));
        productApi = new ProductApi(this);
        orderNum = getIntent().getStringExtra("OrderNum");
        // The extra is cast without a check, and the labels below call getters on it, so starting
        // this activity without a CwProduct extra throws in onCreate.
        cwProduct = (CwProduct) getIntent().getSerializableExtra("CwProduct");
        ((TextView) findViewById(R.id.order_num)).setText("订单号：" + orderNum);
        ((TextView) findViewById(R.id.name)).setText(cwProduct.getProductName());
        ((TextView) findViewById(R.id.subject)).setText("科目：" + cwProduct.getKemuName());
        ((TextView) findViewById(R.id.price)).setText("\u00A5" + cwProduct.getProductPrice());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        // The dialog is dismissed first in both callbacks, so it closes whether the request
        // succeeds or fails.
        final Dialog dialog = DialogFactory.createLoadingDialog(this);
        dialog.show();
        productApi.getPayInfo(orderNum, new ResponseResult<String>() {
            @Override
            public void succeedResponse(String payInfo) {
                dialog.dismiss();
                // A false result only shows a toast. The activity stays open, so the user can tap
                // pay again.
                if (PayService.pay(orderNum, payInfo)) {
                    paid();
                } else {
                    ToastUtil.showToast(ProductPayActivity.this, "订单未支付，可在我的订单中继续支付");
                }
            }

            @Override
            public void failResponse(String error) {
                dialog.dismiss();
                ToastUtil.showToast(ProductPayActivity.this, error);
            }
        });
    }

    /**
     * 订单已付款：关闭产品、详情和订单列表页面，显示付款后的订单
     */
    private void paid() {
        EventBus.getDefault().post("1");
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("OrderNum", orderNum);
        intent.putExtra("CwProduct", cwProduct);
        // finish() runs after startActivity, so pressing back in PayOrderActivity does not return
        // to this pay screen.
        startActivity(intent);
        finish();
    }
}
