/*
 * Shows a subject's homework history as three tabs. onCreate reads the subject name, short code
 * and a nosubmit flag from the intent, then initTabViewPager builds three HomeWorkHistoryFragment
 * pages and attaches them to a pager with fixed tabs. The first page is set up through a
 * two-argument setData, and the other two through a three-argument overload with "1" and "2"
 * placed before the same short code and flag.
 */
package com.jn.xqb.homework;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jn.xqb.BaseActivity;
import com.jn.xqb.R;

import java.util.ArrayList;
import java.util.List;

public class SingleSubjectHistorysActivity extends BaseActivity {
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.calendar)
    Button calendar;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.title_name)
    TextView titleName;

    String kemuShort;
    boolean nosubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_subject_historys);
        ButterKnife.bind(this);
        titleName.setText(getIntent().getStringExtra("kemuname"));
        kemuShort = getIntent().getStringExtra("kemushort");
        // Defaults to false when the extra is absent, which is the case when launched from
        // SingleSubjectDetailsActivity, since it does not put this extra.
        nosubmit = getIntent().getBooleanExtra("nosubmit", false);
        initTabViewPager();
    }

    private void initTabViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        HomeWorkHistoryFragment homeWorkHistoryFragment1 = new HomeWorkHistoryFragment();
        // Unlike the other two pages, this one is given no type argument; it is the page titled
        // for all items.
        homeWorkHistoryFragment1.setData(kemuShort, nosubmit);
        HomeWorkHistoryFragment homeWorkHistoryFragment2 = new HomeWorkHistoryFragment();
        homeWorkHistoryFragment2.setData("1", kemuShort, nosubmit);
        HomeWorkHistoryFragment homeWorkHistoryFragment3 = new HomeWorkHistoryFragment();
        homeWorkHistoryFragment3.setData("2", kemuShort, nosubmit);
        fragments.add(homeWorkHistoryFragment1);
        fragments.add(homeWorkHistoryFragment2);
        fragments.add(homeWorkHistoryFragment3);
        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager());
        mAdapter.setData(fragments);
        vpView.setAdapter(mAdapter);
        // With only three pages, a limit of 3 keeps every page alive while the user switches tabs.
        vpView.setOffscreenPageLimit(3);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Creates one tab per adapter page, so the three getTabAt calls below are non-null only
        // after this line.
        mTabLayout.setupWithViewPager(vpView);
        mTabLayout.getTabAt(0).setText("全部");
        mTabLayout.getTabAt(1).setText("作业");
        mTabLayout.getTabAt(2).setText("随堂测");
    }

    @OnClick({R.id.back})
    public void goBack() {
        // Finishes without setting a result, so the details screen receives no result code 100
        // from this button and does not reload.
        finish();
    }



    private class FragmentAdapter extends FragmentStatePagerAdapter {
        /**
         * Starts empty so getCount returns 0 until setData supplies the three pages.
         */
        List<Fragment> fragments = new ArrayList<>();


        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(List<Fragment> datas) {
            fragments = datas;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
