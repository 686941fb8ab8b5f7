/*
 * Fetches a student's exam results from the main server: subject scores of the latest exam,
 * per-subject score details, and the wrong questions of one paper. Each method builds a parameter
 * map that includes the access token, sends a GET tagged with the caller's class name, and reports
 * through a ResponseResult. All three callbacks make the same decision. Transport errors and
 * unparsable bodies fail. statusCode 200 with bizCode "0" succeeds with the whole body mapped onto
 * the target class, and statusCode 404 with bizCode "0" succeeds with an empty object. Anything
 * else fails with the ErrorTools message for the bizCode.
 */
package com.jn.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jn.modle.KsStuExamErrQueVo;
import com.jn.modle.KsStuExamPaperScoreVo;
import com.jn.modle.KsStuExamTotalSocreVo;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**
 * 考试相关
 */
public class ExamApi extends BaseApi {


    public ExamApi(Object context) {
        super(context);
    }

    /**
     * 获取学生最新考试中的科目成绩列表
     * @param schoolUuid 学校uuid
     * @param examGrade 学生年级
     * @param stuUuid 学生uuid
     */
    public void getStuExamScoreExList(String schoolUuid, int examGrade, String stuUuid, final ResponseResult<KsStuExamTotalSocreVo> responseResult) {
        String url = ConfigAPI.SERVER_URL + "/exam/stuTotalScore/getStuExamScoreExList";
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("schoolUuid",schoolUuid);
        // The int grade is sent as its decimal text, for example 3 becomes "3".
        maps.put("examGrade",""+examGrade);
        maps.put("stuUuid",stuUuid);
        // Here the token goes in with the other request parameters instead of being concatenated
        // into the URL as in the account charge.
        maps.put("access_token", TOKEN);

        OkHttpUtils
                .get()
                .url(url)
                .tag(context.getClass().getName())//将请求和页面关联起来
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Network and HTTP-level failures arrive here. Only the exception message
                        // reaches the caller, and that message can be null.
                        responseResult.failResponse(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            // If parse throws, the return below stops the status checks from
                            // running with a null jsonObject.
                            jsonObject = parse(response);
                        } catch (Exception e) {
                            responseResult.failResponse(e.getMessage());
                            return;
                        }
                        // The object is built up front but only handed out in the 404 branch.
                        KsStuExamTotalSocreVo item = new KsStuExamTotalSocreVo();
                        if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))) {
                            // The full response text is parsed a second time, so the class's
                            // fields must match the top-level keys of the body, not a nested
                            // object.
                            KsStuExamTotalSocreVo item2 =  JSON.parseObject(response,KsStuExamTotalSocreVo.class);
                            responseResult.succeedResponse(item2);
                        } else if (jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))) {
                            // A 404 with bizCode "0" counts as success here. The caller receives a
                            // default-constructed object instead of a failure, unlike the account
                            // charge, which reports 404 as an error.
                            responseResult.succeedResponse(item);
                            //其他错误
                        } else {
                            // For example, statusCode 200 with bizCode "40007" reaches this line
                            // and fails with the object-not-found message. A missing statusCode
                            // reads as 0 and also lands here.
                            responseResult.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });



    }

    /**
     * 获取学生最新考试中的各科成绩详情
     * @param schoolUuid 学校uuid
     * @param examGrade 学生年级
     * @param stuUuid 学生Uuid
     */
    public void getLatestStuExamScoreDetail(String schoolUuid,int examGrade,String stuUuid,final ResponseResult<KsStuExamPaperScoreVo> result){
        String url = ConfigAPI.SERVER_URL+"/exam/stuTotalScore/getLatestStuExamScoreDetail";
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("schoolUuid",schoolUuid);
        maps.put("examGrade",""+examGrade);
        maps.put("stuUuid",stuUuid);
        maps.put("access_token",TOKEN);
        OkHttpUtils
                .get()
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
                        } catch (Exception e) {
                            result.failResponse(e.getMessage());
                            return;
                        }
                        KsStuExamPaperScoreVo item = new KsStuExamPaperScoreVo();
                        if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))) {
                            // As above, the whole body is mapped onto the target class, so its
                            // fields must mirror the top-level keys.
                            KsStuExamPaperScoreVo item2 = JSON.parseObject(response,KsStuExamPaperScoreVo.class);
                            result.succeedResponse(item2);
                        } else if (jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))) {
                            // This uses the same 404 rule as the subject-score list, so callers
                            // must handle a KsStuExamPaperScoreVo whose fields were never set.
                            result.succeedResponse(item);
                        } else {
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }

                });

    }

    /**
     * 学生成绩中的学科错误习题列表
     * @param uniformExamUuid 学生年级统考uuid
     * @param stuUuid 学生uuid
     * @param paperUuid 试卷uuid
     */
    public void getStuExamKemuErrorQue(String uniformExamUuid,String stuUuid,String paperUuid,final ResponseResult<KsStuExamErrQueVo>responseResult){
        String url=ConfigAPI.SERVER_URL+"/exam/stuTotalScore/getStuExamKemuErrorQue";
        HashMap<String, String> maps = new HashMap<String, String>();
        // Unlike the score queries, this request is keyed by the uniform exam id, the paper id and
        // the student, with no school or grade.
        maps.put("uniformExamUuid",uniformExamUuid);
        maps.put("stuUuid",stuUuid);
        maps.put("paperUuid",paperUuid);
        maps.put("access_token", TOKEN);
        OkHttpUtils
                .get()
                .url(url)
                .tag(context.getClass().getName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        responseResult.failResponse(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = parse(response);
                        } catch (Exception e) {
                            responseResult.failResponse(e.getMessage());
                            return;
                        }
                        KsStuExamErrQueVo item = new KsStuExamErrQueVo();
                        if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))) {
                            // The whole response is mapped onto KsStuExamErrQueVo, so its fields
                            // follow the body's top-level keys.
                            KsStuExamErrQueVo item2 = JSON.parseObject(response, KsStuExamErrQueVo.class);
                            responseResult.succeedResponse(item2);
                        } else if (jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))) {
                            // A 404 with bizCode "0" yields an empty KsStuExamErrQueVo as a
                            // success, so an empty wrong-question result cannot be told apart from
                            // a missing one.
                            responseResult.succeedResponse(item);
                            //其他错误
                        } else {
                            responseResult.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }

                });
    }

}
