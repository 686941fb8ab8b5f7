/*
 * Holds the server base addresses and a token-invalid marker as mutable static fields, which
 * request code reads each time it builds a URL.
 */
package com.jn.api;

/**配置
 */

public class ConfigAPI {
	public static  String SERVER_URL="https://172.29.226.240:8087/cjn-ws/api/rest/ws/xqb";
	public static  String SERVER_SSO_URL="https://172.29.226.240:8085/cjn-sso/api/rest";



    //token失效
    public static int TokenInvalid=-1;
}
