/*
 * Shows the profile screen for the currently selected student: name, account balance, avatar, and
 * a badge counting unfinished orders. The selection is the index stored in CApp, applied to the
 * user's student list. Picking another student from the popup list first fetches that student's
 * product authorities; only on success does it update CApp's authority list and index, post the
 * StudentEx on EventBus and recount orders. EventBus events keep the screen current: order events
 * adjust the badge, recharge events log in again to refresh balances, and binding events reset to
 * the first student. The avatar flow runs camera or gallery, then a crop activity, then saves the
 * cropped bitmap under the fixed path and shows it.
 */
package com.jn.xqb.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jn.api.BaseApi;
import com.jn.api.ProductApi;
import com.jn.api.ResponseResult;
import com.jn.api.UserApi;
import com.jn.modle.AuthorityVo;
import com.jn.modle.StuComsumpPagingVo;
import com.jn.modle.StuConsumpDto;
import com.jn.modle.StudentEx;
import com.jn.modle.User;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.activity.OrderListActivity;
import com.jn.xqb.activity.ProductOrderActivity;
import com.jn.xqb.activity.personal.AccountRechargeActivity;
import com.jn.xqb.activity.personal.StudentAccountBinding;
import com.jn.xqb.even.BindingEvent;
import com.jn.xqb.even.ProdutOrderEvent;
import com.jn.xqb.even.RechargeEvent;
import com.jn.xqb.personal.SettingActivity;
import com.renrenor.www.common.ACache;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.widget.BottomView;
import com.renrenor.www.widget.CircleImageView;
import com.renrenor.www.widget.DialogFactory;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PersonalFragment extends BaseFragment {
    View studentListLayout;
    /**
     * Created anew on every switchStudent call and null until the first one, which is why the
     * listeners check it before dismissing.
     */
    PopupWindow studentListWindow;
    ListView listView;
    BottomView answerView;
    /**
     * Holds the last bitmap returned by the crop request (code 3).
     */
    private Bitmap head;// 头像Bitmap
    /**
     * onCreateView reads head.jpg from this directory and setPicToView writes it there, so a saved
     * avatar reappears the next time the view is created.
     */
    private static String path = "/sdcard/XQB/image/";// sd路径
    @BindView(R.id.individual_setting)
    LinearLayout individualSetting;
    @BindView(R.id.individual_personal_info)
    LinearLayout individualPersonalInfo;
    @BindView(R.id.individual_student_binding)
    LinearLayout individualStudentBinding;
    @BindView(R.id.individual_head_img)
    CircleImageView individualHeadImg;
    @BindView(R.id.individual_change)
    TextView individualChange;
    /**
     * Students shown in the popup and indexed by CApp's index; replaced by binding and recharge
     * reloads, and StudentAdapter reads it live on every call.
     */
    List<StudentEx> list;
    @BindView(R.id.individual_head_name)
    TextView individualHeadName;
    @BindView(R.id.individual_produt_order)
    LinearLayout individualProdutOrder;
    @BindView(R.id.my_order_number)
    TextView myOrderNumber;
    /**
     * Unfinished-order count shown in the badge. loadData adds to it rather than assigning it, so
     * every caller resets it to 0 first.
     */
    int number = 0;
    Dialog loadingDialog;
    private ACache mCache;
    @BindView(R.id.individual_attention)
    TextView individualAttention;
    @BindView(R.id.individual_iconfont_bangzhu)
    TextView individualIconfontBangzhu;
    @BindView(R.id.individual_hint)
    TextView individualHint;
    /**
     * Any message hides the hint. The help icon sends one after 3000 ms, and onDestroyView removes
     * pending messages so the hint is not touched after views are unbound.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            individualHint.setVisibility(View.INVISIBLE);
        }
    };
    private UserApi userApi;
    private Unbinder unbinder;

    ProductApi productApi;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_personal_a, container, false);
        // Binding must happen before the avatar code below, which uses individualHeadImg.
        unbinder = ButterKnife.bind(this, view);
        productApi=new ProductApi(this);
        userApi=new UserApi(this);
        // Registration is paired with unregister in onDestroyView; the onEventMainThread methods
        // run on the main thread, so they may update views directly.
        EventBus.getDefault().register(this);
        // decodeFile yields null when the file is missing or undecodable, and then the layout's
        // default image stays.
        Bitmap bt = BitmapFactory.decodeFile(path + "head.jpg");
        if (bt != null) {
            Drawable drawable = new BitmapDrawable(bt);
            individualHeadImg.setImageDrawable(drawable);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on CApp's index being within the student list; list.get throws otherwise.
        list=CApp.getIns().getUser_2().getStudentList();
        int  index= CApp.getIns().getIndex();
        // isShow reads list, so list must be assigned before this call.
        isShow();
        final StudentEx studentEx = list.get(index);
        individualHeadName.setText(studentEx.getStuName());
        individualAttention.setText("账户余额："+studentEx.getCwAccount().getBalance());
        studentListLayout = View.inflate(getActivity(), R.layout.analysis_list, null);
        listView = (ListView) studentListLayout.findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Restores full window alpha and closes the popup before any request is made.
                if (studentListWindow != null && studentListWindow.isShowing()) {
                    WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                    params.alpha = 1f;
                    getActivity().getWindow().setAttributes(params);
                    studentListWindow.dismiss();
                }
                // When the tapped name equals the displayed one, nothing is requested and the tap
                // only closes the popup.
                if (!individualHeadName.getText().equals(list.get(position).getStuName())){

                    StudentEx studentEx = list.get(position);
                    loadingDialog = DialogFactory.createLoadingDialog(getActivity());
                    loadingDialog.show();
                    // Authorities are fetched before anything changes. On failure the index, name
                    // and balance stay as they were and only a toast is shown.
                    productApi.getStuPdtAuthority(studentEx.getGuuid(), studentEx.getClassUuid(), studentEx.getSchYear(), new ResponseResult<AuthorityVo>() {
                        @Override
                        public void succeedResponse(AuthorityVo obj) {
                            if (loadingDialog!=null){
                                loadingDialog.dismiss();
                            }
                            // clear plus addAll replaces the contents of the shared list in place,
                            // so anything holding that list sees the new authorities.
                            CApp.getIns().authorityList.clear();
                            CApp.getIns().authorityList.addAll(obj.getAuthorityList());
                            // The index must be stored before loadData, which reads the student
                            // from CApp rather than from position.
                            CApp.getIns().setIndex(position);
                            // The StudentEx itself is posted as the event so other subscribers
                            // learn about the switch.
                            EventBus.getDefault().post(list.get(position));
                            individualHeadName.setText(list.get(position).getStuName());
                            individualAttention.setText("账户余额："+list.get(position).getCwAccount().getBalance());
                            // Reset because loadData accumulates into number.
                            number=0;
                            loadData();
                        }
                        @Override
                        public void failResponse(String error) {
                            if (loadingDialog!=null){
                                loadingDialog.dismiss();
                            }
                            ToastUtil.showToast(getActivity(), error);
                        }
                    });
                }
            }

        });
        listView.setAdapter(new StudentAdapter());
        number=0;
        loadData();
        individualIconfontBangzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                individualHint.setVisibility(View.VISIBLE);
                // Each tap queues its own delayed message without removing earlier ones. Taps at 0
                // s and 2 s both schedule a hide, and the first arrives at 3 s.
                handler.sendEmptyMessageDelayed(0,3000);
            }
        });
    }
    /**
     * 未完成的订单
     */
    private void loadData() {
        // The student comes from CApp's stored user and index, not from the list field.
        int index = CApp.getIns().getIndex();
        StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
        productApi.getStuBuyPrductPagingList(studentEx.getGuuid(),new ResponseResult<StuComsumpPagingVo>(){
            @Override
            public void succeedResponse(StuComsumpPagingVo obj) {
                List<StuConsumpDto> consumpList = obj.getConsumpList();
                // Counts orders whose state is "0" and whose type is not "00". For example, (state
                // "0", type "01"), ("0", "00") and ("1", "01") give number 1, so the badge shows
                // "1".
                for (int i = 0; i < consumpList.size();i++){
                    if (consumpList.get(i).getOrderState().equals("0") && !consumpList.get(i).getOptType().equals("00")){
                        number++;
                    }
                }
                // A count of zero hides the badge instead of showing "0". On failure the badge
                // keeps its previous state.
                if (number == 0){
                    myOrderNumber.setVisibility(View.GONE);
                }else{
                    myOrderNumber.setVisibility(View.VISIBLE);
                    myOrderNumber.setText(number+"");
                }
            }

            @Override
            public void failResponse(String error) {

            }
        });
    }

    public void onEventMainThread(ProdutOrderEvent event) {
        // The event carries a change, not a total. A badge of 2 and an event number of -1 give 1,
        // and reaching 0 hides the badge.
        number += event.getNumber();
        if (number == 0) {
            myOrderNumber.setVisibility(View.GONE);
        } else {
            myOrderNumber.setVisibility(View.VISIBLE);
            myOrderNumber.setText(number + "");
        }
    }
    public void onEventMainThread(RechargeEvent event){
        // A recharge changes the balance, so the user is fetched again with the stored login id
        // and password.
        User user =CApp.getIns().getUser_2();
        reloadUser(user.getLoginId(),user.getPassWord());
    }
    public void reloadUser(String name, String pwd) {
        //登录
        userApi.getAccessToken(name, pwd,new ResponseResult<String>() {
            @Override
            public void succeedResponse(String obj) {
                // The token is stored globally before the check. An empty token ends the chain
                // silently, with no user fetch and no toast.
                BaseApi.TOKEN =obj;
                if (!obj.isEmpty()){
                    //获取用户完整信息
                    userApi.getUserInfo(obj, new ResponseResult<User>() {
                        @Override
                        public void succeedResponse(User obj) {
                            // The new user is stored in CApp, and the list field is replaced so
                            // the popup adapter shows the refreshed students.
                            CApp.getIns().setUser(obj);
                            int  index= CApp.getIns().getIndex();
                            list=obj.getStudentList();
                            // Uses the existing index against the fresh list, so it assumes that
                            // index is still in range.
                            final StudentEx studentEx = list.get(index);
                            individualHeadName.setText(studentEx.getStuName());
                            individualAttention.setText("账户余额："+studentEx.getCwAccount().getBalance());
                        }
                        @Override
                        public void failResponse(String error) {
                            ToastUtil.showToast(getActivity(), error);
                        }
                    });
                }
            }
            @Override
            public void failResponse(String error) {
                ToastUtil.showToast(getActivity(), error);
            }
        });
    }



    public void onEventMainThread(BindingEvent event) {
        // A new binding resets the selection to the first student, so the event's list must not be
        // empty.
        list = event.getList();
        individualHeadName.setText(list.get(0).getStuName());
        individualAttention.setText("账户余额："+list.get(0).getCwAccount().getBalance());
        CApp.getIns().setIndex(0);
        // Other subscribers receive the newly selected student, as with a manual switch.
        EventBus.getDefault().post(list.get(0));
        // The number of students may have changed, so the switch button's visibility is
        // recomputed.
        isShow();
        number=0;
        loadData();
    }

    private void isShow() {
        // Switching only makes sense with more than one student, so the button is hidden
        // otherwise.
        if (list.size() > 1){
            individualChange.setVisibility(View.VISIBLE);
        }else {
            individualChange.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the list field at call time, so after it is replaced the adapter shows the new
     * students once the list view refreshes.
     */
    private class StudentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows and inflates only when none is supplied.
            if (convertView == null)
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.analysis_list_item, null);
            TextView text = (TextView) convertView.findViewById(R.id.text);
            text.setText(list.get(position).getStuName());
            return convertView;
        }

    }

    @OnClick(R.id.individual_setting)
    public void setting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }
    @OnClick(R.id.individual_recharge)
    public void recharge(){
        startActivity(new Intent(getActivity(), AccountRechargeActivity.class));
    }
    @OnClick(R.id.individual_head_img)
    public void headImg() {
        showDialog();
    }

    @OnClick(R.id.individual_student_binding)
    public void studentBinding() {
        startActivity(new Intent(getActivity(), StudentAccountBinding.class));
    }

    @OnClick(R.id.individual_change)
    public void change(View view) {
        switchStudent(view);
    }

    @OnClick(R.id.individual_produt_order)
    public void produtOrder() {
        startActivity(new Intent(getActivity(), ProductOrderActivity.class));
    }

    @OnClick(R.id.individual_my_order)
    public  void individualMyOrder() {
        startActivity(new Intent(getActivity(), OrderListActivity.class));
    }
    /**
     * 切换孩子
     */
    private void switchStudent(View view) {
        // Width is scaled from 280 px on a 1080-wide screen. A 720-wide screen gives 720*280/1080
        // = 186, since integer division drops the fraction.
        int width = CApp.getIns().screenWidth * 280 / 1080;
        studentListWindow = new PopupWindow(studentListLayout, width, WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable allow a tap outside the popup, or back, to close it.
        studentListWindow.setFocusable(true);
        studentListWindow.setOutsideTouchable(true);
        studentListWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // However the popup closes (a tap outside, back), the window's alpha is restored.
        studentListWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        // Touching the popup's layout closes it. Returning false leaves the event unconsumed.
        studentListLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (studentListWindow != null && studentListWindow.isShowing()) {
                    WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                    params.alpha = 1f;
                    getActivity().getWindow().setAttributes(params);
                    studentListWindow.dismiss();
                }
                return false;
            }
        });
        // The activity window is dimmed to 0.7 while the popup is open; every dismissal path sets
        // alpha back to 1.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        studentListWindow.showAsDropDown(view);
    }

    private void showDialog() {
        // A new bottom sheet is built on each avatar tap. Its buttons start the camera with
        // request 2, the gallery with request 1, or close the sheet.
        answerView = new BottomView(getActivity(),
                R.style.BottomViewTheme_Defalut, R.layout.show_photo);
        answerView.setAnimation(R.style.AnimBottom);
        answerView.showBottomView(true);
        answerView.show();
        Button btn_takephoto = (Button) answerView.getView().findViewById(R.id.btn_takephoto);
        Button btn_photos = (Button) answerView.getView().findViewById(R.id.btn_photos);
        Button btn_cancel = (Button) answerView.getView().findViewById(R.id.btn_cancel);

        btn_takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes its full image to head.jpg at the external storage root, which
                // request 2 reads back. This is a different location from path's directory.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")));
                startActivityForResult(intent, 2);// 采用ForResult打开
            }
        });


        btn_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 1);
            }
        });


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerView.getBv().dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 1 and 2 both lead to cropPhoto, which starts request 3. The bottom sheet is
        // closed for 1 and 2 whatever the result code.
        switch (requestCode) {
            case 1:
                if (resultCode == getActivity().RESULT_OK) {
                    // The gallery returns the picked image's Uri in the intent data.
                    cropPhoto(data.getData());// 裁剪图片
                }
                answerView.getBv().dismiss();
                break;
            case 2:
                if (resultCode == getActivity().RESULT_OK) {
                    File temp = new File(Environment.getExternalStorageDirectory()
                            + "/head.jpg");
                    cropPhoto(Uri.fromFile(temp));// 裁剪图片
                }
                answerView.getBv().dismiss();
                break;
            case 3:
                // A cancelled crop may return no data or extras, and then nothing changes.
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    // The cropped bitmap arrives under "data" because cropPhoto asks for
                    // return-data.
                    head = extras.getParcelable("data");
                    if (head != null) {
                        // The bitmap is saved first so the next onCreateView can reload it, then
                        // shown right away.
                        setPicToView(head);// 保存在SD卡中
                        individualHeadImg.setImageBitmap(head);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 调用图片剪辑程序
     */
    public void cropPhoto(Uri uri) {
        // Asks for a square crop (aspect 1:1) scaled to 150x150, returned as a bitmap in the
        // result extras rather than written to a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void setPicToView(Bitmap mBitmap) {
        String sdStatus = Environment.getExternalStorageState();
        // Without mounted storage it returns without saving; the avatar is still shown but will
        // not survive view recreation.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            return;
        }
        FileOutputStream out = null;
        File file = new File(path);
        // mkdirs creates the whole directory chain; its result is ignored, and an existing
        // directory is fine.
        file.mkdirs();// 创建文件夹
        String fileName = path + "head.jpg";// 图片名字
        try {
            out = new FileOutputStream(fileName);
            // JPEG at quality 100 overwrites any earlier head.jpg.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 把数据写入文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Flushing and closing in finally releases the stream even when compress or opening
            // did not succeed.
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Pending hint messages are removed before unbinding, so a delayed message cannot reach an
        // unbound view.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    }
