/*
 * Wraps the SSO server's account, registration and lookup endpoints as asynchronous HTTP calls
 * that report back through a ResResult callback instead of a return value. Each method builds its
 * URL from GlobalVar.SSO_URL and sends its arguments either as a parameter map or as a JSON body.
 * Inside the StringCallback it reads the envelope's statusCode and then its bizCode to choose
 * between succeed and fail. The static BaseApi.SSO_TOKEN is the shared state: loginXqb and bindStu
 * overwrite it on success, and the other calls attach it as access_token when it is non-empty, so
 * those calls depend on a prior successful login. Most error handlers treat an HTTP 401 as a lost
 * session and call context.restart in place of the callback.
 */
package com.renrenor.api.action;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrenor.api.BaseApi;
import com.renrenor.api.GlobalVar;
import com.renrenor.api.MessConstants;
import com.renrenor.api.ResCode;
import com.renrenor.api.ResResult;
import com.renrenor.api.model.ClientVersion;
import com.renrenor.api.model.PaterStudentRef;
import com.renrenor.api.model.RegisterInfo;
import com.renrenor.api.model.SchYearTermDto;
import com.renrenor.api.model.StudentDto;
import com.renrenor.api.model.UserDto;
import com.renrenor.api.model.UserPasswordDto;
import com.renrenor.api.restartinterface.IRestart;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Declares no fields of its own. Everything a call needs beyond its arguments comes from the
 * inherited context and the static token, so instances differ only in the context they were built
 * with.
 */
public class Login extends BaseApi {

    /**
     * Every request uses the IRestart in two ways: its class's simple name becomes the request
     * tag, and its restart method is the exit path when the server answers 401.
     */
    public Login(IRestart context) {
        super(context);
    }

