/*
 * Wraps the SSO server's order and payment endpoints as asynchronous calls that report back only
 * through a ResResult callback. Each public method builds a URL from GlobalVar.SSO_URL and sends
 * it through OkHttpUtils, either as a GET with query parameters or as a POST with a JSON body, and
 * returns at once. Every response goes through the same decoding path: the statusCode in the body
 * is checked first, then bizCode (return_code for unifiedOrder), and only when both mean success
 * is the whole body parsed into the model class. On an HTTP 401 the ResResult is not called; the
 * shared IRestart context is told to restart instead.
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
import com.renrenor.api.model.CloseOrderVo;
import com.renrenor.api.model.OrderBatchForAppPagingDto;
import com.renrenor.api.model.OrderProductVo;
import com.renrenor.api.model.PerpayOrderResponseVo;
import com.renrenor.api.model.PerpayOrderVo;
import com.renrenor.api.model.ResultVo;
import com.renrenor.api.model.UnifiedOrderResData;
import com.renrenor.api.restartinterface.IRestart;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Uses the context and SSO_TOKEN inherited from BaseApi; the token is read each time a request is
 * built, not captured when the object is constructed.
 */
public class Product extends BaseApi{

    /**
     * The IRestart handed to BaseApi serves as the request tag source and as the receiver of
     * restart calls when the server answers 401.
     */
    public Product(IRestart context){
        super(context);
    }

