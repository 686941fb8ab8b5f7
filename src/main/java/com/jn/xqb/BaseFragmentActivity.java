/*
 * Base activity that, on creation, adds itself to the CApp activity list and turns on status and
 * navigation bar tinting. On destruction it cancels OkHttp requests tagged with its class's full
 * name and removes itself from that list. Subclasses may call setSystemBarColor only after
 * super.onCreate, because the tint manager is built there.
 */
package com.jn.xqb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jn.xqb.tools.SystemBarTintManager;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Activity基类
 */
public class BaseFragmentActivity extends AutoLayoutActivity {
    /**
     * Null until onCreate runs initTintManager, so a setSystemBarColor call before that throws a
     * NullPointerException.
     */
    SystemBarTintManager mTintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CApp.getIns().getActivityList().add(this);//让systemBar的任何颜色显示出来，需要在引用的布局文件中添加属性android:fitsSystemWindows="true"，
        initTintManager();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Delegates straight to the framework, the same as the startActivity override above.
     */
    public void startActivityWithoutAnim(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Calls super.finish directly, so any finish override in a subclass is bypassed.
     */
    public void finishAni() {
        super.finish();
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    public void setSystemBarColor(int color) {
        mTintManager.setTintColor(color);
    }

    private void initTintManager() {
        mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setNavigationBarTintEnabled(true);//设置下方的状态栏的颜色
    }

    /**
     * Returns the activity as a Context, for use inside anonymous classes where this refers to the
     * listener instead.
     */
    public Context getThis() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消以本页面类名为标签的请求
        OkHttpUtils.getInstance().cancelTag(this.getClass().getName());
        CApp.getIns().getActivityList().remove(this);
    }
}
