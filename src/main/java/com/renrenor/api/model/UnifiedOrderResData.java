/*
 * Holds the WeChat prepay id that WXPayEntryActivity passes to PayService.pay.
 */
package com.renrenor.api.model;

/**
 * 微信统一下单的结果：交给微信支付的预支付单
 */
public class UnifiedOrderResData {
    private String prepay_id;

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }
}
