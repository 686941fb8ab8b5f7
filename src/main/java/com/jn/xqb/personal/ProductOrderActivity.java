/*
 * Lists the products for the first bound student's grade and opens a detail screen when a row is
 * tapped. onCreate binds the views, creates the Product API client and the adapter, and then calls
 * loadData. loadData shows the loading state, requests products by grade, and switches the
 * multi-state view to empty, content or error; the error view calls loadData again. A tapped row
 * puts its product in the Intent and adds this activity to the app-wide order list before starting
 * ProductDetailsActivity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrenor.api.ResResult;
import com.renrenor.api.action.Product;
import com.renrenor.api.model.CwProduct;
import com.renrenor.api.model.OrderProductVo;
import com.renrenor.www.common.T;
import com.renrenor.www.widget.MultiStateView;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductOrderActivity extends BaseActivity {


    @BindView(R.id.back)
    Button back;

    @BindView(R.id.product_list)
    RecyclerView productList;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    /**
     * API client built with this activity in onCreate; must exist before loadData runs.
     */
    Product product;

    /**
     * Attached to the RecyclerView before loadData, so succeed only has to hand it the data.
     */
    DataAdapter dataAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_order);
        ButterKnife.bind(this);
        product = new Product(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productList.setLayoutManager(linearLayoutManager);
        dataAdapter = new DataAdapter();
        productList.setAdapter(dataAdapter);

        loadData();
    }

    private void loadData() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // tapping the error view retries
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        loadData();
                    }
                });
        // Expects at least one bound student, because get(0) is used; the grade number is sent as
        // text, e.g. 7 becomes "7".
        int grade = CApp.getIns().getUserDto().getBindStuList().get(0).getGrade();

        product.getProductByGrade(grade+"", new ResResult<OrderProductVo>() {

            @Override
            public void succeed(OrderProductVo obj) {
                // With zero products the empty state is shown and the adapter keeps whatever rows
                // it had before.
                if (obj.getProductList().size() == 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    dataAdapter.setDatas(obj.getProductList());
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
            }

            @Override
            public void fail(String msg) {
                // The server message goes to T.show, and the error view is shown; tapping that
                // view starts loadData again.
                T.show(ProductOrderActivity.this, msg);
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });

    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }


    /**
     * Owns its own product list, filled only through setDatas, and picks each row's icon from the
     * product's short code.
     */
    private class DataAdapter extends RecyclerView.Adapter<DataAdapter.ProductOrderHolder> {


        @Override
        public ProductOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_order_list_item, parent, false);
            AutoUtils.autoSize(view);
            return new ProductOrderHolder(view);
        }

        @Override
        public void onBindViewHolder(ProductOrderHolder holder, final int position) {
            // Captured as final so the row's click listener opens the product bound at this
            // moment, not whatever sits at the position later.
            final CwProduct cwProduct = this.products.get(position);
            holder.pNameTxt.setText(cwProduct.getProductName());
            holder.pExplainTxt.setText(cwProduct.getProductComment());
            // The code is compared case-insensitively with nine fixed values, so "SX" and "sx"
            // both pick sx_icon; any other value gets error_question_list.
            String str = cwProduct.getKemuShort();
            if(str.equalsIgnoreCase("dl")){
                holder.image.setImageResource(R.mipmap.dl_icon);
            }else if(str.equalsIgnoreCase("sw")){
                holder.image.setImageResource(R.mipmap.sw_icon);
            }else if(str.equalsIgnoreCase("hx")){
                holder.image.setImageResource(R.mipmap.hx_icon);
            }else if(str.equalsIgnoreCase("ls")){
                holder.image.setImageResource(R.mipmap.ls_icon);
            }else if(str.equalsIgnoreCase("sx")){
                holder.image.setImageResource(R.mipmap.sx_icon);
            }else if(str.equalsIgnoreCase("wl")){
                holder.image.setImageResource(R.mipmap.wl_icon);
            }else if(str.equalsIgnoreCase("yy")){
                holder.image.setImageResource(R.mipmap.yy_icon);
            }else if(str.equalsIgnoreCase("yw")){
                holder.image.setImageResource(R.mipmap.yw_icon);
            }else if(str.equalsIgnoreCase("zz")){
                holder.image.setImageResource(R.mipmap.zz_icon);
            }else{
                holder.image.setImageResource(R.mipmap.error_question_list);
            }
            // A new listener is set on each bind, so a recycled row always opens the product it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ProductOrderActivity.this, ProductDetailsActivity.class);
                    intent.putExtra("CwProduct", cwProduct);
                    // The activity is added to the order list before the details screen starts.
                    CApp.getIns().getOrderList().add(ProductOrderActivity.this);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {

            // Zero until setDatas has run once.
            return products.size();
        }


        /**
         * The caller's list is not kept; setDatas copies its elements in here.
         */
        List<CwProduct> products = new ArrayList<>();

        public void setDatas(List<CwProduct> datas) {
            // Clear followed by addAll replaces the old rows, and notifyDataSetChanged then
            // redraws all of them.
            products.clear();
            products.addAll(datas);
            notifyDataSetChanged();
        }


        /**
         * Looks up the three child views once per inflated row so each bind only sets their
         * content.
         */
        class ProductOrderHolder extends RecyclerView.ViewHolder {
            public TextView pNameTxt;
            public TextView pExplainTxt;
            public ImageView image;

            public ProductOrderHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.image);
                pNameTxt = (TextView) itemView.findViewById(R.id.product_name);
                pExplainTxt = (TextView) itemView.findViewById(R.id.product_explain);
            }
        }

    }

}
