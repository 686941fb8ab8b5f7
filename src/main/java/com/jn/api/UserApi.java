/*
 * Wraps the login, account, student-binding and client-version endpoints as asynchronous calls
 * that finish through a ResponseResult. Each method sends form parameters, query parameters or a
 * JSON body through OkHttpUtils, then parses the reply with the inherited parse and reads
 * statusCode and bizCode. A reply with 200 and bizCode "0" is success; 404 with bizCode "0"
 * becomes an empty success or a fixed failure, depending on the method; other replies fail with
 * ErrorTools' message for bizCode, except a few codes that get their own messages. getAccessToken
 * yields the token that getUserInfo takes as an argument. The binding, unbinding and profile calls
 * use the inherited TOKEN instead, while getAccessToken, registerUser, getClientVersion and
 * getBindCheckCode send no token at all.
 */
package com.jn.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jn.modle.BindInfo;
import com.jn.modle.ClientVersionVo;
import com.jn.modle.RegisterUser;
import com.jn.modle.User;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares no state between calls beyond what BaseApi provides, so requests can overlap and each
 * completes only through its own callback.
 */
public class UserApi extends BaseApi {

    public UserApi(Object context) {
        super(context);
    }

    /**
     * 登录接口，返回token
     * @param userName   用户名
     * @param passWord  密码
     * @param result 成功失败的回调
     */
    public void getAccessToken(String userName,String passWord,final ResponseResult<String> result){
        // No token is sent: this is the call that obtains one, from loginId and password.
        String url = ConfigAPI.SERVER_SSO_URL + "/security/getAccessToken";
        Map<String,String> maps = new HashMap<>();
        maps.put("loginId",userName);
        maps.put("password",passWord);
        // post() with params sends the map as a URL-encoded form body, unlike the postString()
        // calls below, which send JSON.
        OkHttpUtils.post()
                .url(url)
                .tag(context.getClass().getName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        result.failResponse(e.getMessage());
                    }

                    @Override
                    public void onResponse(final String response) {
                        // jsonObject stays null only when parse throws, and that path returns
                        // before any field is read.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = parse(response);
                        }catch (Exception e){
                            result.failResponse(e.getMessage());
                            return;
                        }
                        if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))) {
                            // The token is read from the accessToken field; if that field is
                            // absent getString returns null and null is passed on as the token.
                            final String accessToken = jsonObject.getString("accessToken");
                            result.succeedResponse(accessToken);
                        } else if(jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))){
                            // A 404 with bizCode "0" still reports success, but with an empty
                            // token, so callers must treat "" as having no token.
                            result.succeedResponse("");
                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     * @param token  当前登录成功时返回的token
     * @param result 成功失败的回调
     */
    public void getUserInfo(String token,final ResponseResult<User> result){
        String url = ConfigAPI.SERVER_SSO_URL + "/security/user/getUserInfo";
        Map<String,String> maps = new HashMap<>();
        // Uses the token argument instead of the inherited TOKEN, so any token, such as one just
        // returned by getAccessToken, can be queried directly.
        maps.put("access_token",token);

        OkHttpUtils.get()
                .url(url)
                .tag(context.getClass().getName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        result.failResponse(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = parse(response);
                        }catch (Exception e){
                            result.failResponse(e.getMessage());
                            return;
                        }
                        // Blank User returned on 404, so the caller gets an object rather than
                        // null.
                        User item = new User();
                        if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                            // The full reply is mapped onto User, so the user fields are read from
                            // the top level of the JSON next to statusCode and bizCode.
                            User item1 = JSON.parseObject(response, User.class);
                            result.succeedResponse(item1);
                        }else if (jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))) {
                            result.succeedResponse(item);
                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });
    }

    /**
     * Registers an account from the JSON form of registerUser; no token is attached, and success
     * carries no value.
     */
    public void registerUser(RegisterUser registerUser,final ResponseResult<String> result){
        String url = ConfigAPI.SERVER_SSO_URL + "/xqb/register/parentRegister";
        String content = JSON.toJSONString(registerUser);
        OkHttpUtils.postString()
                .url(url)
                .tag(context.getClass().getName())
                .content(content)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        result.failResponse(e.getMessage());
                    }

                    @Override
                    public void onResponse(final String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = parse(response);
                        }catch (Exception e){
                            result.failResponse(e.getMessage());
                            return;
                        }
                        if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))) {
                            // Success passes null, not an empty string, so callers must not
                            // dereference the argument.
                            result.succeedResponse(null);
                        } else if(jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))){
                            // 404 with bizCode "0" fails with an empty message, which callers
                            // cannot tell apart from any other failure with blank text.
                            result.failResponse("");
                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });
    }

    /**
     * 绑定学生
     * @param bindInfo 绑定所需数据
     */
    public void bindStudent(BindInfo bindInfo,final ResponseResult<User> result){
        // The token goes in the query string because the body is the JSON of bindInfo.
        String url = ConfigAPI.SERVER_SSO_URL + "/xqb/register/bindStudent?access_token="+TOKEN;
        String content = JSON.toJSONString(bindInfo);
        OkHttpUtils.postString()
                .url(url)
                .tag(context.getClass().getName())
                .content(content)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        result.failResponse(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = parse(response);
                        }catch (Exception e){
                            result.failResponse(e.getMessage());
                            return;
                        }
                        User item = new User();
                        if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                            // On success the reply is parsed as a User.
                            User item1 = JSON.parseObject(response, User.class);
                            result.succeedResponse(item1);
                        }else if (jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))) {
                            result.succeedResponse(item);
                        }else if("50031".equals(jsonObject.getString("bizCode"))){
                            result.failResponse("输入信息有误，请核对");
                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });
    }

    /**
     * 解除绑定学生
     * @param bindInfo 解除绑定所需数据
     */
    public void unBindStudent(BindInfo bindInfo,final ResponseResult<User> result){
        // Same request shape as bindStudent, with BindInfo serialised as the body, but with no
        // special handling for bizCode "50031".
        String url = ConfigAPI.SERVER_SSO_URL + "/xqb/register/unBindStudent?access_token="+TOKEN;
        String content = JSON.toJSONString(bindInfo);
        OkHttpUtils.postString()
                .url(url)
                .tag(context.getClass().getName())
                .content(content)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        result.failResponse(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = parse(response);
                        }catch (Exception e){
                            result.failResponse(e.getMessage());
                            return;
                        }
                        User item = new User();
                        if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                            User item1 = JSON.parseObject(response, User.class);
                            result.succeedResponse(item1);
                        }else if (jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))) {
                            // A 404 with bizCode "0" is reported as success with a blank User.
                            result.succeedResponse(item);
                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });
    }

    /**
     * 获取客户端最新版本
     */
    public void getClientVersion(final ResponseResult<ClientVersionVo> result){
        String url = ConfigAPI.SERVER_SSO_URL + "/xqb/clientVersion/getClientVersion";
        Map<String,String> maps = new HashMap<>();
        // No token is sent; the client is identified only by the fixed clientToolId value.
        maps.put("clientToolId","XQB_ANDROID");

        OkHttpUtils.get()
                .url(url)
                .tag(context.getClass().getName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        result.failResponse(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = parse(response);
                        }catch (Exception e){
                            result.failResponse(e.getMessage());
                            return;
                        }
                        ClientVersionVo item = new ClientVersionVo();
                        if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                            // The whole reply is mapped onto ClientVersionVo; on 404 the empty
                            // instance created above is returned instead.
                            ClientVersionVo item1 = JSON.parseObject(response, ClientVersionVo.class);
                            result.succeedResponse(item1);
                        }else if (jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))) {
                            result.succeedResponse(item);
                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }

                    }
                });
    }

    /**
     * 获取动态校验码
     * @param phoneNum 绑定手机号
     */
    public void getBindCheckCode(String phoneNum,final ResponseResult<String> result){
        String url = ConfigAPI.SERVER_SSO_URL + "/xqb/register/getBindCheckCode";
        Map<String,String> maps = new HashMap<>();
        // Only the phone number is sent, with no token, so this call needs no login.
        maps.put("phoneNum",phoneNum);

        OkHttpUtils.get()
                .url(url)
                .tag(context.getClass().getName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        result.failResponse(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        // Unlike the other methods, parsing and all branch handling share one try
                        // block, so an exception thrown inside succeedResponse or failResponse is
                        // also caught and reported through failResponse.
                        try {
                            JSONObject jsonObject = parse(response);
                            if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                                // Success carries the fixed string "1" rather than data from the
                                // reply.
                                result.succeedResponse("1");
                            }else if (jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))) {
                                // 404 with bizCode "0" fails with an empty message.
                                result.failResponse("");
                            }else if ("40008".equals(jsonObject.getString("bizCode"))) {
                                result.failResponse("手机号码已注册!");
                            }else{
                                result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                            }
                        }catch (Exception e){
                            result.failResponse(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 修改用户信息
     * @param passWord     密码
     * @param phoneNum     手机号码
     * @param newPassWord   新密码
     */
    public void modifyUserInfo(String userId,String bindCheckCode,String passWord,String phoneNum,String newPassWord,final ResponseResult<String> result){
        // The token goes in the query string; the JSON body is built from a fresh User holding
        // only the fields set below.
        String url = ConfigAPI.SERVER_SSO_URL + "/security/user/modifyUserInfo?access_token="+TOKEN;
        User user = new User();
        // newPassWord must not be null, since equals is called on it; an empty string means no
        // password change, and setNewPassWord is then skipped so the field keeps User's default.
        if(!newPassWord.equals("")){
            user.setNewPassWord(newPassWord);
        }

        // These four fields are set unconditionally; a null argument is set as null, which
        // fastjson by default leaves out of the JSON.
        user.setPhoneNum(phoneNum);
        user.setGuuid(userId);
        user.setPassWord(passWord);
        user.setBindCheckCode(bindCheckCode);

        String content = JSON.toJSONString(user);
        OkHttpUtils.postString()
                .url(url)
                .tag(context.getClass().getName())
                .content(content)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        result.failResponse(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                         JSONObject jsonObject = null;
                        try {
                            jsonObject = parse(response);
                        }catch (Exception e){
                            result.failResponse(e.getMessage());
                            return;
                        }
                        if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))) {
                            // Success carries an empty string; nothing from the reply is used.
                            result.succeedResponse("");
                        } else if(jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))){
                            // 404 with bizCode "0" becomes a failure with a fixed user-not-found
                            // message.
                            result.failResponse("用户不存在");
                        }else if("40008".equals(jsonObject.getString("bizCode"))){
                            // bizCode "40008" gets a dedicated already-registered message for the
                            // phone number, the same code getBindCheckCode handles.
                            result.failResponse("该手机号码已注册!");
                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }

                    }
                });
    }
}
