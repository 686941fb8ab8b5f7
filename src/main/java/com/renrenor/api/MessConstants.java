/*
 * Maps the business code in a service reply (its bizCode field) to a message that can be shown to
 * the user. Request handlers compare the string constants with equals against the reply: CD00000
 * marks success and CD40003 selects a restart mode. One lazily created instance owns a HashMap
 * that the private constructor fills once and that is only read afterwards, through getErrMess.
 */
package com.renrenor.api;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理服务返回的错误信息
 */

public class MessConstants {

    /**
     * Handlers check for this code before parsing a reply into data. It has no message entry, so
     * getErrMess returns the fallback text for it.
     */
    public static final String CD00000 = "0";//执行成功
    public static final String CD00001 = "1";//服务未知错误
    public static final String CD00002 = "2";//服务暂不可用
    public static final String CD00003 = "3";//未知的方法
    public static final String CD00004 = "4";//签名验证未通过 或请求来自未经授权的IP地址
    public static final String CD00005 = "5";// 无权限访问该数据

    public static final String CD40001 = "40001";// 无效用户
    public static final String CD40002 = "40002";// access_token无效
    public static final String CD40003 = "40003";//session key过期
    public static final String CD40004 = "40004";// 不合法的文件类型
    public static final String CD40005 = "40005";//不合法的文件大小
    public static final String CD40006 = "40006";//不合法的请求字符
    public static final String CD40007 = "40007";//不存在
    public static final String CD40008 = "40008";//已存在
    public static final String CD40009 = "40009";//访问的应用不存在
    public static final String CD40010 = "40010";//数据库操作出错
    public static final String CD40011 = "40011"; // 用户名或密码错误

    public static final String CD41010 = "41010";// 参数错误
    public static final String CD42002 = "42002";// 需要POST请求
    public static final String CD42001 = "42001";// 需要GET请求
    public static final String CD43001 = "43001";//解析JSON/XML内容错误

    public static final String CD50000 = "50000";//格式错误
    public static final String CD50001 = "50001";//模板格式错误
    public static final String CD50002 = "50002";// 字段内容错误
    public static final String CD50003 = "50003";// 已存在
    public static final String CD50004 = "50004";//重复
    public static final String CD50005 = "50005";// 模板没有数据，请填写
    public static final String CD50006 = "50006";//请选择文件进行导入
    public static final String CD50007 = "50007";//用户名或密码有误
    public static final String CD50008 = "50008";//答题卡未锁定
    public static final String CD50009 = "50009";//布置作业班级中没有学生，可添加学生
    public static final String CD50010 = "50010";//练案已发布
    public static final String CD50011 = "50011";//已经停止使用，无法访问
    public static final String CD50012 = "50012";//答题卡已保存/锁定
    public static final String CD50013 = "50013";//用户密码错误
    public static final String CD50014 = "50014";//作业已扫描，无法进行该操作
    public static final String CD50015 = "50015";//批阅尚未完成
    public static final String CD50016 = "50016";//批阅完成，消息发送失败，请联系管理员
    public static final String CD50017 = "50017";//作业已布置，无法再次布置
    public static final String CD50041 = "50041";//题集章节下有题目无法删除
    public static final String CD50042 = "50042";//教材章节下有题集章节绑定无法删除
    public static final String CD50043 = "50043";//题集章节下有课时无法删除
    public static final String CD50044 = "50044";//该用户不符合绑定规则
    public static final String CD50045 = "50045";//该用户已绑定
    public static final String CD50046 = "50046";//该角色已绑定用户
    public static final String CD50047 = "50047";//根节点不能删除
    /**
     * No message is registered for this code, so getErrMess returns the fallback text for it.
     */
    public static final String CD50053 = "50053";
    public static final String CD50054 = "50054";//验证码错误


    /**
     * Created by getIns on its first call and null until then.
     */
    private static MessConstants single = null;

    /**
     * Synchronized so that concurrent first calls cannot build two instances. Every later call
     * returns the same object, and its map is never written after construction.
     */
    static public synchronized MessConstants getIns() {
        if (single == null) {
            single = new MessConstants();
        }
        return single;
    }

    //定义 hashMap
    private Map<String, String> maps = null;

    /**
     * Fills the code-to-text map. CD40008 and CD50003 both mean already exists but carry different
     * texts, so the text shown depends on which code the server sends.
     */
    private MessConstants() {
        maps = new HashMap<String, String>();
        maps.put(CD00001, "服务未知错误");
        maps.put(CD00002, "服务暂不可用");
        maps.put(CD00003, "未知的方法");
        maps.put(CD00004, "请求来自未经授权的IP地址");
        maps.put(CD43001, "解析JSON/XML内容错误");
        maps.put(CD42002, "需要POST请求");
        maps.put(CD42001, "需要GET请求");

        maps.put(CD41010, "参数错误");


        maps.put(CD40010, "数据库操作出错");
        maps.put(CD40009, "访问的应用不存在");
        maps.put(CD40008, "已存在 Specified object already exists");
        maps.put(CD40007, "不存在 Specified object cannot be found"); //未找到
        maps.put(CD00005, "无权限访问该数据");

        maps.put(CD40001, "无效用户");
        maps.put(CD40002, "access_token无效");
        maps.put(CD40003, "session key过期");
        maps.put(CD40004, "不合法的文件类型");
        maps.put(CD40005, "不合法的文件大小");
        maps.put(CD40006, "不合法的请求字符");
        maps.put(CD40011, "用户名或密码错误");

        maps.put(CD50000, "格式错误");
        maps.put(CD50001, "模板格式错误");
        maps.put(CD50002, "字段内容错误");
        maps.put(CD50003, "已存在");
        maps.put(CD50004, "重复");
        maps.put(CD50005, "模板没有数据，请填写！");
        maps.put(CD50006, "请选择文件进行导入");
        maps.put(CD50007, "用户名或密码有误");
        maps.put(CD50008, "答题卡未锁定！");
        maps.put(CD50009, "布置作业班级中没有学生，请先添加学生！");
        maps.put(CD50010, "练案已发布！");
        maps.put(CD50011, "已经停止使用，无法访问！");
        maps.put(CD50012, "答题卡已保存/锁定！");
        maps.put(CD50013, "用户密码错误");
        maps.put(CD50014, "作业已扫描，无法进行该操作！");
        maps.put(CD50015, "批阅尚未完成！");
        maps.put(CD50016, "批阅完成，消息发送失败，请联系管理员！");
        maps.put(CD50017, "作业已布置，无法再次布置！");
        maps.put(CD50041, "题集章节下有题目无法删除！");
        maps.put(CD50042, "教材章节下有题集章节绑定无法删除！");
        maps.put(CD50043, "题集章节下有课时无法删除！");
        maps.put(CD50044, "该用户不符合绑定规则！");
        maps.put(CD50045, "该用户已绑定！");
        maps.put(CD50046, "该角色已绑定用户！");
        maps.put(CD50047, "根节点不能删除！");
        maps.put(CD50054, "验证码错误！");

    }

    /**
     * Returns the registered text for a code, or the fallback when the code is absent or null
     * (HashMap.get accepts a null key). For example, getErrMess("40003") yields the
     * session-expired text, while getErrMess("99999") or getErrMess(null) yields the unknown-error
     * fallback.
     */
    public String getErrMess(String key) {
        String res = "未知错误";
        // The map is looked up twice. Because it is never written after construction, both lookups
        // return the same value.
        if (maps.get(key) != null)
            res = maps.get(key);
        return res;
    }


}
