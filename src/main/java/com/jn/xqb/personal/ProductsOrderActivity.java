/*
 * Shows a screen with a back button and an order button; the order button starts
 * ProductsDetailsActivity.
 */
package com.jn.xqb.personal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jn.xqb.BaseActivity;
import com.jn.xqb.R;

public class ProductsOrderActivity extends BaseActivity {


    @BindView(R.id.back)
    Button back;

    @BindView(R.id.product_details_btn)
    Button productDetailsBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_order);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.product_details_btn)
    public void goProduct() {
        Intent intent = new Intent(this, ProductsDetailsActivity.class);
        startActivity(intent);
        // This screen finishes right after starting the details screen, so pressing back there
        // skips it.
        finish();
    }
}
