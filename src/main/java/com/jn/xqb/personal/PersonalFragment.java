/*
 * Personal page for the first bound student: it shows name, class, school and current school year,
 * plus a badge counting orders in state "2". loadData gets the count from the server, and after
 * that ProdutOrderEvent deltas from EventBus shift it. ProductDetailsActivity posts +1 after a
 * prepay and PayOrderFailureActivity posts -1 after a close. The fragment registers on EventBus in
 * onCreateView and unregisters in onDestroyView. A bottom-sheet photo flow chains request codes
 * through onActivityResult: gallery (1) or camera (2), then ClipActivity (3), whose result path is
 * decoded into the head image.
 */
package com.jn.xqb.personal;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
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
import com.renrenor.api.model.OrderBatchForAppDto;
import com.renrenor.api.model.OrderBatchForAppPagingDto;
import com.renrenor.api.model.StudentDto;
import com.renrenor.www.common.Common;
import com.renrenor.www.widget.BottomView;
import com.renrenor.www.widget.CircleImageView;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.activity.ClipActivity;
import com.jn.xqb.even.ProdutOrderEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalFragment extends BaseFragment {
    @BindView(R.id.personal_head_img)
    CircleImageView personalHeadImg;
    @BindView(R.id.personal_head_name)
    TextView personalHeadName;
    @BindView(R.id.personal_class)
    TextView personalClass;
    @BindView(R.id.my_order_number)
    TextView myOrderNumber;
    @BindView(R.id.personal_my_order)
    LinearLayout personalMyOrder;
    @BindView(R.id.personal_produt_order)
    LinearLayout personalProdutOrder;
    /**
     * Assigned in showDialog; cases 1 and 2 of onActivityResult dismiss it, so those results need
     * showDialog to have run first.
     */
    BottomView answerView;
    @BindView(R.id.update_new_img)
    ImageView updateNewImg;
    @BindView(R.id.personal_setting)
    LinearLayout personalSetting;
    @BindView(R.id.personal_school)
    TextView personalSchool;
    @BindView(R.id.personal_xnxq_tv)
    TextView personalXnxqTv;
    @BindView(R.id.personal_xnxq)
    LinearLayout personalXnxq;
    /**
     * Badge count shared by loadData and onEventMainThread; loadData resets it and events add
     * signed deltas to it.
     */
    int number=0;
    private String path;
    //拍照路径
    private String photoSavePath;
    Product product;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_personal,container,false);
        ButterKnife.bind(this,view);
        product=new Product(this);
        // Registration here pairs with the unregister in onDestroyView, keeping one subscription
        // per created view.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses index 0 without a size check, so the user must have at least one bound student or
        // this throws.
        StudentDto student=CApp.getIns().getUserDto().getBindStuList().get(0);
        personalHeadName.setText(student.getStuName());
        personalClass.setText(student.getClassName());
        personalSchool.setText(student.getSchName());
        personalXnxqTv.setText(student.getSchYearTermDto().getCurrSchoolyear());
        loadData();
    }
    private void loadData(){
        // Reset before the async request, so the server result replaces the old count rather than
        // adding to it.
        number=0;
        StudentDto student=CApp.getIns().getUserDto().getBindStuList().get(0);
        // The query is scoped by the student's school uuid and guuid.
        product.getOrderListByStudentId(student.getSchUuid(), student.getGuuid(), new ResResult<OrderBatchForAppPagingDto>() {
            @Override
            public void succeed(OrderBatchForAppPagingDto obj) {
                List<OrderBatchForAppDto> orderBatchForAppDtoList=obj.getOrderBatchDtoList();
                // An empty result skips the block, leaving the badge as it was.
                if(!Common.isListEmpty(orderBatchForAppDtoList)){
                    for (int i=0;i<orderBatchForAppDtoList.size();i++){
                        // Only the first order of each batch is checked, so every batch needs a
                        // non-empty order list. Example: three batches whose first orders have
                        // states "2", "1" and "2" give a count of 2.
                        if(orderBatchForAppDtoList.get(i).getOrderList().get(0).getOrderState().equals("2")){
                            number++;
                        }
                    }
                    // A zero count hides the badge entirely instead of showing "0".
                    if(number==0){
                        myOrderNumber.setVisibility(View.GONE);
                    }else {
                        myOrderNumber.setVisibility(View.VISIBLE);
                        myOrderNumber.setText(""+number);
                    }
                }
            }

            // Failures are ignored, so the badge keeps its previous state and count.
            @Override
            public void fail(String error) {

            }
        });
    }

    /**
     * 创建订单事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProdutOrderEvent event) {
        // ThreadMode.MAIN lets the badge be updated directly. Example: count 1 plus an event of -1
        // gives 0, which hides the badge; a +1 event from 0 shows "1".
        int i= event.getNumber();
        number+=i;
        if(number==0){
            myOrderNumber.setVisibility(View.GONE);
        }else {
            myOrderNumber.setVisibility(View.VISIBLE);
            myOrderNumber.setText(""+number);
        }
    }
    @OnClick(R.id.personal_my_order)
    public  void individualMyOrder(){
        Intent intent =new Intent(getActivity(),MyOrderActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.personal_produt_order)
    public  void produtOrder(){
        Intent intent =new Intent(getActivity(),ProductsOrderActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.personal_setting)
    public void setting(){
        Intent intent =new Intent(getActivity(),SettingActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.personal_head_img)
    public void headImg(){
    }
    private void showDialog(){
        // A bottom sheet with take-photo, pick-from-album and cancel buttons, each wired below.
        answerView=new BottomView(getActivity(),R.style.BottomViewTheme_Defalut,R.layout.show_photo);
        answerView.setAnimation(R.style.AnimBottom);
        answerView.showBottomView(true);
        answerView.show();

         Button btnTakephoto=(Button) answerView.getView().findViewById(R.id.btn_takephoto);
         Button btnPhotos=(Button) answerView.getView().findViewById(R.id.btn_photos);
         Button btnCancel=(Button) answerView.getView().findViewById(R.id.btn_cancel);

        //拍照照相
        btnTakephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the camera to write its image as head.png under photoSavePath; the result
                // comes back with request code 2.
                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent2.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoSavePath, "head.png")));
                startActivityForResult(intent2, 2);
            }
        });

        //从本地相册选取图片
        btnPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery pick of any image type; the chosen item's Uri returns under request code
                // 1.
                Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent1, 1);

            }
        });

        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerView.getBv().dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, such as a cancel, is dropped without calling super.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A gallery result with no data returns early, also skipping super.
                    if (data!=null) {
                        //获取图片的路径
                        Uri uri=data.getData();
                        String[] proj={MediaStore.Images.Media.DATA};
                        // Resolves the picked content Uri to a file path through the DATA column,
                        // reading the first row.
                        Cursor cursor=getActivity().managedQuery(uri, proj, null, null, null);
                        int column_index=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        path=cursor.getString(column_index);
                        Intent intent3=new Intent(getActivity(), ClipActivity.class);
                        intent3.putExtra("path", path);
                        // Both source branches hand a file path to ClipActivity under request code
                        // 3, which closes the chain.
                        startActivityForResult(intent3,3);
                        answerView.getBv().dismiss();

                        break;
                    }
                    return;
                case 2:

                    // The camera returns no data, so the path is built here from photoSavePath
                    // instead of read from the intent.
                    path=photoSavePath+"head.png";

                    Intent intent2=new Intent(getActivity(), ClipActivity.class);
                    intent2.putExtra("path", path);
                    startActivityForResult(intent2, 3);

                    answerView.getBv().dismiss();

                    break;
                case 3:
                    if (data!=null) {
                       // ClipActivity returns the clipped image's file path under the "path"
                       // extra.
                       String temppath  = data.getStringExtra("path");
                        // If decoding fails, getLocalBitmap returns null and that null is set on
                        // the image view.
                        personalHeadImg.setImageBitmap(getLocalBitmap(temppath));
                    }
                    break;

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /***
     * 把本地图片转成bitmap
     *
     * @param url
     * @return
     */
    public static Bitmap getLocalBitmap(String url) {
        // Opens the file and decodes it with BitmapFactory; an unreadable or missing file is
        // caught as an IOException, and null is returned.
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in onCreateView; without it the bus would still deliver events to
        // a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
