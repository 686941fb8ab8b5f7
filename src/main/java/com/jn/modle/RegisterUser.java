package com.jn.modle;

/**
 * 家长注册信息（UserApi.registerUser的请求体；没有页面调用它）
 */
public class RegisterUser {
}
