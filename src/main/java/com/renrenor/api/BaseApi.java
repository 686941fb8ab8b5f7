/*
 * Base for API classes. Each instance holds its requesting IRestart page, and one static SSO_TOKEN
 * is shared by all of them.
 */
package com.renrenor.api;

import com.renrenor.api.restartinterface.IRestart;

/**
 * 接口基类：持有发起请求的页面（请求的tag、401时的重新登录）和登录得到的token
 */
public class BaseApi {
    public static String SSO_TOKEN;

    protected IRestart context;

    public BaseApi(IRestart context) {
        this.context = context;
    }
}
