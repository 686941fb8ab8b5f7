/*
 * Base for API classes: holds the requesting page, turns a response that parses to null into an
 * empty JSONObject, and cancels requests tagged with the page's class name.
 */
package com.jn.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 接口基类：持有发起请求的页面（请求以其类名为tag）和登录得到的token
 */
public class BaseApi {
    /**
     * Written by CApp.setUserDto, and null after logout.
     */
    public static String TOKEN;

    protected Object context;

    public BaseApi(Object context) {
        this.context = context;
    }

    /**
     * 解析响应；空的响应当作一个空对象（没有statusCode、bizCode），由各接口走失败分支
     */
    protected static JSONObject parse(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        return jsonObject == null ? new JSONObject() : jsonObject;
    }

    /**
     * 取消本页面发起的请求
     */
    public void cancle() {
        OkHttpUtils.getInstance().cancelTag(context.getClass().getName());
    }
}
