/*
 * Lists the students bound to the signed-in user and starts the add and unbind flows. The list
 * comes first from the user held by CApp and later from the User JSON that AddBindingActivity
 * returns. Each time, tvBinding is shown only when that list is non-empty. Both flows open
 * AddBindingActivity for a result. On RESULT_OK the returned list replaces the adapter's data and
 * is posted as a BindingEvent on the default EventBus.
 */
package com.jn.xqb.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jn.api.UserApi;
import com.jn.modle.StudentEx;
import com.jn.modle.User;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.even.BindingEvent;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.widget.CircleImageView;
import com.jn.xqb.widget.CustomParallaxScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生账号绑定
 */
public class StudentAccountBinding extends BaseFragmentActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult switches on resultCode, not on
     * these, so an add and an unbind that both return RESULT_OK take the same path.
     */
    public static final int REQUEST_BIND = 0x01;
    public static final int REQUEST_UNBIND = 0X02;
    /**
     * Directory the row avatar is read from; getView appends "head.jpg", so every row shows the
     * same image file.
     */
    private static String path = "/sdcard/XQB/image/";
    @BindView(R.id.add_binding)
    TextView addBinding;
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.list_binding)
    ListView listBinding;
    @BindView(R.id.tv_binding)
    TextView tvBinding;
    @BindView(R.id.scrollView)
    CustomParallaxScrollView scrollView;
    private UserApi userApi;
    /**
     * Created in init and kept for the activity's life; onActivityResult swaps its list instead of
     * building a new adapter.
     */
    private AccountBindingAdapter adapter;// 学生账号管理适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_account_binding);
        setSystemBarColor(getResources().getColor(R.color.blue_statusbar));
        ButterKnife.bind(this);
        scrollView.smoothScrollBy( 0,  0);
        userApi = new UserApi(this);
        init();
    }

    private void init() {
        // The list must be non-null because size() is called on it directly; the adapter keeps
        // this same reference rather than a copy.
        List<StudentEx> list = CApp.getIns().getUser_2().getStudentList();//获取学生信息列表
        if (list.size() == 0) {
            tvBinding.setVisibility(View.GONE);
        } else {
            tvBinding.setVisibility(View.VISIBLE);
        }
        adapter = new AccountBindingAdapter(list);
        listBinding.setAdapter(adapter);
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.add_binding)
    public void addBinding() {
        Intent intent = new Intent(this, AddBindingActivity.class);
        // "First" is false here and in the unbind request; the unbind request differs only by
        // adding stuUuid.
        intent.putExtra("First", false);
        startActivityForResult(intent, REQUEST_BIND);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // The result Intent must carry the updated user as a JSON string under "user";
                // fastjson maps it onto User, and its student list becomes the new data.
                User user = JSON.parseObject(data.getStringExtra("user"), User.class);
                List<StudentEx> list = user.getStudentList();
                if (list.size() == 0) {
                    tvBinding.setVisibility(View.GONE);
                } else {
                    tvBinding.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // setDatas replaces the adapter's reference and notifies the ListView again, so
                // the rows redraw from the new list.
                adapter.setDatas(list);
                // Subscribers to BindingEvent receive the same list instance that the adapter now
                // shows.
                EventBus.getDefault().post(new BindingEvent(list));
                break;
        }
    }

    /**
     * Positions map straight to indices of the held list, and getItemId returns the position
     * itself.
     */
    class AccountBindingAdapter extends BaseAdapter {
        List<StudentEx> list = new ArrayList<>();

        public AccountBindingAdapter(List<StudentEx> list) {
            this.list = list;
        }

        public void setDatas(final List<StudentEx> datas) {
            this.list = datas;
            notifyDataSetChanged();
        }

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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Rows are recycled: a row is inflated and its ViewHolder stored in the tag only on
            // first use, and later calls reuse the tagged holder.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.activity_account_binding_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final StudentEx studentEx = list.get(position);
            viewHolder.bindingName.setText(studentEx.getStuName());
            viewHolder.bindingClass.setText(studentEx.getClassName());
            viewHolder.bindingCode.setText("学号：" + studentEx.getStuNum());
            // A new listener is set on every bind, so a recycled button always acts on the student
            // at its current position.
            viewHolder.bindingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the adapter's list field at click time, not at bind time; with exactly
                    // one student the unbind screen is never opened, while a list of 2 allows
                    // unbinding either one.
                    if (list.size() == 1) {
                        ToastUtil.showToast(StudentAccountBinding.this, "您当前只有一个学生信息，无法进行解绑操作");
                    } else {
                        Intent intent = new Intent(StudentAccountBinding.this, AddBindingActivity.class);
                        intent.putExtra("First", false);
                        intent.putExtra("stuUuid", studentEx.getGuuid());
                        startActivityForResult(intent, REQUEST_UNBIND);
                    }
                }
            });
            // The file is decoded on every getView call; if decodeFile returns null because the
            // file is missing or unreadable, the row keeps the image it last showed.
            final Bitmap bitmap = BitmapFactory.decodeFile(path + "head.jpg");
            if (bitmap != null) {
                Drawable drawable = new BitmapDrawable(bitmap);
                viewHolder.bindingHeadImg.setImageDrawable(drawable);
            }
            return convertView;
        }

        /**
         * Holds the row's views, bound once by ButterKnife, so later binds skip the view lookups.
         */
        class ViewHolder {
            @BindView(R.id.binding_head_img)
            CircleImageView bindingHeadImg;
            @BindView(R.id.binding_name)
            TextView bindingName;
            @BindView(R.id.binding_class)
            TextView bindingClass;
            @BindView(R.id.binding_code)
            TextView bindingCode;
            @BindView(R.id.binding_btn)
            Button bindingBtn;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
