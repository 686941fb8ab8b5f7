/*
 * Lists the products offered to the selected student and opens the detail screen for whichever one
 * is ordered. loadData puts the state view into LOADING and asks ProductApi for products by the
 * student's grade, class and school year. It then switches to EMPTY, CONTENT or ERROR depending on
 * the result. DataAdapter holds its own copy of the rows and binds each one to a name, a
 * description, a subject icon and an order button. Like the detail screen, it closes on a String
 * event "1".
 */
package com.jn.xqb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jn.api.ProductApi;
import com.jn.api.ResponseResult;
import com.jn.modle.CwProduct;
import com.jn.modle.CwProductVo;
import com.jn.modle.StudentEx;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.widget.MultiStateView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品订购界面
 */
public class ProductOrderActivity extends BaseFragmentActivity {

	@BindView(R.id.product_list)
	ListView productList;
	@BindView(R.id.multi_state_view)
	MultiStateView multiStateView;
	
	
	DataAdapter dataAdapter;
	ProductApi productApi;
	LayoutInflater layoutInflater;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_product_order_a);
		ButterKnife.bind(this);
		setSystemBarColor(getResources().getColor(R.color.blue_statusbar));
		
		layoutInflater = LayoutInflater.from(this);
		productApi = new ProductApi(this);
		// Registration happens before loading, and the unregister in onDestroy must pair with it.
		EventBus.getDefault().register(this);
		initView();
		loadData();
	}

	private void initView() {
		dataAdapter = new DataAdapter();
		productList.setAdapter(dataAdapter);

	}
	
	private void loadData(){
		// The student comes from the app-wide selected index, and that index must be in range for
		// the user's student list.
		int index = CApp.getIns().getIndex();
		StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);

		multiStateView.setViewState(MultiStateView.ViewState.LOADING);
		// The retry handler is replaced on every load and simply reruns loadData, so a retry
		// refetches everything with the same student.
		multiStateView.setTryListening(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadData();				
			}
		});
		productApi.getProduct(studentEx.getGrade(), studentEx.getClassUuid(),
				studentEx.getSchYear(), new ResponseResult<CwProductVo>() {

					@Override
					public void succeedResponse(CwProductVo obj) {

						// An empty product list shows EMPTY without touching the adapter, so any
						// rows from an earlier load stay in the adapter behind that state.
						if (obj.getCwProduct().size() == 0) {
							multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
						}else {
							dataAdapter.setDatas(obj.getCwProduct());
							multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
						}						
						
					}

					@Override
					public void failResponse(String error) {
						ToastUtil.showToast(ProductOrderActivity.this, error);
						// A failure shows the message both as a toast and through the ERROR state,
						// where the retry handler above applies.
						multiStateView.setViewState(MultiStateView.ViewState.ERROR);
					}
				});
	}

	@OnClick(R.id.back)
	public void goBack(){
		finish();
	}
	/**
	 * Only the String "1" posted on the default bus closes this list, and this runs on the main
	 * thread.
	 */
	public void onEventMainThread(String str) {
		if ("1".equals(str)) {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Inner class, so it can use the activity's layoutInflater and start activities from item
	 * buttons.
	 */
	class DataAdapter extends BaseAdapter {
		List<CwProduct> products = new ArrayList<CwProduct>();

		/**
		 * The passed list is copied into the adapter's own list. Changing the caller's list later
		 * does not change the rows until setDatas is called again.
		 */
		public void setDatas(List<CwProduct> datas) {
			products.clear();
			this.products.addAll(datas);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return products.size();

		}

		@Override
		public Object getItem(int position) {
			return products.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is just the row position, not an id from the product.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, which is why every field, the icon and the click listener
			// below are set again on each bind.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.product_order_list_item_a, null);
			}
			TextView pNameTxt = (TextView) convertView.findViewById(R.id.product_name);
			TextView pExplainTxt = (TextView) convertView.findViewById(R.id.product_explain);
			ImageView image = (ImageView) convertView.findViewById(R.id.image);
			final CwProduct cwProduct = products.get(position);
			pNameTxt.setText(cwProduct.getProductName());
			pExplainTxt.setText(cwProduct.getProductComment());
			String kemuShort = cwProduct.getKemuShort();
			// The subject code is compared ignoring case, so "SX" or "sx" both pick sx_icon. Any
			// code not in the list, such as "ms", falls back to error_question_list.
			if (kemuShort.equalsIgnoreCase("dl")) {
				image.setBackgroundResource(R.drawable.dl_icon);
			} else if (kemuShort.equalsIgnoreCase("sw")) {
				image.setBackgroundResource(R.drawable.sw_icon);
			} else if (kemuShort.equalsIgnoreCase("hx")) {
				image.setBackgroundResource(R.drawable.hx_icon);
			} else if (kemuShort.equalsIgnoreCase("ls")) {
				image.setBackgroundResource(R.drawable.ls_icon);
			} else if (kemuShort.equalsIgnoreCase("sx")) {
				image.setBackgroundResource(R.drawable.sx_icon);
			} else if (kemuShort.equalsIgnoreCase("wl")) {
				image.setBackgroundResource(R.drawable.wl_icon);
			} else if (kemuShort.equalsIgnoreCase("yy")) {
				image.setBackgroundResource(R.drawable.yy_icon);
			} else if (kemuShort.equalsIgnoreCase("yw")) {
				image.setBackgroundResource(R.drawable.yw_icon);
			} else if (kemuShort.equalsIgnoreCase("zz")) {
				image.setBackgroundResource(R.drawable.zz_icon);
			} else {
				image.setBackgroundResource(R.mipmap.error_question_list);
			}

			Button order = (Button) convertView.findViewById(R.id.item_order);
			// A new listener replaces the one left by a recycled row. It captures this position's
			// product, so the detail screen gets the row that was tapped.
			order.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {					
					Intent intent = new Intent(ProductOrderActivity.this,ProductDetailsActivity.class);
					intent.putExtra("CwProduct", cwProduct);
					startActivity(intent);
					
				}
			});
			return convertView;
		}

	}

}
