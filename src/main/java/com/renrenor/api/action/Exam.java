/*
 * Fetches exam results for a student from the statistics service as an asynchronous GET, whose
 * outcome reaches the caller only through the ResResult callback. Both methods build a query map
 * from their arguments plus the access token, tag the request with the caller's class name, and
 * handle the reply the same way. A 401 error triggers context.restart instead of a result
 * callback. A 200 reply with business code "0" is parsed into the matching DTO, a 404 is reported
 * as success with null, and everything else becomes a failure message.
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
import com.renrenor.api.model.KsStuExamScoreDto;
import com.renrenor.api.model.KsStuExamScoreListDto;
import com.renrenor.api.restartinterface.IRestart;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * The IRestart given to the constructor serves both as the source of the request tag and as the
 * handler called when the server rejects a request with 401.
 */
public class Exam extends BaseApi {
    public Exam(IRestart context) {
        super(context);
    }

    /**
     * 考试 xqb获取学生每次考试成绩
     *
     * @param stuUuid         人员
     * @param schUuid         学校
     * @param uniformExamUuid 统考
     * @param result
     */
    public void getStuScoreDetails(String stuUuid, String schUuid, String uniformExamUuid, ResResult<KsStuExamScoreDto> result) {
        String url = GlobalVar.TJ_URL + "/exam/xqb/getStuScoreDetails";

        HashMap<String, String> maps = new HashMap<>();
        maps.put("stuUuid", stuUuid);
        maps.put("schUuid", schUuid);
        // The exam identifier is optional. When it is empty it is left out of the query entirely
        // rather than sent as a blank value.
        if (!TextUtils.isEmpty(uniformExamUuid)) {
            maps.put("uniformExamUuid", uniformExamUuid);
        }
        // While SSO_TOKEN is null or empty the access_token parameter is omitted rather than sent
        // blank.
        if (!TextUtils.isEmpty(SSO_TOKEN)) {
            maps.put("access_token", SSO_TOKEN);
        }

        // The tag is the caller's simple class name, so all requests made from one caller class
        // share a tag in OkHttpUtils.
        OkHttpUtils
                .get().url(url)
                .tag(context.getClass().getSimpleName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    // On a 401 the error message is parsed as JSON to read bizCode. Session-key
                    // expiry (CD40003) calls restart(1), any other 401 calls restart(0), and
                    // result is not called in either case. Other errors pass the raw exception
                    // message to result.fail.
                    @Override
                    public void onError(Call call, Exception e, int id, int code) {
                        String errorMsg = e.getMessage();
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()) {
                            JSONObject jObMsg = JSON.parseObject(errorMsg);
                            String bizCode = jObMsg.getString("bizCode");
                            if (MessConstants.CD40003.equals(bizCode)) {
                                context.restart(1);
                            } else {
                                context.restart(0);
                            }
                        } else {
                            result.fail(errorMsg);
                        }
                    }


                    @Override
                    public void onResponse(final String response, int id) {


                        // statusCode and bizCode are read from the reply body rather than the
                        // transport, so a reply that arrived normally can still end in failure
                        // here.
                        final JSONObject jOb = JSON.parseObject(response);
                        int statusCode = jOb.getInteger("statusCode");
                        if (statusCode == ResCode.OK.getStatusCode()) {
                            String bizCode = jOb.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)) {
                                // The whole reply is parsed a second time into the DTO type, so
                                // the DTO's fields are mapped from the top level of the response.
                                KsStuExamScoreDto mData = JSON.parseObject(response, KsStuExamScoreDto.class);
                                result.succeed(mData);
                            } else {
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else if (statusCode == ResCode.NOT_FOUND.getStatusCode()) {
                            result.succeed(null);
                        } else {
                            // Any other status code is passed to ResCode.errInfo for its message
                            // text.
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }
                });


    }

    /**
     * 考试 xqb历史考试列表
     *
     * @param stuUuid 人员
     * @param schUuid 学校
     * @param result
     */

    public void getHistoricalExamList(String stuUuid, String schUuid, ResResult<KsStuExamScoreListDto> result) {
        // Follows the same flow as getStuScoreDetails but has no optional parameters: both
        // identifiers are put into the query as given, with no emptiness check.
        String url = GlobalVar.TJ_URL + "/exam/xqb/getHistoricalExamList";

        HashMap<String, String> maps = new HashMap<>();

        maps.put("stuUuid", stuUuid);
        maps.put("schUuid", schUuid);
        if (!TextUtils.isEmpty(SSO_TOKEN)) {
            maps.put("access_token", SSO_TOKEN);
        }

        OkHttpUtils
                .get().url(url)
                .tag(context.getClass().getSimpleName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, int code) {
                        String errorMsg = e.getMessage();
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()) {
                            JSONObject jObMsg = JSON.parseObject(errorMsg);
                            String bizCode = jObMsg.getString("bizCode");
                            if (MessConstants.CD40003.equals(bizCode)) {
                                context.restart(1);
                            } else {
                                context.restart(0);
                            }
                        } else {
                            result.fail(errorMsg);
                        }
                    }


                    @Override
                    public void onResponse(final String response, int id) {


                        final JSONObject jOb = JSON.parseObject(response);
                        int statusCode = jOb.getInteger("statusCode");
                        if (statusCode == ResCode.OK.getStatusCode()) {
                            String bizCode = jOb.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)) {
                                KsStuExamScoreListDto mData = JSON.parseObject(response, KsStuExamScoreListDto.class);
                                result.succeed(mData);
                            } else {
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else if (statusCode == ResCode.NOT_FOUND.getStatusCode()) {
                            // As in getStuScoreDetails, a 404 yields succeed(null), so the caller
                            // gets null rather than a KsStuExamScoreListDto.
                            result.succeed(null);
                        } else {
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }
                });


    }


}
