/*
 * Lists the selected student's top-ups and product orders, opens a payment or detail screen for
 * product orders, and deletes unpaid orders after confirmation. onCreate sets up the list and
 * registers with EventBus, then loadData fetches the records and switches the MultiStateView
 * between loading, empty, error and content. OrderListAdapter draws rows from consumpList, which
 * loadData replaces and deleteOrder shrinks, each time followed by notifyDataSetChanged. A
 * successful delete posts a ProdutOrderEvent(-1). A String event of "1" closes the screen, and the
 * EventBus registration made in onCreate is dropped in onDestroy.
 */
package com.jn.xqb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrenor.www.xrecyclerview.XRecyclerView;
import com.jn.api.ProductApi;
import com.jn.api.ResponseResult;
import com.jn.modle.CwProduct;
import com.jn.modle.ProductDto;
import com.jn.modle.StuComsumpPagingVo;
import com.jn.modle.StuConsumpDto;
import com.jn.modle.StudentEx;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.dialog.DeleteDialog;
import com.jn.xqb.even.ProdutOrderEvent;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.widget.MultiStateView;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseFragmentActivity {
    private XRecyclerView mRecyclerView;
    private OrderListAdapter orderListAdapter;
    private ProductApi productApi;

    /**
     * Empty until loaded; replaced only by a non-empty load result. A load that returns an empty
     * list leaves the previous contents in place.
     */
    private List<StuConsumpDto> consumpList = new ArrayList<StuConsumpDto>();
    /**
     * Switches between the loading, empty, error and content layouts; its retry listener reruns
     * loadData.
     */
    MultiStateView multiStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSystemBarColor(getResources().getColor(R.color.blue_statusbar));
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        multiStateView = (MultiStateView) findViewById(R.id.multi_state_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // With pull-to-refresh and load-more both off, the list changes only through loadData and
        // deleteOrder.
        mRecyclerView.setPullRefreshEnabled(false);    //下拉刷新
        mRecyclerView.setLaodingMoreProgressStyle(-1);          //加载数据圆圈
        mRecyclerView.setLoadingMoreEnabled(false);     //上拉加载更多
        orderListAdapter = new OrderListAdapter();
        mRecyclerView.setAdapter(orderListAdapter);
        productApi = new ProductApi(this);
        // Registered before the first load and paired with the unregister in onDestroy, since the
        // bus keeps a reference to every registered subscriber and keeps delivering events to it.
        EventBus.getDefault().register(this);
        loadData();
    }

    /**
     * Shows the loading state and fetches the records in one request. The retry listener is set
     * again on every call, so retry from the error state simply repeats this method.
     */
    private void loadData() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        multiStateView.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The index selects from the student list of the object returned by getUser_2; an index
        // outside that list makes get throw.
        int index = CApp.getIns().getIndex();
        StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
        productApi.getStuBuyPrductPagingList(studentEx.getGuuid(), new ResponseResult<StuComsumpPagingVo>() {
            @Override
            public void succeedResponse(StuComsumpPagingVo obj) {
                // The empty branch only changes the state view and does not notify the adapter.
                if (obj.getConsumpList().size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    // The response's own list object is stored, so deleteOrder later removes
                    // entries from that same list.
                    consumpList = obj.getConsumpList();
                    orderListAdapter.notifyDataSetChanged();
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
            }

            @Override
            public void failResponse(String error) {
                // The API's error text goes to a toast, while the error state offers retry through
                // the listener set above.
                ToastUtil.showToast(OrderListActivity.this, error);
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }

    /**
     * Reads the outer consumpList field directly, so the item count and row contents follow
     * whatever list loadData last stored.
     */
    private class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the root's XML layout params are not resolved
            // against the RecyclerView; AutoUtils then resizes the inflated view.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.orderlist_item_a, null);
            AutoUtils.autoSize(view);
            return new OrderListHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final StuConsumpDto stuConsumpDto = consumpList.get(position);
            OrderListHolder orderListHolder = (OrderListHolder) holder;
            // Rows whose OptType is "00" are labelled as account top-ups. They have no product, so
            // only the record's own order number, time and amount are shown, and the subject,
            // status and delete controls are hidden.
            if (stuConsumpDto.getOptType().equals("00")) {
                orderListHolder.orderNumTxt.setText("订单号：" + stuConsumpDto.getOrderNum());
                orderListHolder.validityTxt.setText(stuConsumpDto.getOrderTime());

                orderListHolder.subjectTxt.setVisibility(View.GONE);//隐藏科目
                orderListHolder.nameTxt.setText("账户充值");
                // getCurrencyInstance follows the device's default locale, so the currency symbol
                // and the number of decimals depend on the phone's settings.
                NumberFormat currency = NumberFormat.getCurrencyInstance();
                orderListHolder.priceTxt.setText(currency.format(stuConsumpDto.getOptAmount()));

                orderListHolder.layout.setBackgroundResource(R.drawable.orderlist_item_white);
                orderListHolder.payStatusImg.setBackgroundResource(R.mipmap.charge_img);
                orderListHolder.productStatusTxt.setVisibility(View.GONE);
                orderListHolder.layout_delete.setVisibility(View.GONE);
                orderListHolder.payStatusTxt.setVisibility(View.GONE);
            } else {
                // Any other OptType is treated as a product order. Because holders are recycled,
                // views that the top-up branch hid are made visible again here.
                orderListHolder.payStatusTxt.setVisibility(View.VISIBLE);
                orderListHolder.subjectTxt.setVisibility(View.VISIBLE);
                orderListHolder.productStatusTxt.setVisibility(View.VISIBLE);
                orderListHolder.payStatusImg.setBackgroundResource(R.mipmap.error_img);
                // Only the first entry of getPdtList supplies the order number, name and subject,
                // so a product row needs at least one product.
                final ProductDto product = stuConsumpDto.getPdtList().get(0);
                orderListHolder.orderNumTxt.setText("订单号：" + product.getOrderNum());
                orderListHolder.nameTxt.setText(product.getProductName());
                orderListHolder.subjectTxt.setText(product.getKemuName());
                orderListHolder.validityTxt.setText(stuConsumpDto.getOrderTime());
                NumberFormat currency = NumberFormat.getCurrencyInstance();
                orderListHolder.priceTxt.setText(currency.format(stuConsumpDto.getOptAmount()));
                // OrderState "0" gets red text, the unpaid background and the delete button, and
                // "1" gets grey text with no delete. Any other value sets none of these, so a
                // recycled holder keeps the text, colour, background and delete visibility it last
                // showed.
                if (stuConsumpDto.getOrderState().equals("0")) {
                    orderListHolder.payStatusTxt.setText("待付款");
                    orderListHolder.payStatusTxt.setTextColor(0xffff0000);
                    orderListHolder.layout.setBackgroundResource(R.drawable.orderlist_item);
                    orderListHolder.layout_delete.setVisibility(View.VISIBLE);
                } else if (stuConsumpDto.getOrderState().equals("1")) {
                    orderListHolder.payStatusTxt.setText("已付款");
                    orderListHolder.payStatusTxt.setTextColor(0xff969999);
                    orderListHolder.layout.setBackgroundResource(R.drawable.orderlist_item_normal);
                    orderListHolder.layout_delete.setVisibility(View.GONE);
                }
            }
            // position is fixed at bind time. deleteOrder's notifyDataSetChanged rebinds every row,
            // so the listeners pick up current positions again after a removal.
            orderListHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println(">>>>>>>>" + position);
                    // Tapping a top-up row does nothing. For a product row, "0" opens
                    // ProductPayActivity with the order number and a CwProduct built from the
                    // first product, "1" opens OrderDetailsActivity, and other states do nothing.
                    if (!stuConsumpDto.getOptType().equals("00")) {
                        final ProductDto product = stuConsumpDto.getPdtList().get(0);
                        if (stuConsumpDto.getOrderState().equals("0")) {
                            // Only name, price, subject short name, subject name and grade are
                            // copied into the CwProduct sent with the intent.
                            CwProduct cwProduct = new CwProduct();
                            cwProduct.setProductName(product.getProductName());
                            cwProduct.setProductPrice(product.getProductPrice());
                            cwProduct.setKemuShort(product.getKemuShort());
                            cwProduct.setKemuName(product.getKemuName());
                            cwProduct.setGradeShow(product.getGradeShow());
                            Intent intent = new Intent(OrderListActivity.this, ProductPayActivity.class);
                            intent.putExtra("OrderNum", product.getOrderNum());
                            intent.putExtra("CwProduct", cwProduct);
                            startActivity(intent);
                        } else if (stuConsumpDto.getOrderState().equals("1")) {
                            // The detail screen receives plain strings under these keys, with the
                            // product's validity end date passed as PeriodTime.
                            Intent intent = new Intent(OrderListActivity.this, OrderDetailsActivity.class);
                            intent.putExtra("orderNumTxt", product.getOrderNum());
                            intent.putExtra("validityTxt", stuConsumpDto.getOrderTime());
                            intent.putExtra("nameTxt", product.getProductName());
                            intent.putExtra("PeriodTime", product.getValidDateEnd());
                            startActivity(intent);
                        }
                    }
                }
            });
            orderListHolder.layout_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product and position are captured when the row is bound, and they are
                    // used only once the dialog is confirmed.
                    final ProductDto product = stuConsumpDto.getPdtList().get(0);
                    final DeleteDialog dialog = new DeleteDialog(OrderListActivity.this);
                    dialog.hideNoTip();
                    dialog.setVersionInfo("订单删除", "是否确认取消订单并删除");
                    dialog.setBtnInfo("取消", "确定删除");
                    dialog.setItemClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only a click on the view with id upgrade triggers the delete; every
                            // click routed to this listener then dismisses the dialog.
                            switch (v.getId()) {
                                case R.id.upgrade:
                                    deleteOrder(product.getOrderNum(), position);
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
            return consumpList.size();
        }
    }

    /**
     * Looks up each row's child views once when the holder is created, so binding does not search
     * the layout again. container is the whole row and receives the open-order tap.
     */
    private class OrderListHolder extends RecyclerView.ViewHolder {
        View container;
        LinearLayout layout;
        TextView orderNumTxt;
        TextView priceTxt;
        TextView validityTxt;
        TextView payStatusTxt;
        TextView productStatusTxt;
        TextView nameTxt;
        TextView subjectTxt;
        RelativeLayout layout_delete;
        ImageView payStatusImg;

        public OrderListHolder(View itemView) {
            super(itemView);
            container = itemView;
            layout = (LinearLayout) itemView.findViewById(R.id.layout_id);
            orderNumTxt = (TextView) itemView.findViewById(R.id.order_num);
            payStatusImg = (ImageView) itemView.findViewById(R.id.pay_status_img);
            payStatusTxt = (TextView) itemView.findViewById(R.id.pay_status);
            productStatusTxt = (TextView) itemView.findViewById(R.id.status);
            nameTxt = (TextView) itemView.findViewById(R.id.name);
            subjectTxt = (TextView) itemView.findViewById(R.id.subject);
            validityTxt = (TextView) itemView.findViewById(R.id.validity);
            priceTxt = (TextView) itemView.findViewById(R.id.price);
            layout_delete = (RelativeLayout) itemView.findViewById(R.id.layout_delete);
        }
    }

    /**
     * Deletes on the server first and changes the local list only on success. On failure the list
     * is left as is and only a toast with the error is shown.
     */
    private void deleteOrder(String orderNum, final int position) {
        productApi.delXqbPdtOrder(orderNum, new ResponseResult<String>() {
            @Override
            public void succeedResponse(String obj) {
                ToastUtil.showToast(OrderListActivity.this, "删除成功");
                // Removing the last entry leaves the state view on content with an empty list,
                // because the state is not switched here.
                consumpList.remove(position);
                orderListAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new ProdutOrderEvent(-1));

            }

            @Override
            public void failResponse(String error) {
                ToastUtil.showToast(OrderListActivity.this, error);
            }
        });
    }

    /**
     * EventBus calls this on the main thread for every posted String. Only "1" closes the screen;
     * other strings are ignored.
     */
    public void onEventMainThread(String tag) {
        if ("1".equals(tag)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
