/*
 * Lets the user pick one or more products offered to the first bound student's class and then
 * creates a prepaid order for them. onCreate fills in the student labels and calls loadData, which
 * fetches products by class id and shows them as selectable tags. Each selection change rebuilds
 * payProds and the shown total, and enables the order button only while at least one tag is
 * selected. btnOrder sends the selected product ids and the total in cents; on success it posts a
 * ProdutOrderEvent, adds this activity to the app order list and opens WXPayEntryActivity with the
 * response.
 */
package com.jn.xqb.personal;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrenor.api.ResResult;
import com.renrenor.api.action.Product;
import com.renrenor.api.model.CwProduct;
import com.renrenor.api.model.OrderProductVo;
import com.renrenor.api.model.PerpayOrderResponseVo;
import com.renrenor.api.model.PerpayOrderVo;
import com.renrenor.api.model.StudentDto;
import com.renrenor.www.common.Common;
import com.renrenor.www.common.T;
import com.renrenor.www.widget.DialogFactory;
import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.even.ProdutOrderEvent;
import com.jn.xqb.wxapi.WXPayEntryActivity;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ProductsDetailsActivity extends BaseActivity {


    @BindView(R.id.back)
    Button back;

    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.products_num)
    TextView productsNum;
    @BindView(R.id.products_money)
    TextView productsMoney;
    @BindView(R.id.products_name)
    TextView productsName;
    @BindView(R.id.products_class)
    TextView productsClass;
    @BindView(R.id.products_school)
    TextView productsSchool;
    @BindView(R.id.product_details_btn)
    Button productDetailsBtn;

    /**
     * The products currently selected in the tag layout; rebuilt on every selection change and
     * read by btnOrder.
     */
    List<CwProduct> payProds = new ArrayList<>();
    Product product;
    @BindView(R.id.multi_state_pd)
    MultiStateView multiStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_details);
        ButterKnife.bind(this);
        product = new Product(this);

        // The first bound student is also used by loadData and btnOrder, so all three assume at
        // least one bound student.
        StudentDto studentDto = CApp.getIns().getUserDto().getBindStuList().get(0);
        productsName.setText("姓名：" + studentDto.getStuName());
        productsClass.setText("班级：" + studentDto.getClassName());
        productsSchool.setText("学校：" + studentDto.getSchName());
        loadData();
    }

    private void loadData() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // tapping the error view retries
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadData();
            }
        });
        // Concatenating with "" turns a null class id into the text "null" rather than failing
        // here.
        String classId = CApp.getIns().getUserDto().getBindStuList().get(0).getClassUuid();
        product.getProductByClassId(classId + "", new ResResult<OrderProductVo>() {
            @Override
            public void succeed(OrderProductVo obj) {
                // For an empty list, any adapter set by an earlier load stays on the tag layout.
                if (Common.isListEmpty(obj.getProductList())) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    // Final so that both the tag adapter and the select listener index into the
                    // same list, which keeps tag positions and product indexes aligned.
                    final List<CwProduct> cwProducts = obj.getProductList();
                    idFlowlayout.setAdapter(new TagAdapter<CwProduct>(cwProducts) {

                        @Override
                        public View getView(FlowLayout parent, int position, CwProduct s) {

                            View view = LayoutInflater.from(ProductsDetailsActivity.this).inflate(R.layout.activity_products_details_item, parent, false);
                            TextView tv = (TextView) view.findViewById(R.id.products_item_tv);

                            // Uses the same nine short codes as the product list screen; any other
                            // code falls through to the last label.
                            String str = s.getKemuShort();
                            if (str.equalsIgnoreCase("dl")) {
                                tv.setText("地理");
                            } else if (str.equalsIgnoreCase("sw")) {
                                tv.setText("生物");
                            } else if (str.equalsIgnoreCase("hx")) {
                                tv.setText("化学");
                            } else if (str.equalsIgnoreCase("ls")) {
                                tv.setText("历史");
                            } else if (str.equalsIgnoreCase("sx")) {
                                tv.setText("数学");
                            } else if (str.equalsIgnoreCase("wl")) {
                                tv.setText("物理");
                            } else if (str.equalsIgnoreCase("yy")) {
                                tv.setText("英语");
                            } else if (str.equalsIgnoreCase("yw")) {
                                tv.setText("语文");
                            } else if (str.equalsIgnoreCase("zz")) {
                                tv.setText("政治");
                            } else {
                                tv.setText("其他");
                            }
                            AutoUtils.autoSize(view);
                            return view;
                        }
                    });
                    idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

                        @Override
                        public void onSelected(Set<Integer> selectPosSet) {
                            // ct is the number of selected tags, which decides whether ordering is
                            // allowed.
                            int ct = selectPosSet.size();
                            double amount = 0;
                            payProds.clear();
                            // Walks the product list in order and keeps the selected indexes, so
                            // payProds follows list order, not tap order; e.g. selecting 2 then 0
                            // gives [p0, p2] and amount = price0 + price2.
                            for (int i = 0; i < cwProducts.size(); i++) {
                                if (selectPosSet.contains(i)) {
                                    payProds.add(cwProducts.get(i));
                                    amount = amount + cwProducts.get(i).getProductPrice();
                                }
                            }
                            productsNum.setText("共" + selectPosSet.size() + "科");
                            productsMoney.setText("￥" + (Common.numberFormat(amount, 2)));
                            // The button is enabled only when something is selected, and its
                            // background is switched to match so the look follows the state.
                            if (ct > 0) {
                                productDetailsBtn.setEnabled(true);
                                productDetailsBtn.setBackgroundResource(R.drawable.pay_confirm);
                            } else {
                                productDetailsBtn.setEnabled(false);
                                productDetailsBtn.setBackgroundResource(R.drawable.button_normal);
                            }
                        }
                    });
                    idFlowlayout.getSelectedList();
                    // Content is shown only after the adapter and the listener are in place.
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }

            }

            @Override
            public void fail(String msg) {
                T.show(ProductsDetailsActivity.this, msg);
                // On failure the tags are left untouched, and the error view retries through
                // loadData.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });
    }


    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }


    @OnClick(R.id.product_details_btn)
    public void btnOrder(View view) {
        PerpayOrderVo perpayOrderVo = new PerpayOrderVo();
        // The student and school ids come from the same first bound student shown in the labels.
        perpayOrderVo.setStuUuid(CApp.getIns().getUserDto().getBindStuList().get(0).getGuuid());
        perpayOrderVo.setSchUuid(CApp.getIns().getUserDto().getBindStuList().get(0).getSchUuid());
        List<String> productGuuids = new ArrayList<>();
        // The total is summed again from payProds rather than read back from the label; e.g. a sum
        // stored as 20.18999… becomes 2019 cents after the rounding below.
        double m = 0;
        for (CwProduct cwProduct : payProds) {
            productGuuids.add(cwProduct.getGuuid());
            m = m + cwProduct.getProductPrice();
        }
        // amount in cents, rounded to avoid floating-point truncation
        perpayOrderVo.setPayMoney((int) Math.round(m * 100));
        perpayOrderVo.setProductList(productGuuids);
        // The loading dialog stays up while the request runs and is dismissed in both callbacks.
        final Dialog dialog = DialogFactory.createLoadingDialog(this);
        dialog.show();
        product.prepayOrderByApp(perpayOrderVo, new ResResult<PerpayOrderResponseVo>() {
            @Override
            public void succeed(PerpayOrderResponseVo obj) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(ProductsDetailsActivity.this, WXPayEntryActivity.class);
                intent.putExtra("PerpayOrderResponseVo", obj);
                // The event is posted before this activity is added to the order list and the
                // payment screen starts.
                EventBus.getDefault().post(new ProdutOrderEvent(1));
                CApp.getIns().getOrderList().add(ProductsDetailsActivity.this);
                startActivity(intent);
            }

            @Override
            public void fail(String msg) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                // payProds and the selection are kept, so the user can press the button again.
                T.show(ProductsDetailsActivity.this, msg);
            }
        });
    }

}
