/*
 * Wraps the school server's homework-quality endpoints as asynchronous GET calls that report back
 * through a ResponseResult. Each public method fills a string map with its query values plus the
 * token held by BaseApi. It then sends the request tagged with the caller's class name and returns
 * at once. The outcome arrives later in an anonymous StringCallback. That callback reports
 * transport errors and unparseable bodies through failResponse, turns statusCode 200 with bizCode
 * "0" into a parsed value object, treats 404 with bizCode "0" as a success with an empty result,
 * and sends any other combination through ErrorTools for a message.
 */
package com.jn.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jn.modle.HwCalendarVo;
import com.jn.modle.HwDetailVo;
import com.jn.modle.HwKemuQualityCntVo;
import com.jn.modle.HwKemuQualityLvlVo;
import com.jn.modle.HwQualityCntVo;
import com.jn.modle.HwQualityLvlPagingVo;
import com.jn.modle.HwQualityLvlVo;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

/**
 * The class declares no fields of its own; context, TOKEN and parse all come from BaseApi, so
 * every request depends on what the superclass holds when the call is made.
 */
public class HomeWorkApi extends BaseApi{
    /**
     * The context goes to BaseApi, and its runtime class name later becomes the tag on every
     * request this instance sends. Requests from one caller therefore share a single tag, which
     * OkHttpUtils can use to cancel them together.
     */
    public HomeWorkApi(Object context) {
        super(context);
    }

