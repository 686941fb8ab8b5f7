package com.jn.api;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 接口基类：持有发起请求的页面（请求以其类名为tag）和登录得到的token
 */
public class BaseApi {
    public static String TOKEN;

    protected Object context;

    public BaseApi(Object context) {
        this.context = context;
    }

    /**
     * 取消本页面发起的请求
     */
    public void cancle() {
        OkHttpUtils.getInstance().cancelTag(context.getClass().getName());
    }
}
