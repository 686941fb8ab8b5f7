/*
 * Maps the server's bizCode strings to user-facing Chinese error messages through one eagerly
 * created, shared instance. The table is filled once in the private constructor and afterwards
 * only read through getErrorMessage.
 */
package com.jn.api;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误编码
 */

public class ErrorTools {
    /**
     * The instance is created when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static ErrorTools ourInstance = new ErrorTools();
    Map<String,String> maps=new HashMap<String,String>();
    public static ErrorTools getInstance() {
        return ourInstance;
    }
    private ErrorTools() {
        maps.put("40001", "无效的user id Invalid user id");
        maps.put("40002","取access_token时AppSecret错误，或者access_token无效");
        maps.put("40003","session key过期 Session key expired");
        maps.put("40004","不合法的文件类型");
        maps.put("40005","不合法的文件大小");
        maps.put("40006","不合法的请求字符，不能包含uxxxx格式的字符");
        maps.put("40007","指定的对象不存在 Specified object cannot be found");
        maps.put("40008","指定的对象已存在 Specified object already exists");
        maps.put("40009","访问的应用不存在 No such application exists");
        maps.put("40010","数据库操作出错，请重试 A database error occurred. Please try again");
        maps.put("41010","参数错误");
        maps.put("42001","需要GET请求");
        maps.put("50029","用户注册校验码错误");
        maps.put("50028","电话号码格式不正确");
        maps.put("50030","已绑定该学生");
        maps.put("50031","学号错误");
        maps.put("50032","验证码错误");
        maps.put("50033","订单不存在");
        maps.put("50034","订单已完成无法取消");
        // Putting 40001 again replaces the entry with identical text, so the map still holds one
        // entry per code.
        maps.put("40001", "无效的user id Invalid user id");
        maps.put("50035","家长绑定学生不在同一学校");
        maps.put("50036","非产品订单无法用余额支付");
        maps.put("50025","账户余额不足");
        maps.put("50037","密码错误");

    }

    public String getErrorMessage(String key){
        // Unknown codes and a null bizCode both get null from the HashMap, so both fall back to
        // the generic unknown-error text.
        return maps.get(key)==null?"未知错误":maps.get(key);
    }

}