    /**
     * Looks up product data for a grade with a GET request; the grade value is sent exactly as the
     * caller passes it.
     */
    public void getProductByGrade(String grade, final ResResult<OrderProductVo> result){
        String url = GlobalVar.SSO_URL + "/sso/cw/orders/getProductByGrade";

        HashMap<String,String> maps = new HashMap<String,String>();
        maps.put("grade", grade);
        // TextUtils.isEmpty is true for both null and "", so without a token the access_token
        // parameter is left out rather than sent empty.
        if (!TextUtils.isEmpty(SSO_TOKEN)) {
            maps.put("access_token", SSO_TOKEN);
        }
        // The tag is the calling context's simple class name, so every request started from the
        // same caller class carries the same tag.
        OkHttpUtils.get()
                .url(url)
                .tag(context.getClass().getSimpleName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,
                                        int id, int code) {
                        String errorMsg = e.getMessage();
                        // For a 401 the exception message must hold a JSON body with bizCode;
                        // CD40003 selects restart(1), and any other bizCode, including a missing
                        // one (null), selects restart(0).
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()) {
                            JSONObject jOb = JSON.parseObject(errorMsg);
                            String bizCode = jOb.getString("bizCode");
                            if(MessConstants.CD40003.equals(bizCode)) {
                                context.restart(1);
                            } else {
                                context.restart(0);
                            }
                        } else {
                            // Any other transport or HTTP error passes the raw exception message
                            // to the caller without mapping.
                            result.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jOb = JSON.parseObject(response);
                        // This is the server's status inside the body, separate from the HTTP code
                        // seen in onError; it is unboxed to int, so the field has to be present.
                        int statusCode = jOb.getInteger("statusCode");
                        if (statusCode==ResCode.OK.getStatusCode()) {
                            String bizCode = jOb.getString("bizCode");
                            // Success needs both an OK statusCode and bizCode CD00000; the model
                            // is then parsed from the full response text, so OrderProductVo's
                            // properties map onto the top-level JSON keys.
                            if (MessConstants.CD00000.equals(bizCode)){
                                result.succeed(JSON.parseObject(response, OrderProductVo.class));
                            } else {
                                // A business error code is turned into display text through the
                                // MessConstants singleton.
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else {
                            // A non-OK statusCode is turned into text by ResCode.errInfo.
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }

                });
    }

    /**
     * Same request and decoding flow as getProductByGrade, but it sends classId to a different
     * endpoint; the callback bodies are separate copies, so any change to the decoding rules has
     * to be repeated in every method.
     */
    public void getProductByClassId(String classId, final ResResult<OrderProductVo> result){
        String url = GlobalVar.SSO_URL + "/sso/cw/orders/getProductByClassId";

        HashMap<String,String> maps = new HashMap<String,String>();
        maps.put("classId", classId);
        if (!TextUtils.isEmpty(SSO_TOKEN)) {
            maps.put("access_token", SSO_TOKEN);
        }
        OkHttpUtils.get()
                .url(url)
                .tag(context.getClass().getSimpleName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,
                                        int id, int code) {
                        String errorMsg = e.getMessage();
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()) {
                            JSONObject jOb = JSON.parseObject(errorMsg);
                            String bizCode = jOb.getString("bizCode");
                            if(MessConstants.CD40003.equals(bizCode)) {
                                context.restart(1);
                            } else {
                                context.restart(0);
                            }
                        } else {
                            result.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jOb = JSON.parseObject(response);
                        int statusCode = jOb.getInteger("statusCode");
                        if (statusCode==ResCode.OK.getStatusCode()) {
                            String bizCode = jOb.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)){
                                result.succeed(JSON.parseObject(response, OrderProductVo.class));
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
     * Fetches the orders for one student in one school; both ids go out as query parameters, along
     * with access_token when there is one.
     */
    public void getOrderListByStudentId(String schUuid, String stuUuid, final ResResult<OrderBatchForAppPagingDto> result){
        String url = GlobalVar.SSO_URL + "/sso/cw/orders/getOrderListByStudentId";

        HashMap<String,String> maps = new HashMap<String,String>();
        maps.put("schUuid", schUuid);
        maps.put("stuUuid", stuUuid);
        if (!TextUtils.isEmpty(SSO_TOKEN)) {
            maps.put("access_token", SSO_TOKEN);
        }
        OkHttpUtils.get()
                .url(url)
                .tag(context.getClass().getSimpleName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,
                                        int id, int code) {
                        String errorMsg = e.getMessage();
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()) {
                            JSONObject jOb = JSON.parseObject(errorMsg);
                            String bizCode = jOb.getString("bizCode");
                            if(MessConstants.CD40003.equals(bizCode)) {
                                context.restart(1);
                            } else {
                                context.restart(0);
                            }
                        } else {
                            result.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jOb = JSON.parseObject(response);
                        int statusCode = jOb.getInteger("statusCode");
                        if (statusCode==ResCode.OK.getStatusCode()) {
                            String bizCode = jOb.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)){
                                result.succeed(JSON.parseObject(response, OrderBatchForAppPagingDto.class));
                            } else {
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else if (statusCode == ResCode.NOT_FOUND.getStatusCode()){
                            result.succeed(JSON.parseObject(response, OrderBatchForAppPagingDto.class));
                        } else {
                            result.fail(ResCode.errInfo(statusCode));
                        }

                    }

                });
    }

    /**
     * App预下单
     */
    public void prepayOrderByApp(PerpayOrderVo vo, final ResResult<PerpayOrderResponseVo> result){
        // The PerpayOrderVo is serialized to JSON with fastjson and posted as the body with an
        // application/json media type; no access_token parameter is attached, unlike the GET
        // calls.
        String url = GlobalVar.SSO_URL + "/sso/cw/orders/prepayOrderByApp";

        String content = JSON.toJSONString(vo);
        OkHttpUtils.postString()
                .url(url)
                .tag(context.getClass().getSimpleName())
                .content(content)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,
                                        int id, int code) {
                        String errorMsg = e.getMessage();
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()) {
                            JSONObject jOb = JSON.parseObject(errorMsg);
                            String bizCode = jOb.getString("bizCode");
                            if(MessConstants.CD40003.equals(bizCode)) {
                                context.restart(1);
                            } else {
                                context.restart(0);
                            }
                        } else {
                            result.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jOb = JSON.parseObject(response);
                        int statusCode = jOb.getInteger("statusCode");
                        if (statusCode==ResCode.OK.getStatusCode()) {
                            String bizCode = jOb.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)){
                                result.succeed(JSON.parseObject(response, PerpayOrderResponseVo.class));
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
     * 关闭未支付订单
     */
    public void closeUnpayOrder(CloseOrderVo vo, final ResResult<Boolean> result){
        // Posts the CloseOrderVo as JSON; on success the ResResult receives only true, and every
        // other outcome arrives through fail.
        String url = GlobalVar.SSO_URL + "/sso/cw/orders/closeUnpayOrder";

        String content = JSON.toJSONString(vo);
        OkHttpUtils.postString()
                .url(url)
                .tag(context.getClass().getSimpleName())
                .content(content)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,
                                        int id, int code) {
                        String errorMsg = e.getMessage();
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()) {
                            JSONObject jOb = JSON.parseObject(errorMsg);
                            String bizCode = jOb.getString("bizCode");
                            if(MessConstants.CD40003.equals(bizCode)) {
                                context.restart(1);
                            } else {
                                context.restart(0);
                            }
                        } else {
                            result.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jOb = JSON.parseObject(response);
                        int statusCode = jOb.getInteger("statusCode");
                        if (statusCode==ResCode.OK.getStatusCode()) {
                            String bizCode = jOb.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)){
                                // The value true is not read from the body; success is decided
                                // only by statusCode and bizCode.
                                result.succeed(true);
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
     * 根据订单号和金额统一下单
     */
    public void unifiedOrder(String out_trade_no, String total_fee, final ResResult<UnifiedOrderResData> result){
        // out_trade_no and total_fee are passed as strings exactly as given; the amount is not
        // formatted or converted here.
        String url = GlobalVar.SSO_URL + "/sso/cw/orders/unifiedOrder";

        HashMap<String,String> maps = new HashMap<String,String>();
        maps.put("out_trade_no", out_trade_no);
        maps.put("total_fee", total_fee);
        if (!TextUtils.isEmpty(SSO_TOKEN)) {
            maps.put("access_token", SSO_TOKEN);
        }
        OkHttpUtils.get()
                .url(url)
                .tag(context.getClass().getSimpleName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,
                                        int id, int code) {
                        String errorMsg = e.getMessage();
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()) {
                            JSONObject jOb = JSON.parseObject(errorMsg);
                            String bizCode = jOb.getString("bizCode");
                            if(MessConstants.CD40003.equals(bizCode)) {
                                context.restart(1);
                            } else {
                                context.restart(0);
                            }
                        } else {
                            result.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jOb = JSON.parseObject(response);
                        int statusCode = jOb.getInteger("statusCode");
                        if (statusCode==ResCode.OK.getStatusCode()) {
                            // This endpoint is judged by return_code rather than bizCode: once the
                            // outer statusCode is OK, only the exact string SUCCESS counts as
                            // success.
                            String return_code = jOb.getString("return_code");
                            if ("SUCCESS".equals(return_code)){
                                result.succeed(JSON.parseObject(response, UnifiedOrderResData.class));
                            } else {
                                // The raw return_code is handed to fail without mapping to a
                                // message, so the caller may get a code string, or null if the
                                // field is absent.
                                result.fail(jOb.getString("return_code"));
                            }
                        } else {
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }

                });
    }

    /**
     * 获取支付宝支付信息
     */
    public void getPayInfoForAlipay(String orderNum, final ResResult<ResultVo> result){
        // Requests payment data for one order number; unlike the other GET calls, this one adds no
        // access_token.
        String url = GlobalVar.SSO_URL + "/sso/cw/orders/getPayInfoForAlipay";

        HashMap<String,String> maps = new HashMap<String,String>();
        maps.put("orderNum", orderNum);
        OkHttpUtils.get()
                .url(url)
                .tag(context.getClass().getSimpleName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,
                                        int id, int code) {
                        String errorMsg = e.getMessage();
                        if (code == ResCode.UNAUTHORIZED.getStatusCode()) {
                            JSONObject jOb = JSON.parseObject(errorMsg);
                            String bizCode = jOb.getString("bizCode");
                            if(MessConstants.CD40003.equals(bizCode)) {
                                context.restart(1);
                            } else {
                                context.restart(0);
                            }
                        } else {
                            result.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jOb = JSON.parseObject(response);
                        int statusCode = jOb.getInteger("statusCode");
                        if (statusCode==ResCode.OK.getStatusCode()) {
                            String bizCode = jOb.getString("bizCode");
                            if (MessConstants.CD00000.equals(bizCode)){
                                // ResultVo is parsed from the whole response, so the caller
                                // receives every top-level field the server sent alongside
                                // bizCode.
                                result.succeed(JSON.parseObject(response, ResultVo.class));
                            } else {
                                result.fail(MessConstants.getIns().getErrMess(bizCode));
                            }
                        } else {
                            result.fail(ResCode.errInfo(statusCode));
                        }
                    }

                });
    }
}
