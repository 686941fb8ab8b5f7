/*
 * Logs a user in and queries homework quality statistics for a student. getAccessToken POSTs the
 * login as JSON to the SSO service and stores the returned token in SSO_TOKEN. Every other method
 * adds that token as access_token to its GET query, and sends none while it is empty. The query
 * methods share one reply protocol: a 401 error hands control to context.restart, a 200 reply with
 * business code "0" is parsed into the method's view object, a nonzero code is looked up in
 * MessConstants, and other status codes become ResCode text. They differ only in how they treat a
 * 404.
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
import com.renrenor.api.model.HwKemuQualityDetailVo;
import com.renrenor.api.model.HwKemuQualityListVo;
import com.renrenor.api.model.HwQualityDetailListVo;
import com.renrenor.api.model.HwQualityDetailPaginVo;
import com.renrenor.api.model.LoginCondition;
import com.renrenor.api.model.UserDto;
import com.renrenor.api.restartinterface.IRestart;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 作业
 */

public class HomeWork extends BaseApi {


    /**
     * The IRestart given here supplies the request tag and receives restart calls when a query is
     * rejected with 401.
     */
    public HomeWork(IRestart context) {
        super(context);
    }

    /**
     * 根据登录名和密码获取accessToken
     *
     * @param loginId
     * @param password
     * @param result
     */
    public void getAccessToken(String loginId, String password, ResResult<UserDto> result) {
        // The old token is cleared before the request is sent. A failed login therefore leaves
        // SSO_TOKEN empty instead of holding the previous token, and queries issued in the
        // meantime go out without it.
        SSO_TOKEN = "";//置空

        String url = GlobalVar.SSO_URL + "/sso/security/getAccessToken";
        LoginCondition loginCondition = new LoginCondition();
        loginCondition.setLoginId(loginId);
        loginCondition.setPassword(password);
        // The role is always fixed to ROLE_TYPE_002; only the login id and password come from the
        // caller.
        loginCondition.setRoleTypeUuid(GlobalVar.ROLE_TYPE_002);
        String content = JSON.toJSONString(loginCondition);

        // Unlike the query methods, this is a POST with a JSON body, and no access token is sent
        // with it.
        OkHttpUtils
                .postString()
                .url(url)
                .tag(context.getClass().getSimpleName())
                .content(content)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    // Every error, including a 401, goes to result.fail. Login never calls
                    // context.restart.
                    @Override
                    public void onError(Call call, Exception e, int id, int code) {
                        String errorMsg = e.getMessage();
                        result.fail(errorMsg);
                    }


                    @Override
                    public void onResponse(final String response, int id) {
                        // The body is parsed once into a JSONObject just to read statusCode and
                        // bizCode, before any typed parsing.
                        final JSONObject jOb = JSON.parseObject(response);
                        int statusCode = jOb.getInteger("statusCode");
                        if (statusCode == ResCode.OK.getStatusCode()) {
                            String bizCode = jOb.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)) {
                                UserDto userDto = JSON.parseObject(response, UserDto.class);
                                // The token is stored before the caller is notified, so queries
                                // started from inside succeed already carry it. The reply is then
                                // parsed again, which gives the caller a separate UserDto from the
                                // one the token was read from.
                                SSO_TOKEN = userDto.getAccessToken();
                                result.succeed(JSON.parseObject(response, UserDto.class));
                            } else {
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else {
                            // For login, a 404 is reported with a fixed wrong-username-or-password
                            // message instead of ResCode text.
                            if (statusCode == ResCode.NOT_FOUND.getStatusCode()) {
                                result.fail("用户名或密码错误!");
                            } else {
                                result.fail(ResCode.errInfo(statusCode));
                            }

                        }
                    }
                });
    }


    /**
     * 根据短科名称、人员标识、学年学期UUID，查询人员最新考试一次的各学科素养水平等级
     *
     * @param schYearTermUuid 学年学期
     * @param classUuid       班级
     * @param stuUuid         人员
     * @param result
     */
    public void getLatestHwKemuQualityLvl(String schYearTermUuid, String classUuid, String stuUuid, ResResult<HwKemuQualityListVo> result) {
        // Requests the latest per-subject quality levels for one student in a term and class. All
        // three identifiers are sent as given, with no emptiness check.
        String url = GlobalVar.TJ_URL + "/statistics/xqb/getLatestHwKemuQualityLvl";

        HashMap<String, String> maps = new HashMap<>();

        maps.put("schYearTermUuid", schYearTermUuid);
        maps.put("classUuid", classUuid);
        maps.put("stuUuid", stuUuid);
        if (!TextUtils.isEmpty(SSO_TOKEN)) {
            maps.put("access_token", SSO_TOKEN);
        }

        OkHttpUtils
                .get().url(url)
                .tag(context.getClass().getSimpleName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    // A 401 whose bizCode is CD40003 (session key expired) restarts with mode 1,
                    // and any other 401 restarts with mode 0. The result callback is then never
                    // called. Other errors pass the exception message to result.fail.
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
                        // statusCode comes from the reply body, so the branches below act on the
                        // server's own status field, not on the HTTP status.
                        int statusCode = jOb.getInteger("statusCode");
                        if (statusCode == ResCode.OK.getStatusCode()) {
                            String bizCode = jOb.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)) {
                                HwKemuQualityListVo mData = JSON.parseObject(response, HwKemuQualityListVo.class);
                                result.succeed(mData);
                            } else {
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else {
                            // There is no separate 404 branch here, so a 404 lands here and
                            // becomes a failure, whereas Exam returns succeed(null) for it.
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }
                });
    }


    /**
     * 根据短科名称、人员标识，学校，查询班级排名，年级排名
     *
     * @param schYearTermUuid 学年学期
     * @param kemuShort       科目
     * @param stuUuid         人员
     * @param schUuid         学校
     * @param result
     */
    public void getHwDetail(String schYearTermUuid, String kemuShort, String stuUuid, String schUuid, ResResult<HwKemuQualityDetailVo> result) {
        // Requests class and grade ranking for one subject. Unlike getLatestHwKemuQualityLvl, it
        // sends the school instead of the class.
        String url = GlobalVar.TJ_URL + "/statistics/xqb/getHwDetail";


        HashMap<String, String> maps = new HashMap<>();

        maps.put("schYearTermUuid", schYearTermUuid);
        maps.put("kemuShort", kemuShort);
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
                    // Same 401 handling as the other queries: restart(1) for CD40003, restart(0)
                    // otherwise, and no result callback.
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
                                HwKemuQualityDetailVo mData = JSON.parseObject(response, HwKemuQualityDetailVo.class);
                                result.succeed(mData);
                            } else {
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else {
                            // As in getLatestHwKemuQualityLvl, a 404 ends here as a failure rather
                            // than as an empty success.
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }
                });


    }


    /**
     * 根据短科名称、人员标识、日期查询掌握程度列表数据
     *
     * @param schUuid         学校
     * @param schYearTermUuid 学年学期
     * @param kemuShort       课程
     * @param stuUuid         人员
     * @param scanTime        日期
     * @param tngCaseUuid     练案uuid
     * @param result
     */
    public void getHwQualityLvlListByDate(String schUuid, String schYearTermUuid, String kemuShort, String stuUuid, String scanTime, String tngCaseUuid, ResResult<HwQualityDetailListVo> result) {
        // Requests the quality-level list for one scan date. scanTime is always sent, while
        // tngCaseUuid is added only when it is non-empty.
        String url = GlobalVar.TJ_URL + "/statistics/xqb/getHwQualityLvlListByDate";

        HashMap<String, String> maps = new HashMap<>();

        maps.put("schUuid", schUuid);
        maps.put("schYearTermUuid", schYearTermUuid);
        maps.put("kemuShort", kemuShort);
        maps.put("stuUuid", stuUuid);
        maps.put("scanTime", scanTime);
        if (!TextUtils.isEmpty(tngCaseUuid)) {
            maps.put("tngCaseUuid", tngCaseUuid);
        }

        if (!TextUtils.isEmpty(SSO_TOKEN)) {
            maps.put("access_token", SSO_TOKEN);
        }

        // Uses the same GET flow as the other queries, tagged with the caller's class name.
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
                                HwQualityDetailListVo mData = JSON.parseObject(response, HwQualityDetailListVo.class);
                                result.succeed(mData);
                            } else {
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else {
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }
                });


    }

    /**
     * 根据短科名称、人员标识查找最新一次以上考试列表
     *
     * @param kemuShort       学科
     * @param schYearTermUuid 学年学期
     * @param stuUuid         人员
     * @param tngType         练案类型
     * @param disStartIndex   起始位置
     * @param disDataLength   条数
     * @param result
     */
    public void getHwQualityLvlListBykemu(String schYearTermUuid, String kemuShort, String stuUuid, String tngType, String disStartIndex, String disDataLength, ResResult<HwQualityDetailPaginVo> result) {

        // Requests a paged list for one subject. disStartIndex and disDataLength are passed
        // through as strings without checks. Following the parameter docs (start position and
        // count), "0" and "10" ask for ten entries starting from the first position.
        String url = GlobalVar.TJ_URL + "/statistics/xqb/getHwQualityLvlListBykemu";

        HashMap<String, String> maps = new HashMap<>();

        maps.put("schYearTermUuid", schYearTermUuid);
        maps.put("kemuShort", kemuShort);
        maps.put("stuUuid", stuUuid);

        maps.put("disStartIndex", disStartIndex);
        maps.put("disDataLength", disDataLength);
        // tngType is optional and is omitted when empty rather than sent blank.
        if (!TextUtils.isEmpty(tngType)) {
            maps.put("tngType", tngType);
        }
        if (!TextUtils.isEmpty(SSO_TOKEN)) {
            maps.put("access_token", SSO_TOKEN);
        }
        OkHttpUtils
                .get().url(url)
                .tag(context.getClass().getSimpleName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    // The 401 handling matches the other queries, so a 401 never reaches result.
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
                                HwQualityDetailPaginVo mData = JSON.parseObject(response, HwQualityDetailPaginVo.class);
                                result.succeed(mData);
                            } else {
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else if (statusCode == ResCode.NOT_FOUND.getStatusCode()) {

                            // Only this method treats a 404 as success with a parsed body. The 404
                            // reply is still mapped onto HwQualityDetailPaginVo, so the caller
                            // receives an object, not null, whose fields are whatever the 404 body
                            // holds.
                            HwQualityDetailPaginVo mData = JSON.parseObject(response, HwQualityDetailPaginVo.class);
                            result.succeed(mData);


                        } else {
                            // Every other status becomes a failure carrying ResCode.errInfo text.
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }
                });


    }


}
