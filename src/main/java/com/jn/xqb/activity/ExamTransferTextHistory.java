/*
 * Shows the exam history of the currently selected student as pages of at most four score records.
 * loadData asks ExamApi for the records of the student picked by CApp's index and splits them with
 * subList into blocks of four. Each block becomes one ExamHistoryFragment in the ViewPager, and
 * the same block fills the ListView below. The lists field is shared by the pager's page count,
 * the page-change listener and the list adapter. MultiStateView switches between loading, empty,
 * error and content, and its retry click runs loadData again. onDestroy cancels the API object
 * created in onCreate.
 */
package com.jn.xqb.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jn.api.ExamApi;
import com.jn.api.ResponseResult;
import com.jn.modle.KsStuExamScoreEx;
import com.jn.modle.KsStuExamTotalSocreVo;
import com.jn.modle.StudentEx;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.fragment.ExamHistoryFragment;
import com.renrenor.www.common.Common;
import com.jn.xqb.tools.ToastUtil;
import com.renrenor.www.widget.MultiStateView;
import com.renrenor.www.viewpagerindicator.CirclePageIndicator;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExamTransferTextHistory extends BaseFragmentActivity {
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.exam_history_list)
    ListView examHistoryList;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    /**
     * Created in onCreate and cancelled through cancle in onDestroy.
     */
    private ExamApi examHistoryApi;
    private ExamHistoryAdapter examHistoryAdapter;
    FragmentAdapter fragmentAdapter;
    /**
     * One fragment per page, added in succeedResponse in the same order as lists, so
     * FragmentAdapter can serve page i as childFragments.get(i).
     */
    List<Fragment> childFragments = new ArrayList<>();
    /**
     * Pages of at most four records, replaced as a whole in succeedResponse; it starts empty, so
     * the pager reports zero pages until a response arrives.
     */
    private List<List<KsStuExamScoreEx>> lists = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_transfer_test_history);
        ButterKnife.bind(this);
        setSystemBarColor(getResources().getColor(R.color.light_blue_statusbar));
        examHistoryApi = new ExamApi(this);

        examHistoryAdapter = new ExamHistoryAdapter();
        examHistoryList.setAdapter(examHistoryAdapter);

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(fragmentAdapter);
        // The indicator and the page listener are attached before lists is filled: the pager's
        // page count follows lists, and each selected page drives the list below.
        {
            indicator.setViewPager(pager);
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // A pager position is used directly as an index into lists, so page p of the
                    // pager and the list below show the same records.
                    examHistoryAdapter.setDatas(lists.get(position));
                    examHistoryAdapter.notifyDataSetChanged();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        loadData();
    }


    private void loadData() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        // The retry listener is set on every call, so each load attempt leaves the retry click
        // wired to another loadData call.
        multiStateView.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        int index = CApp.getIns().getIndex();
        // The index selects one entry of the logged-in user's student list; List.get throws if the
        // index is outside that list.
        StudentEx studentEx = CApp.getIns().getUser_2().getStudentList().get(index);
        examHistoryApi.getStuExamScoreExList(studentEx.getSchUuid(), studentEx.getGrade(),
                studentEx.getGuuid(), new ResponseResult<KsStuExamTotalSocreVo>() {
                    @Override
                    public void succeedResponse(KsStuExamTotalSocreVo result) {
                        // A null or empty record list shows the EMPTY state and builds no pages.
                        if (result.getKsStuExamScoreExList() == null || result.getKsStuExamScoreExList().size() == 0) {
                            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            List<KsStuExamScoreEx> mlist = result.getKsStuExamScoreExList();
                            // With 10 records this gives three pages of 4, 4 and 2 records, and so
                            // three fragments.
                            lists = subList(mlist, 4);
                            for (int i = 0; i < lists.size(); i++) {
                                ExamHistoryFragment examFragment = new ExamHistoryFragment();
                                examFragment.setData(lists.get(i));
                                childFragments.add(examFragment);
                            }
                            // Makes the pager ask FragmentAdapter.getCount again, which now
                            // follows the new lists.
                            fragmentAdapter.notifyDataSetChanged();
                            // Page 0 is loaded into the list directly, matching the pager's
                            // starting page; lists has at least one page here because the record
                            // list is not empty.
                            examHistoryAdapter.setDatas(lists.get(0));
                            examHistoryAdapter.notifyDataSetChanged();
                            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        }
                    }

                    @Override
                    public void failResponse(String error) {
                        // The error text from the API is shown as a toast, and the ERROR state
                        // offers the retry click set above.
                        ToastUtil.showToast(ExamTransferTextHistory.this, error);
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
    }

    // Splits the list into consecutive blocks of at most blockSize elements
    public static <T> List<List<T>> subList(List<T> list, int blockSize) {
        // A null list or a blockSize of zero or less returns this empty result.
        List<List<T>> lists = new ArrayList<List<T>>();
        if (list != null && blockSize > 0) {
            int listSize = list.size();
            if (listSize <= blockSize) {
                // A list that fits in one block is returned as the only page itself, without
                // calling subList.
                lists.add(list);
            } else {
                // Example: 10 items with blockSize 4 give batchSize 2 and remain 2, so the loop
                // adds [0,4) and [4,8) and the remainder step adds [8,10).
                int batchSize = listSize / blockSize;
                int remain = listSize % blockSize;
                for (int i = 0; i < batchSize; i++) {
                    int fromIndex = i * blockSize;
                    int toIndex = fromIndex + blockSize;
                    System.out.println("fromIndex=" + fromIndex + ", toIndex=" + toIndex);
                    // List.subList returns a view backed by the original list, so each page shares
                    // its elements with the input list.
                    lists.add(list.subList(fromIndex, toIndex));
                }
                // Adds the last, shorter block only when the size is not a multiple of blockSize.
                if (remain > 0) {
                    System.out.println("fromIndex=" + (listSize - remain) + ", toIndex=" + listSize);
                    lists.add(list.subList(listSize - remain, listSize));
                }
            }
        }
        return lists;
    }

    /**
     * Adapter for the ListView under the pager; it holds only the records of the page currently
     * selected.
     */
    class ExamHistoryAdapter extends BaseAdapter {
        List<KsStuExamScoreEx> ksStuExamScoreExes = new ArrayList<>();

        public void setDatas(List<KsStuExamScoreEx> datas) {
            this.ksStuExamScoreExes = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ksStuExamScoreExes.size();
        }

        @Override
        public Object getItem(int position) {
            return ksStuExamScoreExes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated and its ViewHolder is stored as the tag,
            // and a reused row gets its holder back from the tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.transfer_test_history_list_item_a, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            KsStuExamScoreEx bean = ksStuExamScoreExes.get(position);
            // examHistoryYear receives the year and month, and examHistoryDay the day of the month.
            holder.examHistoryDay.setText(new SimpleDateFormat("dd日").format(bean.getExamDate()));
            holder.examHistoryYear.setText(new SimpleDateFormat("yyyy年MM月").format(bean.getExamDate()));
            holder.examHistoryName.setText(bean.getUniformExamName());
            holder.examHistoryStucnt.setText("考试规模：" + bean.getExamStuCnt() + "人");
            holder.examHistoryAvgscore.setText(Common.numberFormat(bean.getExamTotalScore().floatValue(), 1));
            holder.examHistoryRanking.setText("" + bean.getGradeRanking());
            //条目背景色实现隔行变色
            if (position % 2 == 0) {
                convertView.setBackgroundColor(getResources().getColor(R.color.exam_history_list_item_normal));
            } else {
                convertView.setBackgroundColor(getResources().getColor(R.color.exam_history_list_item_pressed));
            }
            // Applied to every row on every bind, whether the row is new or recycled.
            AutoUtils.autoSize(convertView);
            return convertView;
        }

        /**
         * Binds the six text views of one row once, when the row is inflated.
         */
        class ViewHolder {
            @BindView(R.id.exam_history_day)
            TextView examHistoryDay;
            @BindView(R.id.exam_history_year)
            TextView examHistoryYear;
            @BindView(R.id.exam_history_name)
            TextView examHistoryName;
            @BindView(R.id.exam_history_stucnt)
            TextView examHistoryStucnt;
            @BindView(R.id.exam_history_avgscore)
            TextView examHistoryAvgscore;
            @BindView(R.id.exam_history_ranking)
            TextView examHistoryRanking;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the ExamApi object created in onCreate when the activity is destroyed.
        examHistoryApi.cancle();
    }

    /**
     * Page count comes from lists, while pages come from childFragments; the two are filled
     * together in succeedResponse, so their indexes match.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return childFragments.get(position);
        }

        @Override
        public int getCount() {
            return lists.size();
        }


    }
}
