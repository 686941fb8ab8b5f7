/*
 * Shows one product passed in by the caller and lets the user order it for the currently selected
 * student. onCreate binds the views, registers on the default EventBus and fills the labels from
 * the "CwProduct" extra. The order button builds a one-item order and submits it through
 * ProductApi. On success it opens ProductPayActivity with the returned order number. A String
 * event "1" on the bus closes the screen, and onDestroy unregisters so the bus stops delivering to
 * it.
 */
package com.jn.xqb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jn.api.ProductApi;
import com.jn.api.ResponseResult;
import com.jn.modle.CreateOrder;
import com.jn.modle.CwProduct;
import com.jn.modle.OrderDetail;
import com.jn.modle.StudentEx;
import com.jn.modle.UserAccount;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.even.ProdutOrderEvent;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.widget.BottomView;
import com.renrenor.www.widget.DialogFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个产品的详情页面
 */
public class ProductDetailsActivity extends BaseFragmentActivity{

	@BindView(R.id.product_name)
	TextView productName;
	@BindView(R.id.product_details_money)
	TextView productDetailsMoney;
	@BindView(R.id.product_comment)
	TextView productComment;

	CwProduct cwProduct;
	
	BottomView answerView;
	ProductApi productApi;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_product_details);
		// Binding must follow setContentView, because the @BindView fields are looked up in the
		// layout inflated there.
		ButterKnife.bind(this);
		setSystemBarColor(getResources().getColor(R.color.blue_statusbar));
		// Registration is paired with the unregister in onDestroy; onEventMainThread receives
		// String events only after this call.
		EventBus.getDefault().register(this);

		productApi = new ProductApi(this);

		initView();
	}

	private void initView() {
		// The product arrives as a Serializable extra under "CwProduct", the same key
		// ProductOrderActivity uses. Every later step, including the order, reads this field.
		cwProduct = (CwProduct) getIntent().getSerializableExtra("CwProduct");
		// The title joins the name and the grade with one space, so "Maths" and "Grade 7" show as
		// "Maths Grade 7".
		productName.setText(cwProduct.getProductName() + " " + cwProduct.getGradeShow());
		productDetailsMoney.setText("\u00A5" + cwProduct.getProductPrice());
		productComment.setText(cwProduct.getProductComment());

	}
	
	private void createOrder(){		
		// The student is chosen by the app-wide selected index into the logged-in user's student
		// list, and that index must be in range.
		int index = CApp.getIns().getIndex();
		StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
		
		// Each order always carries exactly one account, built from the student's guuid and school
		// uuid.
		List<UserAccount> userAccountList = new ArrayList<UserAccount>();
		UserAccount userAccount = new UserAccount();
		userAccount.setStuUuid(studentEx.getGuuid());
		userAccount.setSchUuid(studentEx.getSchUuid());
		userAccountList.add(userAccount);
		
		List<OrderDetail> orderDetailList = new ArrayList<OrderDetail>();
		OrderDetail orderDetail = new OrderDetail();
		orderDetail.setGuuid(cwProduct.getGuuid());
		// The quantity is always 1 and refers to this product's guuid.
		orderDetail.setProductNum(1);
		orderDetailList.add(orderDetail);
		
		CreateOrder createOrder = new CreateOrder();
		createOrder.setAccountDtoList(userAccountList);
		createOrder.setPdtOrderDetailList(orderDetailList);
		
		// The loading dialog stays up until either callback dismisses it.
		final Dialog dialog = DialogFactory.createLoadingDialog(this);
		dialog.show();
		productApi.saveXqbPdtOrder(createOrder, new ResponseResult<String>() {

			@Override
			public void succeedResponse(String obj) {
				// On success the response string is the order number. It is forwarded as
				// "OrderNum" together with the same product to the payment screen.
				if (dialog != null)
					dialog.dismiss();
				Intent intent = new Intent(ProductDetailsActivity.this, ProductPayActivity.class);
				intent.putExtra("OrderNum", obj);
				intent.putExtra("CwProduct", cwProduct);
				startActivity(intent);
				// The posted event is a ProdutOrderEvent, not a String, so it does not reach this
				// class's own onEventMainThread(String).
				EventBus.getDefault().post(new ProdutOrderEvent(1));
			}

			@Override
			public void failResponse(String error) {
				if (dialog != null)
					dialog.dismiss();
				// On failure the error text is shown as a toast and the user stays here, free to
				// try again.
				ToastUtil.showToast(ProductDetailsActivity.this, error);
			}
		});
	}
	@OnClick(R.id.back)
	public void goBack(){
		finish();
	}

	@OnClick(R.id.product_details_btn)
	public void btnOrder(View v) {
		createOrder();
	}
	/**
	 * EventBus calls this on the main thread for every posted String. Only "1" closes the screen,
	 * and any other text is ignored.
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
	private void showDialog() {
		// Builds a bottom sheet from pop_product_oredr and shows it before the radio buttons are
		// looked up in its view.
		answerView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.pop_product_oredr);
		answerView.setAnimation(R.style.AnimBottom);
		answerView.showBottomView(true);
		answerView.show();
		final RadioButton cuotiBtn = (RadioButton) answerView.getView().findViewById(R.id.radio_btn_cuoti);
		final ImageView cuotiImg = (ImageView) answerView.getView().findViewById(R.id.radio_img_cuoti);
		final RadioButton bianshiBtn = (RadioButton) answerView.getView().findViewById(R.id.radio_btn_bianshi);
		final ImageView bianshiImg = (ImageView) answerView.getView().findViewById(R.id.radio_img_bianshi);
		final RadioButton zongheBtn = (RadioButton) answerView.getView().findViewById(R.id.radio_btn_zonghe);
		final ImageView zongheImg = (ImageView) answerView.getView().findViewById(R.id.radio_img_zonghe);
		final TextView textView = (TextView) answerView.getView().findViewById(R.id.id_text_content);
		// This check happens before any listener is attached, so no listener fires. That is why
		// the first marker image and description are set by hand on the next two lines.
		cuotiBtn.setChecked(true);
		cuotiImg.setVisibility(View.VISIBLE);
		textView.setText("可查看作业、考试等学习过程中错题及解析，打印时仅包含错题、错题解析等基本内容。");
		// The three buttons behave as one exclusive group by hand. Checking one unchecks the other
		// two, and those then fire their own listeners with false and hide their marker images.
		cuotiBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					bianshiBtn.setChecked(false);
					zongheBtn.setChecked(false);
					cuotiImg.setVisibility(View.VISIBLE);
					textView.setText("可查看作业、考试等学习过程中错题及解析，打印时仅包含错题、错题解析等基本内容。");
				}else{
					cuotiImg.setVisibility(View.GONE);
				}
				
			}
		});
		bianshiBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					cuotiBtn.setChecked(false);
					zongheBtn.setChecked(false);
					bianshiImg.setVisibility(View.VISIBLE);
					textView.setText("可查看作业、考试等学习过程中错题及解析，打印时仅包含错误题型的变式题及相应解析等推荐内容。");
				}else{
					bianshiImg.setVisibility(View.GONE);
				}
			}
		});
		zongheBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					bianshiBtn.setChecked(false);
					cuotiBtn.setChecked(false);
					zongheImg.setVisibility(View.VISIBLE);
					textView.setText("可查看作业、考试等学习过程中错题及解析，打印时包含错题、错题解析、变式题、变式题解析等全套内容。");
				}else{
					zongheImg.setVisibility(View.GONE);
				}
			}
		});
		// go_pay opens the payment screen without any extras.
		answerView.getView().findViewById(R.id.go_pay).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ProductDetailsActivity.this,ProductPayActivity.class);
				startActivity(intent);
			}
		});
	}
}
