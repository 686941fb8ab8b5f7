/*
 * Builds a home screen with bottom tabs. Each addTab call inflates a RadioButton into the
 * home_tabs group and adds its fragment, hidden, to home_content, so the buttons and the fragments
 * list stay in the same order. Checking a tab runs select, which shows the fragment at the
 * matching index and hides the rest in one transaction. The listener is set before the tabs are
 * added, so the first check(1) already triggers select.
 */
package com.jn.xqb.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jn.xqb.BaseActivity;
import com.jn.xqb.R;
import com.jn.xqb.errorcollections.ErrorCollectionsFragment;
import com.jn.xqb.exam.ExamFragment;
import com.jn.xqb.homework.HomeWorksFragment;
import com.jn.xqb.personal.PersonalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部标签切换各个页面
 */
public class HomeActivity extends BaseActivity {
    private final List<Fragment> fragments = new ArrayList<>();
    private RadioGroup tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tabs = (RadioGroup) findViewById(R.id.home_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tab ids start at 1, so subtracting 1 gives the list index: the first tab, id 1,
                // selects fragments.get(0).
                select(checkedId - 1);
            }
        });
        addTab("作业分析", new HomeWorksFragment());
        addTab("成绩", new ExamFragment());
        addTab("错题收藏", new ErrorCollectionsFragment());
        addTab("我的", new PersonalFragment());
        if (!fragments.isEmpty()) {
            tabs.check(1);
        }
    }

    private void addTab(String title, Fragment fragment) {
        RadioButton tab = (RadioButton) getLayoutInflater().inflate(R.layout.home_tab, tabs, false);
        // The id is taken before the fragment is appended, so the fourth tab gets 3 + 1 = 4.
        tab.setId(fragments.size() + 1);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tabs.addView(tab);
        fragments.add(fragment);
        getSupportFragmentManager().beginTransaction().add(R.id.home_content, fragment).hide(fragment).commit();
    }

    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }
}
