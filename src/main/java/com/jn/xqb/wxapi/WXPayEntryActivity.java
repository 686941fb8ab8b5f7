/*
 * Shows one order and pays for it. onCreate fills the order fields from either a
 * PerpayOrderResponseVo or loose string extras, and the pay button calls pay. pay asks the server
 * through Product for Alipay or WeChat data and hands it to PayService.pay. done then closes the
 * pages in CApp's order list and opens the success or failure page. The fields set in onCreate
 * feed every later step, and loadingDialog is created in pay and dismissed in failed or done.
 */
package com.jn.xqb.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jn.xqb.BaseActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.even.ProdutOrderEvent;
import com.jn.xqb.personal.PayOrderActivity;
import com.jn.xqb.personal.PayOrderFailureActivity;
import com.renrenor.api.ResResult;
import com.renrenor.api.action.Product;
import com.renrenor.api.model.PerpayOrderResponseVo;
import com.renrenor.api.model.ResultVo;
import com.renrenor.api.model.UnifiedOrderResData;
import com.renrenor.www.common.T;
import com.renrenor.www.widget.DialogFactory;

import org.greenrobot.eventbus.EventBus;

import paystandin.PayService;

/**
 * 支付订单：显示订单，向服务器要微信或支付宝的支付信息，交给支付服务；付款成功到PayOrderActivity，
 * 未付款到PayOrderFailureActivity。订单来自extra "PerpayOrderResponseVo"（刚生成的订单），
 * 或"OrderBatchUuid"、"ProductName"、"ProductPrice"（元）和"subjectTxt"/"kemuShort"（已有的订单）。
 */
public class WXPayEntryActivity extends BaseActivity {
    private Product product;
    private Dialog loadingDialog;
    private String orderNum;
    private String productName;
    private String subjects;
    private String price;
    /** 金额（分） */
    private int payMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        product = new Product(this);
        Intent intent = getIntent();
        PerpayOrderResponseVo vo = (PerpayOrderResponseVo) intent.getSerializableExtra("PerpayOrderResponseVo");
        if (vo != null) {
            orderNum = vo.getOrderBatchNum();
            productName = vo.getProductName();
            // A subject list [A, B] becomes "A  B", and a null list gives an empty string.
            subjects = vo.getSubjectNameList() == null ? "" : TextUtils.join("  ", vo.getSubjectNameList());
            price = vo.getOrderAmountStr();
            payMoney = vo.getPayMoney();
        } else {
            orderNum = intent.getStringExtra("OrderBatchUuid");
            productName = intent.getStringExtra("ProductName");
            // Subjects may arrive under either key, and "subjectTxt" wins when both are present.
            subjects = intent.hasExtra("subjectTxt") ? intent.getStringExtra("subjectTxt") : intent.getStringExtra("kemuShort");
            price = intent.getStringExtra("ProductPrice");
            // Price is in yuan and payMoney in fen, so "12.5" becomes 1250. Math.round absorbs
            // binary fractions: 19.99 * 100 is 1998.999…, which rounds to 1999. No price gives 0.
            payMoney = price == null ? 0 : (int) Math.round(Double.parseDouble(price) * 100);
        }
        ((TextView) findViewById(R.id.order_num)).setText("订单号：" + orderNum);
        ((TextView) findViewById(R.id.name)).setText(productName);
        ((TextView) findViewById(R.id.subject)).setText("科目：" + (subjects == null ? "" : subjects));
        ((TextView) findViewById(R.id.price)).setText("¥" + price);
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
        // A new loading dialog is made on each tap and stays up until failed or done dismisses it.
        loadingDialog = DialogFactory.createLoadingDialog(this);
        loadingDialog.show();
        // Only the Alipay button selects Alipay. Any other choice, including none, takes the
        // WeChat branch.
        if (((RadioGroup) findViewById(R.id.pay_way)).getCheckedRadioButtonId() == R.id.pay_alipay) {
            product.getPayInfoForAlipay(orderNum, new ResResult<ResultVo>() {
                @Override
                public void succeed(ResultVo obj) {
                    done(PayService.pay(orderNum, obj.getPayInfo()));
                }

                @Override
                public void fail(String error) {
                    failed(error);
                }
            });
        } else {
            // The WeChat path sends the amount in fen as a string, so it relies on payMoney from
            // onCreate.
            product.unifiedOrder(orderNum, String.valueOf(payMoney), new ResResult<UnifiedOrderResData>() {
                @Override
                public void succeed(UnifiedOrderResData obj) {
                    done(PayService.pay(orderNum, obj.getPrepay_id()));
                }

                @Override
                public void fail(String error) {
                    failed(error);
                }
            });
        }
    }

    private void failed(String error) {
        // Dismissing the dialog lets the user tap pay again after the error toast.
        loadingDialog.dismiss();
        T.show(this, error);
    }

    /**
     * 支付结束：关闭下单过程中打开的页面，显示支付结果
     */
    private void done(boolean paid) {
        loadingDialog.dismiss();
        if (paid) {
            // Only a successful payment posts ProdutOrderEvent.
            EventBus.getDefault().post(new ProdutOrderEvent(-1));
        }
        // Finishes every page recorded in CApp's order list and then empties the list, so a later
        // order starts with a fresh one.
        for (Activity activity : CApp.getIns().getOrderList()) {
            activity.finish();
        }
        CApp.getIns().getOrderList().clear();
        Intent intent = new Intent(this, paid ? PayOrderActivity.class : PayOrderFailureActivity.class);
        // The extras use the keys this activity reads in its else branch. subjects goes under both
        // subject keys, so a reader of either key finds it.
        intent.putExtra("OrderBatchUuid", orderNum);
        intent.putExtra("ProductName", productName);
        intent.putExtra("subjectTxt", subjects);
        intent.putExtra("ProductPrice", price);
        intent.putExtra("kemuShort", subjects);
        startActivity(intent);
        // This page finishes too, so going back from the result page does not return to payment.
        finish();
    }
}