    /**
     * Registers a parent account by posting the whole RegisterInfo as JSON. No access token is
     * attached, and a 401 is reported through result.fail like any other error rather than causing
     * a restart.
     */
    public void parentRegister(RegisterInfo registerInfo, final ResResult<Boolean> result){
        String URL = GlobalVar.SSO_URL + "/xqb/register/parentRegister";
        // fastjson serializes the bean's getters into the body, and by default it leaves out
        // properties whose value is null.
        String content = JSON.toJSONString(registerInfo);

        // The tag groups this request with others from the same caller class, which OkHttpUtils
        // can use to cancel them together by tag.
        OkHttpUtils
                .postString()
                .url(URL)
                .tag(context.getClass().getSimpleName())
                .content(content)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, int code) {
                        // Transport failures and non-success HTTP answers both reach the caller
                        // only as the raw exception message.
                        result.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // The body must be a JSON object with a numeric statusCode. getInteger
                        // returns an Integer that is unboxed here, so a missing field would throw
                        // inside the callback and result would never be called.
                        int statusCode = jsonObject.getInteger("statusCode");
                        // The check has two levels: statusCode says whether the server handled the
                        // request, and bizCode says whether the operation itself succeeded. Only
                        // OK together with CD00000 counts as success; for example, OK with CD40008
                        // ends in the "user already exists" failure.
                        if (statusCode == ResCode.OK.getStatusCode()){
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)){
                                result.succeed(true);
                            } else if (MessConstants.CD40008.equals(bizCode)){
                                result.fail("用户已存在!");
                            } else {
                                // Any other bizCode is turned into text by looking it up in the
                                // MessConstants singleton.
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else if (statusCode == ResCode.NOT_FOUND.getStatusCode()){
                            // On this registration call, a NOT_FOUND status is reported with the
                            // "wrong username or password" wording.
                            result.fail("用户名或密码错误!");
                        } else {
                            // All remaining status codes are turned into text by ResCode.errInfo.
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }
                });
    }

    /**
     * Requests an SMS verification code for phonenum with a GET. Every answer other than OK plus
     * CD00000 collapses into the same "code sending failed" message, so the caller cannot tell the
     * causes apart.
     */
    public void sendAuthCode(String phonenum, final ResResult<Boolean> result) {
        String URL = GlobalVar.SSO_URL + "/xqb/register/sendAuthCode";
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("phonenum", phonenum);
        OkHttpUtils.get().url(URL).tag(context.getClass().getSimpleName())
                .params(maps).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, int code) {
                        String errorMsg = e.getMessage();
                        // On a 401 the exception message must hold the server's JSON body, or
                        // parseObject fails. Its bizCode picks the restart mode: CD40003 gives
                        // restart(1) and anything else gives restart(0). result is never called on
                        // this path.
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()){
                            JSONObject jsonObject = JSON.parseObject(errorMsg);
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD40003.equals(bizCode)){
                                context.restart(1);
                            }else{
                                context.restart(0);
                            }
                        }else{
                            // Errors other than 401 are passed to the caller unchanged.
                            result.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int statusCode = jsonObject.getInteger("statusCode");
                        if (statusCode == ResCode.OK.getStatusCode()) {
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)){
                                result.succeed(true);
                            }else{
                                result.fail("验证码发送失败！");
                            }
                        } else {
                            result.fail("验证码发送失败！");
                        }
                    }
                });
    }

    /**
     * Follows the same flow as sendAuthCode against the registration endpoint, with one extra
     * case: CD40008 is reported as "this phone number is already registered" instead of the
     * generic failure.
     */
    public void regeisterSendAuthCode(String phonenum, final ResResult<Boolean> result) {
        String URL = GlobalVar.SSO_URL + "/xqb/register/regeisterSendAuthCode";
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("phonenum", phonenum);
        OkHttpUtils.get().url(URL).tag(context.getClass().getSimpleName())
                .params(maps).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, int code) {
                        String errorMsg = e.getMessage();
                        // Handles a 401 the same way as sendAuthCode, choosing the restart mode
                        // from the bizCode.
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()){
                            JSONObject jsonObject = JSON.parseObject(errorMsg);
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD40003.equals(bizCode)){
                                context.restart(1);
                            }else{
                                context.restart(0);
                            }
                        }else{
                            result.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int statusCode = jsonObject.getInteger("statusCode");
                        if (statusCode == ResCode.OK.getStatusCode()) {
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)){
                                result.succeed(true);
                            }else if (MessConstants.CD40008.equals(bizCode)){
                                result.fail("手机号码已注册！");
                            }else{
                                result.fail("验证码发送失败！");
                            }
                        } else {
                            result.fail("验证码发送失败！");
                        }
                    }
                });
    }

    /**
     * Logs in with a phone number plus either a password or an SMS code. Empty arguments are left
     * out of the parameters rather than sent blank, so passWord "" with bindCheckCode "123456"
     * sends only phonenum and bindCheckCode, plus a token if one is held.
     */
    public void loginXqb(String phonenum, String passWord, String bindCheckCode, final ResResult<UserDto> result) {
        String URL = GlobalVar.SSO_URL + "/xqb/register/loginXqb";
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("phonenum", phonenum);
        if(!TextUtils.isEmpty(passWord)) {
            maps.put("passWord", passWord);
        }
        if(!TextUtils.isEmpty(bindCheckCode)){
            maps.put("bindCheckCode", bindCheckCode);
        }
        // Before the first login SSO_TOKEN is empty, so no access_token parameter is sent.
        if (!TextUtils.isEmpty(BaseApi.SSO_TOKEN)) {
            maps.put("access_token", BaseApi.SSO_TOKEN);
        }
        // post() with params sends a form-encoded body, unlike the postString calls in this class,
        // which send JSON.
        OkHttpUtils.post().url(URL).tag(context.getClass().getSimpleName())
                .params(maps).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, int code) {
                        String errorMsg = e.getMessage();
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()){
                            JSONObject jsonObject = JSON.parseObject(errorMsg);
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD40003.equals(bizCode)){
                                context.restart(1);
                            }else{
                                context.restart(0);
                            }
                        }else{
                            result.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int statusCode = jsonObject.getInteger("statusCode");
                        // After login, a NOT_FOUND status and an OK status with CD40001 are
                        // reported differently: the first as bad credentials, the second as an
                        // unknown user.
                        if (statusCode == ResCode.OK.getStatusCode()) {
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)){
                                // The whole response envelope is mapped onto UserDto, so the user
                                // fields and accessToken are read from the top level of the same
                                // object that carries statusCode and bizCode.
                                UserDto rtnUserDto = JSON.parseObject(response, UserDto.class);
                                // The shared token is stored before the caller is notified, so
                                // requests started from inside succeed already carry it. If
                                // accessToken is null, TextUtils.isEmpty treats the token as empty
                                // and later calls send none.
                                BaseApi.SSO_TOKEN = rtnUserDto.getAccessToken();
                                result.succeed(rtnUserDto);
                            }else if(MessConstants.CD40001.equals(bizCode)){
                                result.fail("用户不存在!");
                            }else{
                                // Any bizCode other than CD00000 and CD40001 is turned into text
                                // by the MessConstants lookup.
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else if (statusCode == ResCode.NOT_FOUND.getStatusCode()){
                            result.fail("用户名或密码错误!");
                        } else {
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }
                });
    }

    /**
     * Binds a student to the logged-in parent by posting PaterStudentRef as JSON. Because the body
     * is JSON, the token goes in the query string: a token "abc" gives SSO_URL +
     * "/xqb/register/bindStu?access_token=abc".
     */
    public void bindStu(PaterStudentRef paterStudentRef, final ResResult<UserDto> result){
        String URL = GlobalVar.SSO_URL + "/xqb/register/bindStu";
        if (!TextUtils.isEmpty(BaseApi.SSO_TOKEN)) {
            URL = URL + "?access_token=" + BaseApi.SSO_TOKEN;
        }
        String content = JSON.toJSONString(paterStudentRef);
        OkHttpUtils
                .postString()
                .url(URL)
                .tag(context.getClass().getSimpleName())
                .content(content)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, int code) {
                        String errorMsg = e.getMessage();
                        // A 401 here restarts through the context, choosing the mode from the
                        // bizCode as in the other calls, and result is not called.
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()){
                            JSONObject jsonObject = JSON.parseObject(errorMsg);
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD40003.equals(bizCode)){
                                context.restart(1);
                            }else{
                                context.restart(0);
                            }
                        }else{
                            result.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int statusCode = jsonObject.getInteger("statusCode");
                        if (statusCode == ResCode.OK.getStatusCode()){
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)){
                                UserDto rtnUserDto = JSON.parseObject(response, UserDto.class);
                                // Like loginXqb, a successful bind returns a full UserDto and
                                // replaces the shared token with the one in the response.
                                BaseApi.SSO_TOKEN = rtnUserDto.getAccessToken();
                                result.succeed(rtnUserDto);
                            } else if (MessConstants.CD50053.equals(bizCode)) {
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            } else {
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else if (statusCode == ResCode.NOT_FOUND.getStatusCode()){
                            // In this call, a NOT_FOUND status means the student to bind was not
                            // found.
                            result.fail("绑定学生不存在!");
                        } else {
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }
                });
    }

    /**
     * Fetches one student's details by stuUuid with a GET, adding the token as a query parameter
     * when one is held.
     */
    public void obtainStuInfo(String stuUuid, final ResResult<StudentDto> result) {
        String URL = GlobalVar.SSO_URL + "/xqb/register/obtainStuInfo";
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("stuUuid", stuUuid);
        if (!TextUtils.isEmpty(BaseApi.SSO_TOKEN)) {
            maps.put("access_token", BaseApi.SSO_TOKEN);
        }
        OkHttpUtils.get().url(URL).tag(context.getClass().getSimpleName())
                .params(maps).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, int code) {
                        String errorMsg = e.getMessage();
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()){
                            JSONObject jsonObject = JSON.parseObject(errorMsg);
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD40003.equals(bizCode)){
                                context.restart(1);
                            }else{
                                context.restart(0);
                            }
                        }else{
                            result.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int statusCode = jsonObject.getInteger("statusCode");
                        if (statusCode == ResCode.OK.getStatusCode()) {
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)){
                                // As with UserDto, StudentDto is read from the top level of the
                                // envelope, beside statusCode and bizCode.
                                result.succeed(JSON.parseObject(response, StudentDto.class));
                            } else {
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else {
                            // There is no separate NOT_FOUND case here; every status other than
                            // OK, NOT_FOUND included, goes through ResCode.errInfo.
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }
                });
    }

    /**
     * Switches which student the user userUuid is viewing. Only a success flag comes back, and
     * nothing in this class records which student was chosen.
     */
    public void changeViewStu(String userUuid, String stuUuid, final ResResult<Boolean> result) {
        String URL = GlobalVar.SSO_URL + "/xqb/register/changeViewStu";
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("userUuid", userUuid);
        maps.put("stuUuid", stuUuid);
        // Both uuids are always sent; the token is added only when one is held.
        if (!TextUtils.isEmpty(BaseApi.SSO_TOKEN)) {
            maps.put("access_token", BaseApi.SSO_TOKEN);
        }
        OkHttpUtils.get().url(URL).tag(context.getClass().getSimpleName())
                .params(maps).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, int code) {
                        String errorMsg = e.getMessage();
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()){
                            JSONObject jsonObject = JSON.parseObject(errorMsg);
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD40003.equals(bizCode)){
                                context.restart(1);
                            }else{
                                context.restart(0);
                            }
                        }else{
                            result.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int statusCode = jsonObject.getInteger("statusCode");
                        if (statusCode == ResCode.OK.getStatusCode()) {
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)){
                                result.succeed(true);
                            }else{
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else {
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }
                });
    }

    /**
     * Gets school year and term data for schUuid under the /sso/base path rather than
     * /xqb/register, with the same envelope and 401 handling as the other GET calls.
     */
    public void getSchoolTerm(String schUuid, final ResResult<SchYearTermDto> result) {
        String URL = GlobalVar.SSO_URL + "/sso/base/schoolterm/getSchoolTerm";
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("schUuid", schUuid);
        if (!TextUtils.isEmpty(BaseApi.SSO_TOKEN)) {
            maps.put("access_token", BaseApi.SSO_TOKEN);
        }
        OkHttpUtils.get().url(URL).tag(context.getClass().getSimpleName())
                .params(maps).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, int code) {
                        String errorMsg = e.getMessage();
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()){
                            JSONObject jsonObject = JSON.parseObject(errorMsg);
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD40003.equals(bizCode)){
                                context.restart(1);
                            }else{
                                context.restart(0);
                            }
                        }else{
                            result.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int statusCode = jsonObject.getInteger("statusCode");
                        if (statusCode == ResCode.OK.getStatusCode()) {
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)){
                                // SchYearTermDto is mapped from the whole envelope, as the other
                                // DTOs are.
                                result.succeed(JSON.parseObject(response, SchYearTermDto.class));
                            }else{
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else {
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }
                });
    }

    /**
     * Asks for the current client version for this app type and OS, both read from GlobalVar, so
     * the caller supplies only the callback. On success the envelope is mapped to ClientVersion.
     */
    public void getClientVersion(final ResResult<ClientVersion> result) {
        String URL = GlobalVar.SSO_URL + "/base/clientVersion/getClientVersion";
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("clientToolid", GlobalVar.clientToolId_PHONE);
        maps.put("osType", GlobalVar.osType);
        // If a session exists the token is sent, but the version request is also built without
        // one.
        if (!TextUtils.isEmpty(BaseApi.SSO_TOKEN)) {
            maps.put("access_token", BaseApi.SSO_TOKEN);
        }
        OkHttpUtils.get().url(URL).tag(context.getClass().getSimpleName())
                .params(maps).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, int code) {
                        String errorMsg = e.getMessage();
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()){
                            JSONObject jsonObject = JSON.parseObject(errorMsg);
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD40003.equals(bizCode)){
                                context.restart(1);
                            }else{
                                context.restart(0);
                            }
                        }else{
                            result.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int statusCode = jsonObject.getInteger("statusCode");
                        if (statusCode == ResCode.OK.getStatusCode()) {
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)){
                                result.succeed(JSON.parseObject(response, ClientVersion.class));
                            }else{
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else {
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }
                });
    }

    /**
     * Resets the password for phonenum using an SMS code. The UserPasswordDto carries only the
     * phone number, the new password and the code, and properties left null are left out of the
     * JSON by fastjson's default.
     */
    public void updateUserPassword(String phonenum, String newPassWord, String smsCode,  final ResResult<Boolean> result) {
        String URL = GlobalVar.SSO_URL + "/xqb/register/updateUserPassword";
        UserPasswordDto passwordDto=new UserPasswordDto();
        passwordDto.setPhoneNum(phonenum);
        passwordDto.setNewPassword(newPassWord);
        passwordDto.setBindCheckCode(smsCode);
        if (!TextUtils.isEmpty(BaseApi.SSO_TOKEN)) {
            // The token goes in the query string because the body is JSON. With no session the URL
            // stays bare, and the request is still sent.
            URL = URL +"?access_token=" + BaseApi.SSO_TOKEN;
        }
        String content = JSON.toJSONString(passwordDto);
        OkHttpUtils
                .postString()
                .url(URL)
                .tag(context.getClass().getSimpleName())
                .content(content)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, int code) {
                        // As in parentRegister, every error, a 401 included, goes straight to
                        // result.fail, so a failed reset never triggers context.restart.
                        result.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int statusCode = jsonObject.getInteger("statusCode");
                        if (statusCode == ResCode.OK.getStatusCode()) {
                            String bizCode = jsonObject.getString("bizCode");
                            // Success returns only true; nothing in this class stores the new
                            // password or changes the token.
                            if (MessConstants.CD00000.equals(bizCode)){
                                result.succeed(true);
                            }else{
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else {
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }
                });
    }
    /**
     * Changes the account's phone number. The same UserPasswordDto carries userUuid, the new
     * number, the SMS code and the current password, and here the password goes through
     * setPassword rather than setNewPassword.
     */
    public void updateUserPhoneNum(String userUuid, String newPhonenum, String smsCode, String passWord, final ResResult<Boolean> result) {
        String URL = GlobalVar.SSO_URL + "/xqb/register/updateUserPhoneNum";
        UserPasswordDto passwordDto=new UserPasswordDto();
        passwordDto.setUserUuid(userUuid);
        passwordDto.setPhoneNum(newPhonenum);
        passwordDto.setBindCheckCode(smsCode);
        passwordDto.setPassword(passWord);
        if (!TextUtils.isEmpty(BaseApi.SSO_TOKEN)) {
            // Same query-string token rule as updateUserPassword, since the body is again JSON.
            URL = URL +"?access_token=" + BaseApi.SSO_TOKEN;
        }
        String content = JSON.toJSONString(passwordDto);
        OkHttpUtils
                .postString()
                .url(URL)
                .tag(context.getClass().getSimpleName())
                .content(content)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, int code) {
                        // Errors are passed to result.fail with no 401 restart, matching
                        // updateUserPassword.
                        result.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int statusCode = jsonObject.getInteger("statusCode");
                        if (statusCode == ResCode.OK.getStatusCode()) {
                            String bizCode = jsonObject.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)){
                                result.succeed(true);
                            }else if (MessConstants.CD40008.equals(bizCode)){
                                result.fail("该用户已存在!");
                            }else{
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else {
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }
                });
    }
}
