/*
 * Charges a student's account at a school by posting a JSON order to the SSO server and reporting
 * the outcome through a ResponseResult callback. The amount and both ids go into an AccountDto
 * serialised with fastjson, and the access token travels in the query string. The parsed reply's
 * statusCode and bizCode then choose between success with the order number, a user-not-found
 * failure, or a message looked up in ErrorTools.
 */
package com.jn.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jn.modle.AccountDto;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;

/**
 * 账户接口
 */
public class AccountApi extends BaseApi {

    public AccountApi(Object context) {
        super(context);
    }
    /**
     * xqb充值接口
     *
     * @param stuUuid      学生Uuid
     * @param schUuid      学校Uuid
     * @param chargeFee    充值的金额
     * @param responseResult 回调，成功时返回订单号
     */
    public void xqbChargeOneAccount(String stuUuid, String schUuid,BigDecimal chargeFee, final ResponseResult<String> responseResult) {
        String url = ConfigAPI.SERVER_SSO_URL + "/cw/orderAccount/xqbChargeOneAccount?access_token=" + TOKEN;
        AccountDto chargeDto= new AccountDto();
        chargeDto.setChargeFee(chargeFee);
        chargeDto.setSchUuid(schUuid);
        chargeDto.setStuUuid(stuUuid);
        String content = JSON.toJSONString(chargeDto);
        OkHttpUtils
                .postString()
                .url(url)
                .tag(context.getClass().getName())
                .content(content)
                .mediaType(MediaType.parse("application/json"))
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
                            // If parse throws, its message goes to failResponse, and the return
                            // keeps the status checks below from running on a null object.
                            jsonObject = parse(response);
                        } catch (Exception e) {
                            responseResult.failResponse(e.getMessage());
                            return;
                        }
                        // Both conditions must hold. For example, statusCode 200 with bizCode
                        // "50025" falls to the last branch and yields the insufficient-balance
                        // text.
                        if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))) {
                            String orderNum=jsonObject.getString("str");
                            responseResult.succeedResponse(orderNum);
                        } else if (jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))) {
                            responseResult.failResponse("用户不存在");
                            //其他错误
                        } else {
                            // A missing statusCode reads as 0 through getIntValue, so such replies
                            // also land here.
                            responseResult.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });
    }
}
