/*
 * Wraps the product, order and authority endpoints at ConfigAPI.SERVER_SSO_URL as asynchronous
 * calls that report back through a ResponseResult. Each method builds a URL and sends either query
 * parameters (GET) or a JSON body (POST) through OkHttpUtils. In the callback it parses the reply
 * with the inherited parse and decides the outcome from statusCode and bizCode. A reply with
 * statusCode 200 and bizCode "0" is a success, 404 with bizCode "0" usually means an empty result,
 * and anything else becomes a failure carrying the message ErrorTools gives for bizCode. The
 * access token comes from the inherited TOKEN field.
 */
package com.jn.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jn.modle.AuthorityVo;
import com.jn.modle.CreateOrder;
import com.jn.modle.CwProductVo;
import com.jn.modle.DeleteOrder;
import com.jn.modle.StuComsumpPagingVo;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own beyond what BaseApi provides (context, TOKEN, parse), so several
 * requests from one instance can be in flight at once, each finishing only through its own
 * callback.
 */
public class ProductApi extends BaseApi {

    /**
     * Passes the context to BaseApi; every method below uses only its class name, as the request
     * tag.
     */
    public ProductApi(Object context) {
        super(context);
    }

    /**
     * @param grade       年级
     * @param schYear     学年份
     */
    public void getProduct(int grade, String classUuid, int schYear, final ResponseResult<CwProductVo> result){
        // The token travels as the access_token query parameter alongside grade, classUuid and
        // schYear; int arguments become strings by concatenation, e.g. grade 3 is sent as "3" and
        // schYear 2019 as "2019".
        String url = ConfigAPI.SERVER_SSO_URL + "/cw/product/getXqbProduct";
        Map<String,String> maps = new HashMap<>();
        maps.put("access_token",TOKEN);
        maps.put("grade",""+grade);
        // productNo and chargeType are fixed values sent on every call; getStuPdtAuthority sends
        // the same productNo.
        maps.put("productNo","000");
        maps.put("chargeType","03");
        maps.put("classUuid",classUuid);
        maps.put("schYear",""+schYear);

        // Tagging with the caller's class name groups every request from one caller class under
        // one tag, which OkHttpUtils can use to cancel them together.
        OkHttpUtils.get()
                .url(url)
                .tag(context.getClass().getName())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Transport errors land here; e.getMessage() may be null, so failResponse
                        // can receive a null message.
                        result.failResponse(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        // jsonObject stays null only when parse throws, and that path returns
                        // early, so the status checks below never read a null object.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = parse(response);
                        }catch (Exception e){
                            result.failResponse(e.getMessage());
                            return;
                        }
                        // Empty placeholder handed to the caller only on the 404 branch, so the
                        // caller gets an object rather than null.
                        CwProductVo item = new CwProductVo();
                        // fastjson's getIntValue yields 0 when statusCode is absent, so a reply
                        // without it skips both checks and falls through to the error branch.
                        if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                            // The whole reply, envelope included, is mapped onto CwProductVo, so
                            // the product fields are read from the top level of the JSON, next to
                            // statusCode and bizCode.
                            CwProductVo item1 = JSON.parseObject(response, CwProductVo.class);
                            result.succeedResponse(item1);
                        }else if (jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))) {
                            result.succeedResponse(item);
                        }else{
                            // Any other combination, for example statusCode 200 with bizCode "1",
                            // or statusCode 500, is turned into a message by ErrorTools from
                            // bizCode alone; statusCode does not affect the text.
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });
    }



    /**
     *  获取用户已购买服务分页列表
     * @param stuUuid  学生id
     */
    public void getStuBuyPrductPagingList(String stuUuid,final ResponseResult<StuComsumpPagingVo> result){
        // Only the student id and token are sent; no page number or size is passed, so the page
        // returned is whatever the server gives for this request.
        String url = ConfigAPI.SERVER_SSO_URL + "/cw/stuConsump/getStuOrderList";
        Map<String,String> maps = new HashMap<>();
        maps.put("access_token",TOKEN);
        maps.put("stuUuid",stuUuid);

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
                        // On 404 with bizCode "0" the caller receives this empty
                        // StuComsumpPagingVo, so that reply is handed over as an empty object
                        // rather than as a failure.
                        StuComsumpPagingVo item = new StuComsumpPagingVo();
                        if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                            // Same mapping rule as getProduct: the full reply is parsed into
                            // StuComsumpPagingVo.
                            StuComsumpPagingVo item1 = JSON.parseObject(response, StuComsumpPagingVo.class);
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
     * 创建订单
     */
    public void saveXqbPdtOrder(CreateOrder createOrder,final ResponseResult<String> result){
        // For POST calls the token is appended to the URL because the body holds the order JSON;
        // it is concatenated without URL encoding, so it must contain no characters that need
        // escaping.
        String url = ConfigAPI.SERVER_SSO_URL + "/cw/pdtOrder/saveXqbPdtOrder?access_token="+TOKEN;
        // fastjson serialises createOrder through its getters, so which fields reach the server
        // depends on CreateOrder alone.
        String content = JSON.toJSONString(createOrder);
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
                            // On success the new order number is read from the "str" field of the
                            // reply; it is the kind of value getPayInfo and delXqbPdtOrder take as
                            // orderNumber.
                            final String orderNum = jsonObject.getString("str");
                            result.succeedResponse(orderNum);
                        } else if(jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))){
                            // 404 with bizCode "0" still counts as success but yields an empty
                            // order number, so callers must check for "" before using it.
                            result.succeedResponse("");
                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });

    }

    /**
     * 获取支付参数
     * @param orderNumber  订单编号
     */
    public void getPayInfo(String orderNumber,final ResponseResult<String> result){
        String url = ConfigAPI.SERVER_SSO_URL + "/cw/pdtOrder/getPayInfo";
        Map<String,String> maps = new HashMap<>();
        maps.put("access_token",TOKEN);
        // The order number is sent under the key orderNum.
        maps.put("orderNum",orderNumber);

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
                        // Both conditions must hold for success, e.g. statusCode 200 with bizCode
                        // "3" goes to the ErrorTools branch.
                        if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                            // The payment parameters arrive as one string in "str" and are passed
                            // on unparsed; reading them is left to the caller.
                            String payinfo = jsonObject.getString("str");
                            result.succeedResponse(payinfo);
                        }else if (jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))) {
                            // An empty string here stands for a 404 reply with bizCode "0", not
                            // for a failure.
                            result.succeedResponse("");

                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }

                    }
                });

    }

    /**
     * 删除订单
     * @param orderNumber  订单号
     */
    public void delXqbPdtOrder(String orderNumber,final ResponseResult<String> result){
        String url = ConfigAPI.SERVER_SSO_URL + "/cw/pdtOrder/delXqbPdtOrder?access_token="+TOKEN;
        // The order number is wrapped in a DeleteOrder, carried in its str property, so the JSON
        // body has the same shape the server returns order numbers in.
        DeleteOrder deleteOrder = new DeleteOrder();
        deleteOrder.setStr(orderNumber);
        String order = JSON.toJSONString(deleteOrder);
        OkHttpUtils.postString()
                .url(url)
                .tag(context.getClass().getName())
                .content(order)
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
                            // Success carries no data; the empty string only signals completion.
                            result.succeedResponse("");
                        } else if(jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))){
                            // Unlike the lookup methods, a 404 with bizCode "0" is a failure here,
                            // reported with a fixed message instead of an ErrorTools lookup.
                            result.failResponse("订单创建失败");
                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });

    }

    /**
     * 获取学生权限
     * @param stuUuid  学生uuid
     * @param schYear  学年份
     */
    public void getStuPdtAuthority(String stuUuid,String classUuid,int schYear,final ResponseResult<AuthorityVo> result){
        String url = ConfigAPI.SERVER_SSO_URL + "/cw/stuConsump/getStuPdtAuthority";
        Map<String,String> maps = new HashMap<>();
        maps.put("access_token",TOKEN);
        maps.put("stuUuid",stuUuid);
        maps.put("classUuid",classUuid);
        maps.put("schYear",""+schYear);
        // productNo is the same fixed value getProduct sends; unlike getProduct, no grade or
        // chargeType is passed.
        maps.put("productNo","000");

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

                        // Empty AuthorityVo for the 404 case; its fields keep their defaults, so
                        // callers cannot tell it from a parsed reply by a null check alone.
                        AuthorityVo item = new AuthorityVo();
                        if (jsonObject.getIntValue("statusCode") == 200 && "0".equals(jsonObject.getString("bizCode"))){
                            // Parsed from the full reply like the other value objects.
                            AuthorityVo item1 = JSON.parseObject(response, AuthorityVo.class);
                            result.succeedResponse(item1);
                        }else if (jsonObject.getIntValue("statusCode") == 404 && "0".equals(jsonObject.getString("bizCode"))) {
                            result.succeedResponse(item);
                        }else{
                            result.failResponse(ErrorTools.getInstance().getErrorMessage(jsonObject.getString("bizCode")));
                        }
                    }
                });
    }


}