    /**
     * 	获取学科作业质量数量
     */
    @SuppressWarnings("unchecked")
    public void getHwKemuExcellentCnt(int schYear, int schTerm, final String stuUuid, String classUuid, final ResponseResult<HwQualityCntVo> result){
        // The endpoint path is appended to the shared server base, so changing
        // ConfigAPI.SERVER_URL moves every call in this class at once.
        final String url = ConfigAPI.SERVER_URL+"/hw/hwKemuQuality/getHwKemuQualityCnt";
        HashMap<String, String> maps = new HashMap<String,String>();
        // The map only holds strings, so numbers are turned into text by concatenation; schTerm 1
        // becomes "1".
        maps.put("schYear", schYear+"");
        maps.put("schTerm", schTerm+"");
        maps.put("stuUuid", stuUuid);
        maps.put("classUuid", classUuid);
        // The token travels as an ordinary query parameter named access_token, the same way in
        // every method here, rather than as a header.
        maps.put("access_token", TOKEN);
        // execute sends the request asynchronously, so this method returns before either callback
        // runs and the caller learns the outcome only through result.
        OkHttpUtils.get().url(url).tag(context.getClass().getName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Network-level failures reach the caller only as the exception message,
                        // which can be null when the exception carries none.
                        result.failResponse(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        // Any exception thrown by parse is reported as a failure and the method
                        // returns, so the status checks below only ever run on a parsed object.
                        try {
                            jsonObject  = parse(response);
                        }catch (Exception e){
                            result.failResponse(e.getMessage());
                            return;
                        }
                        // A blank object is built up front so that the 404 branch can hand over a
                        // non-null empty result. On the 200 branch it is replaced by the parsed
                        // object, and on the error branch it is discarded.
                        HwQualityCntVo item = new HwQualityCntVo();
                        // A body without statusCode or bizCode (or an empty one) matches neither
                        // branch and goes to the error branch. A status of 200 with any bizCode
                        // other than "0" falls through to the error branch too.
                        if(jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                            // The whole body, not a nested field, is bound to the value object, so
                            // the object's properties must match the top-level JSON keys.
                            item = JSON.parseObject(response, HwQualityCntVo.class);
                            result.succeedResponse(item);
                        }else if(jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))){
                            // The caller gets the blank HwQualityCntVo with default field values,
                            // so succeedResponse alone does not show whether data existed.
                            result.succeedResponse(item);
                        }else{
                            // The bizCode string picks the message from ErrorTools; fastjson's
                            // getString returns null when the key is absent, so a body without
                            // bizCode looks up null.
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });
    }

    /**
     * 获取最新作业质量
     */
    @SuppressWarnings("unchecked")
    public void getLatestHwKemuQualityLvl(int schYear, int schTerm, final String stuUuid, String classUuid, final ResponseResult<HwQualityLvlVo> result) {
        // Same query as the quality count above, sent to a different path; the body is bound to
        // HwQualityLvlVo.
        final String url = ConfigAPI.SERVER_URL+"/hw/hwKemuQuality/getLatestHwKemuQualityLvl";
        HashMap<String, String> maps = new HashMap<String,String>();
        maps.put("schYear", schYear+"");
        maps.put("schTerm", schTerm+"");
        maps.put("stuUuid", stuUuid);
        maps.put("classUuid", classUuid);
        maps.put("access_token", TOKEN);
        OkHttpUtils.get().url(url).tag(context.getClass().getName())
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
                            jsonObject  = parse(response);
                        }catch (Exception e){
                            result.failResponse(e.getMessage());
                            return;
                        }
                        HwQualityLvlVo item = new HwQualityLvlVo();
                        if(jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                            item = JSON.parseObject(response, HwQualityLvlVo.class);
                            result.succeedResponse(item);
                        }else if(jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))){
                            // A 404 with bizCode "0" yields an HwQualityLvlVo with default field
                            // values instead of a failure.
                            result.succeedResponse(item);
                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });

    }


    /**
     * 按学科获取作业质量相关（详细信息）
     */
    @SuppressWarnings("unchecked")
    public void getHwQualityLvlListBykemu(final int schYear, final int schTerm, final String stuUuid, final String kemuShort,final int disStartIndex, final int disDataLength,final int tngType, final ResponseResult<HwQualityLvlPagingVo> result) {
        // Sends a paged request scoped by subject rather than by class. There is no classUuid
        // here, unlike the two methods above.
        final String url = ConfigAPI.SERVER_URL+"/hw/hwKemuQuality/getHwQualityLvlListBykemu";
        final HashMap<String, String> maps = new HashMap<String,String>();
        maps.put("schYear", schYear+"");
        maps.put("schTerm", schTerm+"");
        maps.put("stuUuid", stuUuid);
        maps.put("kemuShort", kemuShort);
        // The paging window is passed on unchanged as text, so disStartIndex 0 and disDataLength
        // 10 become "0" and "10"; the server decides what that window selects.
        maps.put("disStartIndex", disStartIndex+"");
        maps.put("disDataLength", disDataLength+"");
        maps.put("access_token", TOKEN);
        // -1 leaves the tngType key out of the query entirely, while any other value, including 0,
        // is sent. For example, tngType 2 adds tngType=2, and tngType -1 adds nothing.
        if(tngType != -1){
            maps.put("tngType", tngType+"");
        }
        OkHttpUtils.get().url(url).tag(context.getClass().getName())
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
                            jsonObject  = parse(response);
                        }catch (Exception e){
                            result.failResponse(e.getMessage());
                            return;
                        }
                        HwQualityLvlPagingVo item = new HwQualityLvlPagingVo();
                        if(jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){

                            // Only on this branch does the parsed paging object replace the blank
                            // one; the 404 branch below returns the blank object with default
                            // fields.
                            item = JSON.parseObject(response, HwQualityLvlPagingVo.class);
                            result.succeedResponse(item);

                        }else if(jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))){
                            result.succeedResponse(item);
                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });
    }

    /**
     * 按学科获取作业质量相关（日历视图）
     */
    @SuppressWarnings("unchecked")
    public void getHwCalendar(int schYear, int schTerm, final String stuUuid, String kemuShort, final String schoolUuid, final ResponseResult<HwCalendarVo> result) {
        // The calendar request is scoped by school and subject, not by class.
        final String url = ConfigAPI.SERVER_URL+"/hw/hwKemuQuality/getHwCalendar";
        HashMap<String, String> maps = new HashMap<String,String>();
        maps.put("schYear", schYear+"");
        maps.put("schTerm", schTerm+"");
        // Concatenating with "" turns a null stuUuid or kemuShort into the four-character text
        // null. A null schoolUuid, by contrast, is stored in the map as a null value.
        maps.put("stuUuid", stuUuid+"");
        maps.put("kemuShort", kemuShort+"");
        maps.put("schoolUuid",schoolUuid);
        maps.put("access_token", TOKEN);
        OkHttpUtils.get().url(url).tag(context.getClass().getName())
                .params( maps)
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
                            jsonObject  = parse(response);
                        }catch (Exception e){
                            result.failResponse(e.getMessage());
                            return;
                        }
                        // As elsewhere, this blank calendar object is what a 404 with bizCode "0"
                        // delivers.
                        HwCalendarVo item = new HwCalendarVo();
                        if(jsonObject.getIntValue("statusCode") == 200  && "0".equals(jsonObject.getString("bizCode"))){
                            item = JSON.parseObject(response, HwCalendarVo.class);
                            result.succeedResponse(item);
                        }else if(jsonObject.getIntValue("statusCode") == 404  && "0".equals(jsonObject.getString("bizCode"))){
                            result.succeedResponse(item);
                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });
    }

    /**
     * 获取作业详情
     */
    @SuppressWarnings("unchecked")
    public void getHwDetail(String classJobUuid, String stuUuid, final ResponseResult<HwDetailVo> result) {
        // The detail request needs only the job and student identifiers plus the token; no year or
        // term is sent.
        final String url = ConfigAPI.SERVER_URL+"/hw/hwKemuQuality/getHwDetail";
        HashMap<String, String> maps = new HashMap<String,String>();
        maps.put("classJobUuid", classJobUuid);
        maps.put("stuUuid", stuUuid);
        maps.put("access_token", TOKEN);
        OkHttpUtils.get().url(url).tag(context.getClass().getName())
                .params( maps)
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
                            jsonObject  = parse(response);
                        }catch (Exception e){
                            result.failResponse(e.getMessage());
                            return;
                        }
                        HwDetailVo item = new HwDetailVo();
                        if(jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                            item = JSON.parseObject(response, HwDetailVo.class);
                            result.succeedResponse(item);
                        }else if(jsonObject.getIntValue("statusCode") == 404  && "0".equals(jsonObject.getString("bizCode"))){
                            result.succeedResponse(item);
                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });
    }

    /**
     *  作业得分率
     */
    public void getHwKemuScoreRate(String schYear, String schTerm,String classUuid,String stuUuid,final ResponseResult<List<HwKemuQualityLvlVo>> result){
        // Unlike the other methods, schYear and schTerm arrive here as strings and go into the map
        // exactly as given, with no number-to-text conversion.
        String url = ConfigAPI.SERVER_URL + "/hw/hwKemuQuality/getHwKemuScoreRate";
        HashMap<String, String> maps =  new HashMap<String, String>();
        maps.put("access_token", TOKEN);
        maps.put("schYear", schYear);
        maps.put("schTerm", schTerm);
        maps.put("classUuid", classUuid);
        maps.put("stuUuid",stuUuid);
        OkHttpUtils.get().url(url).tag(context.getClass().getName())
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
                            jsonObject  = parse(response);
                        }catch (Exception e){
                            result.failResponse(e.getMessage());
                            return;
                        }
                        if(jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                            // The body is bound to HwQualityLvlVo, and only its per-subject list
                            // is handed on, so the caller never sees the rest of that object.
                            HwQualityLvlVo item = JSON.parseObject(response,HwQualityLvlVo.class);
                            result.succeedResponse(item.getHwKemuQualityLvlList());
                        }else if(jsonObject.getIntValue("statusCode") == 404  && "0".equals(jsonObject.getString("bizCode"))){
                            // Here a 404 with bizCode "0" delivers null rather than an empty list,
                            // so a caller iterating the result must check for null first.
                            result.succeedResponse(null);
                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });
    }

    /**
     * 获取作业质量统计信息
     */
    @SuppressWarnings("unchecked")
    public void getHwQualityStatistics(int schYear, int schTerm, final String stuUuid, String kemuShort, final ResponseResult<HwKemuQualityCntVo> result) {
        // Subject statistics for one student and term; the body is bound to HwKemuQualityCntVo.
        final String url = ConfigAPI.SERVER_URL+"/hw/hwKemuQuality/getHwQualityStatistics";
        HashMap<String, String> maps = new HashMap<String,String>();
        maps.put("schYear", schYear+"");
        maps.put("schTerm", schTerm+"");
        maps.put("stuUuid", stuUuid);
        maps.put("kemuShort", kemuShort);
        maps.put("access_token", TOKEN);
        // The same request and callback flow as the earlier methods, written as one chained call.
        OkHttpUtils.get().url(url).tag(context.getClass().getName()).params(maps).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                result.failResponse(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject  = parse(response);
                }catch (Exception e){
                    result.failResponse(e.getMessage());
                    return;
                }
                HwKemuQualityCntVo item = new HwKemuQualityCntVo();
                if(jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                    item = JSON.parseObject(response, HwKemuQualityCntVo.class);
                    result.succeedResponse(item);
                }else if(jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))){
                    // A 404 with bizCode "0" yields the blank HwKemuQualityCntVo created above.
                    result.succeedResponse(item);
                }else{
                    result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                }
            }
        });
    }

    /**
     * 按日期获取作业质量列表
     */
    @SuppressWarnings("unchecked")
    public void getHwQualityLvlListByDate(int schYear, int schTerm, final String stuUuid, String kemuShort, String scanTime, final ResponseResult<HwQualityLvlVo> result) {
        // Same as the subject statistics query, plus a scanTime value narrowing the list; the
        // result is bound to HwQualityLvlVo.
        final String url = ConfigAPI.SERVER_URL+"/hw/hwKemuQuality/getHwQualityLvlListByDate";
        HashMap<String, String> maps = new HashMap<String,String>();
        maps.put("schYear", schYear+"");
        maps.put("schTerm", schTerm+"");
        maps.put("stuUuid", stuUuid);
        maps.put("kemuShort", kemuShort);
        // scanTime is sent as text exactly as given; nothing here checks its format.
        maps.put("scanTime", scanTime);
        maps.put("access_token", TOKEN);
        OkHttpUtils.get().url(url).tag(context.getClass().getName()).params(maps).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                result.failResponse(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject  = parse(response);
                }catch (Exception e){
                    result.failResponse(e.getMessage());
                    return;
                }
                HwQualityLvlVo item = new HwQualityLvlVo();
                if(jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                    item = JSON.parseObject(response, HwQualityLvlVo.class);
                    result.succeedResponse(item);
                }else if(jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))){
                    result.succeedResponse(item);
                }else{
                    result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                }
            }
        });
    }

    /**
     * 获取最新作业详情
     */
    @SuppressWarnings("unchecked")
    public void getLatestHwDetail(int schYear, int schTerm, String stuUuid, String classUuid,final ResponseResult<HwQualityLvlVo> result) {
        // Queries by class like getLatestHwKemuQualityLvl, but on its own path, and binds the body
        // to the same HwQualityLvlVo type.
        final String url = ConfigAPI.SERVER_URL+"/hw/hwKemuQuality/getLatestHwDetail";
        final HashMap<String, String> maps = new HashMap<String,String>();
        maps.put("schYear", schYear+"");
        maps.put("schTerm", schTerm+"");
        maps.put("stuUuid", stuUuid);
        maps.put("classUuid", classUuid);
        maps.put("access_token", TOKEN);

        // The callback below repeats the shared status handling; only the endpoint differs from
        // the latest-quality call.
        OkHttpUtils.get().url(url).tag(context.getClass().getName()).params(maps).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                result.failResponse(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject  = parse(response);
                }catch (Exception e){
                    result.failResponse(e.getMessage());
                    return;
                }
                HwQualityLvlVo item = new HwQualityLvlVo();
                if(jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                    item = JSON.parseObject(response, HwQualityLvlVo.class);
                    result.succeedResponse(item);
                }else if(jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))){
                    result.succeedResponse(item);
                }else{
                    result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                }
            }
        });
    }

    /**
     * 获取学生答卷
     */
    @SuppressWarnings("unchecked")
    public void getStuAnsPaper(String tngCaseUuid, String stuUuid,  String classUuid,final ResponseResult<String> result) {
        // Returns the student's answer data as raw JSON text instead of binding it to a value
        // object.
        final String url = ConfigAPI.SERVER_URL + "/hw/hwKemuQuality/getStuAnsPaper";
        final HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("tngCaseUuid", tngCaseUuid);
        maps.put("stuUuid", stuUuid);
        maps.put("classUuid", classUuid);
        // errQueFlg is fixed at "1" and cannot be set by callers; every request from this method
        // carries it.
        maps.put("errQueFlg", "1");
        maps.put("access_token", TOKEN);

        OkHttpUtils.get().url(url).tag(context.getClass().getName()).params(maps).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                result.failResponse(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject  = parse(response);
                }catch (Exception e){
                    result.failResponse(e.getMessage());
                    return;
                }
                if(jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                    // Only the queList field is passed on, as its raw JSON text. fastjson's
                    // getString yields null when the key is absent, so a 200 response without
                    // queList succeeds with null.
                    String queList = jsonObject.getString("queList");
                    result.succeedResponse(queList);
                }else if(jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))){
                    // A 404 with bizCode "0" gives an empty string, which callers can tell apart
                    // from the null a 200 response without queList would produce.
                    result.succeedResponse("");
                }else{
                    // Every other status and bizCode combination fails with the ErrorTools message
                    // for that bizCode, as in the other methods.
                    result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                }
            }
        });
    }
}
