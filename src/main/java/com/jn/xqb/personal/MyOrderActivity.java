/*
 * Shows the orders of the user's first bound student in a list and lets the user pay for, view or
 * close each one. onCreate sets up the list and then calls loadData. loadData asks Product for the
 * order batches and switches the MultiStateView between loading, empty, content and error.
 * DataAdapter draws one row per batch from that batch's first order, and the row's buttons open
 * the pay screen, open OrderDetailsActivity, or confirm and call forDelete. A successful close
 * reloads the list and posts an EventBus event.
 */
package com.jn.xqb.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrenor.api.ResResult;
import com.renrenor.api.action.Product;
import com.renrenor.api.model.CloseOrderVo;
import com.renrenor.api.model.OrderBatchForAppDto;
import com.renrenor.api.model.OrderBatchForAppPagingDto;
import com.renrenor.api.model.OrderDto;
import com.renrenor.api.model.StudentDto;
import com.renrenor.www.common.Common;
import com.renrenor.www.common.T;
import com.renrenor.www.common.UtilDate;
import com.renrenor.www.widget.DeleteDialog;
import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.even.ProdutOrderEvent;
import com.jn.xqb.wxapi.WXPayEntryActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyOrderActivity extends BaseActivity {


    @BindView(R.id.back)
    Button back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    /**
     * Server client built in onCreate with this activity; loadData and forDelete both use it.
     */
    Product product;
    /**
     * Created once in onCreate and refilled by each successful loadData.
     */
    DataAdapter dataAdapter;
    /**
     * Shared by all rows. It is reset and rebuilt in every onBindViewHolder call; each row keeps
     * its own copy for its pay button.
     */
    String subjectName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        // Must exist before loadData runs at the end of onCreate.
        product = new Product(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        dataAdapter = new DataAdapter();
        recyclerview.setAdapter(dataAdapter);
        // Runs last, after the adapter is attached, so the first result has an adapter to fill.
        loadData();
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    private void loadData(){
        // Every call, including a retry or the reload after a close, first shows the loading view.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Tapping the error view retries; the listener is set again on every call, replacing the
        // previous one.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Orders are always fetched for the first bound student, by its school uuid and guuid.
        StudentDto studentDto = CApp.getIns().getUserDto().getBindStuList().get(0);
        product.getOrderListByStudentId(studentDto.getSchUuid(), studentDto.getGuuid(), new ResResult<OrderBatchForAppPagingDto>() {
            @Override
            public void succeed(OrderBatchForAppPagingDto orderBatchForAppPagingDto) {
                //加载成功
                if (Common.isListEmpty(orderBatchForAppPagingDto.getOrderBatchDtoList())) {
                    //数据为空
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    //数据不为空
                    dataAdapter.setDatas(orderBatchForAppPagingDto.getOrderBatchDtoList());
                    // The content state is set after the adapter has its new data, so the list
                    // appears already filled.
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
            }

            @Override
            public void fail(String errorStr) {
                // errorStr is not shown; the user retries by tapping the error view.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });
    }

    /**
     * Adapter over order batches; each row and its buttons use only the first OrderDto of its
     * batch.
     */
    private class DataAdapter extends RecyclerView.Adapter<DataAdapter.MyOrderHolder> {
        /**
         * The adapter's own list, so setDatas copies the caller's items instead of keeping the
         * caller's list.
         */
        List<OrderBatchForAppDto> orderBatchForAppDtoList = new ArrayList<>();


        /**
         * Replaces every row: clear then addAll, so a reload never appends to old data, then all
         * rows are redrawn. loadData only calls it with a non-empty list.
         */
        public void setDatas(List<OrderBatchForAppDto> datas) {
            orderBatchForAppDtoList.clear();
            orderBatchForAppDtoList.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public MyOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row is not attached here; the RecyclerView
            // attaches it later.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderlist_item, null);
            // Sizes are adjusted by the AutoLayout helper before the holder caches the child
            // views.
            AutoUtils.autoSize(view);
            MyOrderHolder myOrderHolder = new MyOrderHolder(view);
            return myOrderHolder;
        }

        @Override
        public void onBindViewHolder(MyOrderHolder myOrderHolder, int position) {
            // Cleared first because the shared field still holds the text built for the previous
            // row.
            subjectName="";
            final OrderBatchForAppDto orderBatchForAppDto = orderBatchForAppDtoList.get(position);
            myOrderHolder.payStatusImg.setImageResource(R.mipmap.error_img);
            // This first order of the batch feeds the row's texts and all three buttons.
            final OrderDto order = orderBatchForAppDto.getOrderList().get(0);
            myOrderHolder.orderNumTxt.setText("订单号：" + order.getOrderBatchNum());
            myOrderHolder.nameTxt.setText(order.getReadableProductType());
            List<String> list = order.getSubjectNameList();
            // Each subject is appended after two spaces, e.g. [Math, Art] gives "  Math  Art".
            for(int i=0;i<list.size();i++){
                subjectName+= "  "+ list.get(i);
            }
            // Drops the first two spaces, so "  Math  Art" becomes "Math  Art". It is kept in a
            // final local so the pay click sends this row's text, not what the shared field holds
            // later.
            final String rowSubjects = subjectName.substring(2);
            myOrderHolder.subjectTxt.setText("科目："+rowSubjects);
            myOrderHolder.priceTxt.setText("¥"+order.getOrderAmountStr());
            // State "2" is unpaid: pay and close are shown, details is hidden, and the date is the
            // creation time down to the second.
            if (order.getOrderState().equals("2")) {
                myOrderHolder.payStatusTxt.setText("待付款");
                myOrderHolder.payStatusTxt.setTextColor(0xFFF58495);
                myOrderHolder.layout.setBackgroundResource(R.drawable.orderlist_item);
                myOrderHolder.deleteTv.setVisibility(View.VISIBLE);
                myOrderHolder.payTv.setVisibility(View.VISIBLE);
                myOrderHolder.detailsTv.setVisibility(View.GONE);
                myOrderHolder.validityTxt.setText(UtilDate.longToDateString(order.getCreateTime().getTime(), "yyyy/MM/dd HH:mm:ss"));
            } else if (order.getOrderState().equals("9")) {
                myOrderHolder.payStatusTxt.setText("已付款");
                myOrderHolder.payStatusTxt.setTextColor(0xFF969999);
                myOrderHolder.layout.setBackgroundResource(R.drawable.orderlist_item_normal);
                myOrderHolder.deleteTv.setVisibility(View.GONE);
                myOrderHolder.payTv.setVisibility(View.GONE);
                myOrderHolder.detailsTv.setVisibility(View.VISIBLE);
                myOrderHolder.validityTxt.setText(order.getFinishDate());
            } else if (order.getOrderState().equals("3")) {
                myOrderHolder.payStatusTxt.setText("已关闭");
                myOrderHolder.payStatusTxt.setTextColor(0xFF969999);
                myOrderHolder.deleteTv.setVisibility(View.GONE);
                myOrderHolder.payTv.setVisibility(View.GONE);
                myOrderHolder.detailsTv.setVisibility(View.INVISIBLE);
                myOrderHolder.layout.setBackgroundResource(R.drawable.orderlist_item_normal);
                myOrderHolder.validityTxt.setText(order.getFinishDate());
            }
            // Listeners are set on every bind, so a recycled holder drops the previous row's
            // handlers and captures this row's order.
            myOrderHolder.payTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent wxpaytent = new Intent(MyOrderActivity.this, WXPayEntryActivity.class);
                    wxpaytent.putExtra("TAG",1);
                    wxpaytent.putStringArrayListExtra("ProductNameList", (ArrayList<String>) order.getProductNameList());
                    wxpaytent.putExtra("ProductPrice",order.getOrderAmountStr());
                    wxpaytent.putExtra("OrderBatchUuid",order.getOrderBatchNum());
                    wxpaytent.putStringArrayListExtra("SubjectNameList", (ArrayList<String>) order.getSubjectNameList());
                    wxpaytent.putExtra("ProductName",order.getReadableProductType());
                    wxpaytent.putExtra("subjectTxt",rowSubjects);
                    startActivity(wxpaytent);
                    // After starting the payment screen, this activity is added to the list kept
                    // by CApp.
                    CApp.getIns().getOrderList().add(MyOrderActivity.this);

                }
            });
            myOrderHolder.detailsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These extra keys match the ones OrderDetailsActivity reads in showData.
                    Intent orderDetailsIntent = new Intent(MyOrderActivity.this,OrderDetailsActivity.class);
                    orderDetailsIntent.putExtra("orderNumTxt",order.getOrderBatchNum());
                    orderDetailsIntent.putExtra("validityTxt",order.getFinishDate());
                    orderDetailsIntent.putExtra("nameTxt",order.getProductName());
                    startActivity(orderDetailsIntent);
                }
            });
            myOrderHolder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-reads the first order of the captured batch, the same order the outer
                    // code uses.
                    final OrderDto order = orderBatchForAppDto.getOrderList().get(0);

                    final DeleteDialog dialog = new DeleteDialog(MyOrderActivity.this);
                    dialog.hideNoTip();
                    dialog.setVersionInfo("订单关闭", "是否确认取消订单并关闭");
                    dialog.setBtnInfo("取消","确定关闭");
                    dialog.setItemClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the button with id upgrade closes the order; any click,
                            // including cancel, then dismisses the dialog.
                            switch (v.getId()) {
                                case R.id.upgrade:
                                    //关闭订单
                                    forDelete(order.getOrderBatchNum());
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return orderBatchForAppDtoList.size();
        }

        /**
         * Looks each child view up once per row, so binding does no lookups.
         */
        class MyOrderHolder extends RecyclerView.ViewHolder {
            View container;
            LinearLayout layout;
            TextView orderNumTxt;
            ImageView payStatusImg;
            TextView payStatusTxt;
            TextView nameTxt;
            TextView subjectTxt;
            TextView validityTxt;
            TextView priceTxt;
            TextView deleteTv;
            TextView detailsTv;
            TextView payTv;
            public MyOrderHolder(View view) {
                super(view);
                container = itemView;
                layout = (LinearLayout) itemView.findViewById(R.id.layout_id);
                orderNumTxt = (TextView) itemView.findViewById(R.id.order_num);
                payStatusImg = (ImageView) itemView.findViewById(R.id.pay_status_img);
                payStatusTxt = (TextView) itemView.findViewById(R.id.pay_status);
                nameTxt = (TextView) itemView.findViewById(R.id.name);
                subjectTxt = (TextView) itemView.findViewById(R.id.subject);
                validityTxt = (TextView) itemView.findViewById(R.id.validity);
                priceTxt = (TextView) itemView.findViewById(R.id.price);
                deleteTv = (TextView) itemView.findViewById(R.id.tv_delete);
                detailsTv = (TextView) itemView.findViewById(R.id.tv_order_details);
                payTv = (TextView) itemView.findViewById(R.id.tv_pay);
            }
        }
    }
    /**
     * Closes an unpaid order batch by its number. On failure the server's message is shown and the
     * list is left unchanged.
     */
    private void forDelete(String orderBatchUuid){
        CloseOrderVo vo = new CloseOrderVo();
        vo.setBatchUuid(orderBatchUuid);
        product.closeUnpayOrder(vo, new ResResult<Boolean>() {
            @Override
            public void succeed(Boolean aBoolean) {
                T.show(MyOrderActivity.this, "订单已关闭");
                // Reloads so the list shows the order's new state from the server.
                loadData();

                // Posts a ProdutOrderEvent carrying -1 to any EventBus subscribers.
                EventBus.getDefault().post(new ProdutOrderEvent(-1));
            }

            @Override
            public void fail(String errorStr) {
                T.show(MyOrderActivity.this, errorStr);
            }
        });
    }
}
