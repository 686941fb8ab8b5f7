/*
 * Shared settings for the API classes: fixed identifiers used at login, and base URLs to which
 * each request method appends an endpoint path.
 */
package com.renrenor.api;

public class GlobalVar {
    public final static String UriScheme = "renrenor";//SSO 的URI SCHEME
    public final static String UriInvalidToken = "Token_Invalid";//SSO token验证无效
    public final static String ROLE_TYPE_002 = "ROLE_TYPE_002";
    public final static String clientToolId_PHONE = "HOMEWORK_XQB_PHONE";//家长
    public final static String osType = "android";
    /**
     * Unlike the fields above, the base URLs are not final, so reassigning one changes the address
     * of every request built afterwards.
     */
    public static String SSO_URL = "https://api.example/cjn-sso/api/v3";
    public static String RESOURCE_URL = "https://api.example/cjn-resource/api/v3";
    public static String WS_URL = "https://api.example/cjn-ws/api/v3";
    public static String TJ_URL = "https://api.example/cjn-tj/api/v3";

    public static String WEB_URL_xqbAnswerInfo = "https://api.example/cjn-web/html/xqbAnswerInfo.jspx?";//通过扫码进行的作业信息显示(H5) http接口

}
