/*
 * Shows one product passed in the "CwProduct" extra: its name, its price as "¥" plus the price
 * formatted with 2 digits, and its comment. The order button builds a PerpayOrderVo for the first
 * bound student and sends it through Product.prepayOrderByApp, with a loading dialog shown while
 * the request runs. On success it posts ProdutOrderEvent(1), which raises PersonalFragment's
 * pending-order badge. It also adds this activity to CApp's order list and opens
 * WXPayEntryActivity with the prepay response. On failure it shows the error text.
 */
package com.jn.xqb.personal;

import android.app.Dialog;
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
import com.renrenor.api.model.CwProduct;
import com.renrenor.api.model.PerpayOrderResponseVo;
import com.renrenor.api.model.PerpayOrderVo;
import com.renrenor.www.common.Common;
import com.renrenor.www.common.T;
import com.renrenor.www.widget.DialogFactory;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.even.ProdutOrderEvent;
import com.jn.xqb.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductDetailsActivity extends BaseActivity {
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.product_details_title)
    TextView productDetailsTitle;
    @BindView(R.id.product_unit)
    TextView productUnit;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_details_money)
    TextView productDetailsMoney;
    @BindView(R.id.product_comment)
    TextView productComment;
    @BindView(R.id.product_details_btn)
    Button productDetailsBtn;

    Product product;
    /**
     * Set once in onCreate and read again in createOrder, so it holds the product for the whole
     * screen.
     */
    CwProduct cwProduct;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(this);
        product=new Product(this);
        // The extra must be present; if it is not, the cast yields null and the next line throws.
        cwProduct= (CwProduct) getIntent().getSerializableExtra("CwProduct");
        productName.setText(cwProduct.getProductName());
        productDetailsMoney.setText("¥"+Common.numberFormat(cwProduct.getProductPrice(), 2));
        productComment.setText(cwProduct.getProductComment());
    }

    @OnClick(R.id.back)
    public void goBack(){
        finish();
    }
    @OnClick(R.id.product_details_btn)
    public void btnOrder(View v){
            createOrder();
    }

    private  void createOrder(){
        // Builds the request for the first bound student, so that list must not be empty. Example
        // of the amount: a price of 19.99 times 100 is 1998.9999999999998, and rounding sends
        // 1999.
        PerpayOrderVo perpayOrderVo=new PerpayOrderVo();
        perpayOrderVo.setStuUuid(CApp.getIns().getUserDto().getBindStuList().get(0).getGuuid());
        perpayOrderVo.setSchUuid(CApp.getIns().getUserDto().getBindStuList().get(0).getSchUuid());
        // price is in yuan, the order amount in fen; round to avoid losing a fen to floating point
        perpayOrderVo.setPayMoney((int) Math.round(cwProduct.getProductPrice()*100));
        List<String> productList=new ArrayList<>();
        // The order holds exactly one product, identified by its guuid.
        productList.add(cwProduct.getGuuid());
        perpayOrderVo.setProductList(productList);
        // The dialog stays up until one of the callbacks below dismisses it.
        final Dialog dialog = DialogFactory.createLoadingDialog(this);
        dialog.show();
        product.prepayOrderByApp(perpayOrderVo, new ResResult<PerpayOrderResponseVo>() {
            @Override
            public void succeed(PerpayOrderResponseVo perpayOrderResponseVo) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent=new Intent(ProductDetailsActivity.this, WXPayEntryActivity.class);
                intent.putExtra("PerpayOrderResponseVo",perpayOrderResponseVo);
                // The +1 reaches PersonalFragment's onEventMainThread, which adds it to the badge
                // count.
                EventBus.getDefault().post(new ProdutOrderEvent(1));
                // 生成订单后，保存到缓存中
                CApp.getIns().getOrderList().add(ProductDetailsActivity.this);
                startActivity(intent);
            }

            @Override
            public void fail(String s) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The screen stays open on failure, so the user can press the order button again.
                T.show(ProductDetailsActivity.this, s);
            }
        });
    }

}
