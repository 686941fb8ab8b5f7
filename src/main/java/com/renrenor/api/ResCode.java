/*
 * Maps server status codes to messages for display.
 */
package com.renrenor.api;

/**
 * 服务返回的statusCode
 */
public enum ResCode {
    OK(200, "成功"),
    BAD_REQUEST(400, "请求参数错误"),
    UNAUTHORIZED(401, "登录已失效"),
    FORBIDDEN(403, "无权限访问"),
    NOT_FOUND(404, "数据不存在"),
    SERVER_ERROR(500, "服务器错误");

    private final int statusCode;
    private final String info;

    ResCode(int statusCode, String info) {
        this.statusCode = statusCode;
        this.info = info;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Searches the constants in order. An unlisted code such as 502 gives "未知错误".
     */
    public static String errInfo(int statusCode) {
        for (ResCode code : values()) {
            if (code.statusCode == statusCode) {
                return code.info;
            }
        }
        return "未知错误";
    }
}
