/*
 * Wraps three GET endpoints under GlobalVar.TJ_URL that return homework statistics for a student.
 * Each method builds a query map, adds access_token only when the inherited SSO_TOKEN is
 * non-empty, and sends the request through OkHttpUtils, tagged with the context's simple class
 * name. Each reply goes to an anonymous StringCallback that either parses the body into its model
 * type and passes it to result.succeed, or reports a message through result.fail. An HTTP 401
 * never reaches result; it calls restart on the IRestart context instead.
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
import com.renrenor.api.model.HwCalendarVo;
import com.renrenor.api.model.HwErrorStaticList;
import com.renrenor.api.model.HwKemuQualityListVo;
import com.renrenor.api.restartinterface.IRestart;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class InCorrect extends BaseApi{


    /**
     * 构造函数
     * @param context
     */
    public InCorrect(IRestart context) {
        // The IRestart given here is the same context whose class name tags every request and
        // whose restart method the 401 handling calls.
        super(context);
    }

    /**
     * 作业种类统计接口：根据学生,学期统计出学科,平均分等
     * @param schYearTermUuid：学年学期uuuid
     * @param classUuid ：班级Uuuid
     * @param  stuUuid ：学生Uuuid
     * @param result
     */
    public void getHwKemuScoreRate( String schYearTermUuid,  String classUuid, String stuUuid, final ResResult<HwKemuQualityListVo> result) {
        // The endpoint path is appended to the shared statistics base URL, so changing TJ_URL
        // moves all three endpoints together.
        String url = GlobalVar.TJ_URL + "/statistics/xqb/getHwKemuScoreRate";
        HashMap<String, String> maps = new HashMap<>();
        maps.put("schYearTermUuid", schYearTermUuid);
        maps.put("classUuid", classUuid);
        maps.put("stuUuid", stuUuid);
        // When no token is held, the query carries no access_token key at all, not an empty one.
        if (!TextUtils.isEmpty(SSO_TOKEN)) {
            maps.put("access_token", SSO_TOKEN);
        }
        // Requests are grouped under the caller's simple class name, so every instance of one
        // context class shares a tag.
        GetBuilder sbuild = OkHttpUtils.get().url(url).tag(context.getClass().getSimpleName());
        sbuild.params(maps).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, int statusCode) {
                String errorMsg = e.getMessage();
                // A 401 takes a separate path: the exception message is parsed as a JSON object to
                // read bizCode, and result gets no callback.
                if(statusCode == ResCode.UNAUTHORIZED.getStatusCode()){
                    // 401 时按 bizCode 决定重启方式
                    String bizCode = JSON.parseObject(errorMsg).getString("bizCode");
                    // Only bizCode CD40003 selects restart(1); any other value, including a
                    // missing bizCode, selects restart(0).
                    if(MessConstants.CD40003.equals(bizCode)){
                        context.restart(1);
                    }else{
                        context.restart(0);
                    }
                }else{
                    // Every non-401 failure passes the raw exception message straight to the
                    // caller.
                    result.fail(errorMsg); //失败
                }
            }
            @Override
            public void onResponse(String response, int id) {
                JSONObject jOb = JSON.parseObject(response);
                // The body carries its own statusCode field, checked separately from the HTTP
                // status that already succeeded.
                int statusCode = jOb.getInteger("statusCode");
                if (statusCode == ResCode.OK.getStatusCode()) {
                    String bizCode = jOb.getString("bizCode");
                    if (MessConstants.CD00000.equals(bizCode)) {
                        // The whole response string is parsed a second time into the model, so
                        // HwKemuQualityListVo is mapped from the top-level JSON, not from a nested
                        // field.
                        result.succeed(JSON.parseObject(response, HwKemuQualityListVo.class)); //成功
                        return;
                    } else {
                        // For example, a body whose statusCode matches ResCode.OK but whose
                        // bizCode is not CD00000 ends here, and its text comes from MessConstants'
                        // lookup for that bizCode.
                        result.fail(MessConstants.getIns().getErrMess(bizCode)); //失败
                        return;
                    }
                } else {
                    // A body statusCode other than OK is turned into text by ResCode.errInfo, and
                    // bizCode is not read.
                    result.fail(ResCode.errInfo(statusCode)); //失败
                    return;
                }
            }
        });
    }

    /**
     * 根据孩子+时间+科目统计孩子练习的质量
     * @param schUuid
     * @param schYearTermUuid
     * @param kemuShort
     * @param stuUuid
     * @param scanTime
     * @param result
     */
    public void getLatestHwErrorQueQuality(String schUuid, String schYearTermUuid, String kemuShort, String stuUuid, String scanTime, final ResResult<HwErrorStaticList> result) {
        // Same request and response flow as getHwKemuScoreRate, with a different endpoint and
        // result model.
        String url = GlobalVar.TJ_URL + "/statistics/xqb/getLatestHwErrorQueQuality";
        HashMap<String, String> maps = new HashMap<>();
        maps.put("schYearTermUuid", schYearTermUuid);
        maps.put("schUuid", schUuid);
        maps.put("stuUuid", stuUuid);
        maps.put("kemuShort", kemuShort);
        // scanTime is optional: a null or empty value leaves the key out, while the other four
        // keys are always put, even when null.
        if (!TextUtils.isEmpty(scanTime)) {
            maps.put("scanTime", scanTime);
        }
        if (!TextUtils.isEmpty(SSO_TOKEN)) {
            maps.put("access_token", SSO_TOKEN);
        }
        GetBuilder sbuild = OkHttpUtils.get().url(url).tag(context.getClass().getSimpleName());
        sbuild.params(maps).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, int statusCode) {
                String errorMsg = e.getMessage();
                // The 401 branch matches the one above: bizCode CD40003 selects restart(1),
                // anything else selects restart(0), and result is not called.
                if(statusCode == ResCode.UNAUTHORIZED.getStatusCode()){
                    // 401 时按 bizCode 决定重启方式
                    String bizCode = JSON.parseObject(errorMsg).getString("bizCode");
                    if(MessConstants.CD40003.equals(bizCode)){
                        context.restart(1);
                    }else{
                        context.restart(0);
                    }
                }else{
                    result.fail(errorMsg); //失败
                }
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jOb = JSON.parseObject(response);
                int statusCode = jOb.getInteger("statusCode");
                if (statusCode == ResCode.OK.getStatusCode()) {
                    String bizCode = jOb.getString("bizCode");
                    if (MessConstants.CD00000.equals(bizCode)) {
                        // A successful reply is parsed whole into HwErrorStaticList.
                        result.succeed(JSON.parseObject(response, HwErrorStaticList.class)); //成功
                        return;
                    } else {
                        result.fail(MessConstants.getIns().getErrMess(bizCode)); //失败
                        return;
                    }
                } else {
                    result.fail(ResCode.errInfo(statusCode)); //失败
                    return;
                }
            }
        });
    }

    /**
     * 作业日历接口
     * @param schYearTermUuid
     * @param kemuShort
     * @param stuUuid
     * @param schoolUuid
     * @param result
     */
    public void getHwCalendar( String schYearTermUuid,  String kemuShort, String stuUuid, String schoolUuid, final ResResult<HwCalendarVo> result) {
        // Calendar endpoint on the same base URL, using the same token and callback handling.
        String url = GlobalVar.TJ_URL + "/statistics/xqb/getHwCalendar";
        HashMap<String, String> maps = new HashMap<>();
        maps.put("schYearTermUuid", schYearTermUuid);
        maps.put("kemuShort", kemuShort);
        maps.put("stuUuid", stuUuid);
        // This endpoint uses the key schoolUuid, while getLatestHwErrorQueQuality sends the school
        // as schUuid.
        maps.put("schoolUuid", schoolUuid);
        if (!TextUtils.isEmpty(SSO_TOKEN)) {
            maps.put("access_token", SSO_TOKEN);
        }
        GetBuilder sbuild = OkHttpUtils.get().url(url).tag(context.getClass().getSimpleName());
        sbuild.params(maps).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, int statusCode) {
                String errorMsg = e.getMessage();
                // Unauthorized replies again trigger a restart instead of result.fail.
                if(statusCode == ResCode.UNAUTHORIZED.getStatusCode()){
                    // 401 时按 bizCode 决定重启方式
                    String bizCode = JSON.parseObject(errorMsg).getString("bizCode");
                    if(MessConstants.CD40003.equals(bizCode)){
                        context.restart(1);
                    }else{
                        context.restart(0);
                    }
                }else{
                    result.fail(errorMsg); //失败
                }
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jOb = JSON.parseObject(response);
                int statusCode = jOb.getInteger("statusCode");
                if (statusCode == ResCode.OK.getStatusCode()) {
                    String bizCode = jOb.getString("bizCode");
                    if (MessConstants.CD00000.equals(bizCode)) {
                        // A successful reply is parsed whole into HwCalendarVo.
                        result.succeed(JSON.parseObject(response, HwCalendarVo.class)); //成功
                        return;
                    } else {
                        result.fail(MessConstants.getIns().getErrMess(bizCode)); //失败
                        return;
                    }
                } else {
                    // A non-OK body statusCode is reported through ResCode.errInfo, as in the
                    // other two methods.
                    result.fail(ResCode.errInfo(statusCode)); //失败
                    return;
                }
            }
        });
    }
}
