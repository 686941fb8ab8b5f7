/*
 * Base page that reacts to restart by clearing the login and reopening the login page, and that
 * cancels its pending HTTP requests when it is destroyed.
 */
package com.jn.xqb;

import android.content.Intent;

import com.jn.xqb.activity.LoginActivity;
import com.renrenor.api.BaseApi;
import com.renrenor.api.restartinterface.IRestart;
import com.renrenor.www.common.T;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 页面基类：接口返回401时回到登录页
 */
public class BaseActivity extends BaseFragmentActivity implements IRestart {

    /**
     * @param num 1：登录已过期；其它：token无效
     */
    @Override
    public void restart(int num) {
        T.show(this, num == 1 ? "登录已过期，请重新登录" : "登录信息无效，请重新登录");
        BaseApi.SSO_TOKEN = null;
        // setUserDto(null) also clears com.jn.api.BaseApi.TOKEN, user_2 and the purchased-subject
        // list.
        CApp.getIns().setUserDto(null);
        // Tracked pages are finished before the login page starts.
        CApp.getIns().finishAllActivity();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //接口请求以页面的简单类名为标签
        OkHttpUtils.getInstance().cancelTag(getClass().getSimpleName());
    }
}
