/*
 * Shows an unpaid order's batch id, product name and subject, which it reads from intent extras,
 * and offers two ways out: close the order or pay again. Paying again copies the product name,
 * price, batch id and "kemuShort" extras onto an intent for WXPayEntryActivity, then finishes this
 * screen. Closing first asks for confirmation in a DeleteDialog, then sends the batch id to
 * Product.closeUnpayOrder. On success it posts ProdutOrderEvent(-1) and finishes; on failure it
 * shows the error text and stays open.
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

import com.renrenor.api.ResResult;
import com.renrenor.api.action.Product;
import com.renrenor.api.model.CloseOrderVo;
import com.renrenor.www.common.T;
import com.renrenor.www.widget.DeleteDialog;
import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.R;
import com.jn.xqb.even.ProdutOrderEvent;
import com.jn.xqb.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;

public class PayOrderFailureActivity extends BaseActivity {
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
    /**
     * Created in onCreate and used only by forDelete, so closing an order needs onCreate to have
     * run.
     */
    Product product;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_pay_order_failure);
        ButterKnife.bind(this);
        product=new Product(this);
        // The extras are read as they are, so a missing extra leaves its field blank.
        orderNum.setText(getIntent().getStringExtra("OrderBatchUuid"));
        name.setText(getIntent().getStringExtra("ProductName"));
        subject.setText(getIntent().getStringExtra("subjectTxt"));
    }
 @OnClick(R.id.back)
    public  void goBack(){
     finish();
 }
    @OnClick({R.id.radio_left,R.id.radio_right})
    public void goClick(View v){
        // Both buttons are routed here by the binding class, so the branch is chosen by the
        // clicked view's id.
        switch (v.getId()){
            case R.id.radio_left:
                final DeleteDialog dialog=new DeleteDialog(PayOrderFailureActivity.this);
                dialog.hideNoTip();
                dialog.setVersionInfo("订单删除","是否确认取消订单并删除");
                dialog.setBtnInfo("取消","确定删除");
                // The listener receives clicks from every dialog button, but only the confirm
                // button (R.id.upgrade) starts the close request.
                dialog.setItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.upgrade:
                                // The order to close is the one shown, from the "OrderBatchUuid"
                                // extra.
                                forDelete(getIntent().getStringExtra("OrderBatchUuid"));
                                break;
                        }
                        // Runs for every dialog button, so cancelling just closes the dialog and
                        // leaves the order untouched.
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.radio_right:
                Intent intent=new Intent(PayOrderFailureActivity.this, WXPayEntryActivity.class);
                intent.putExtra("ProductName",(getIntent()).getStringExtra("ProductName"));
                intent.putExtra("ProductPrice",(getIntent()).getStringExtra("ProductPrice"));
                intent.putExtra("OrderBatchUuid",(getIntent()).getStringExtra("OrderBatchUuid"));
                intent.putExtra("kemuShort",(getIntent()).getStringExtra("kemuShort"));
                startActivity(intent);
                // Finishing removes the failed-order screen, so returning from payment does not
                // come back to it.
                finish();

                break;
        }
    }

    /**
     *  关闭未支付的
     * @param id
     */
    private void forDelete(String id){
        // The request carries only the batch id; the result is handled asynchronously by the
        // callbacks below.
        CloseOrderVo closeOrderVo=new CloseOrderVo();
        closeOrderVo.setBatchUuid(id);
        product.closeUnpayOrder(closeOrderVo, new ResResult<Boolean>() {
            @Override
            public void succeed(Boolean obj) {
                T.show(PayOrderFailureActivity.this,"订单已关闭");
                // PersonalFragment adds the event's number to its pending-order count, so -1 drops
                // its badge by one closed order.
                EventBus.getDefault().post(new ProdutOrderEvent(-1));
                finish();
            }
            @Override
            public void fail(String error) {
                // The screen stays open on failure, so the user can retry or pay instead.
                T.show(PayOrderFailureActivity.this,error);
            }
        });
    }
}
