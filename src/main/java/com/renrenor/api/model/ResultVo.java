/*
 * Holds the Alipay order string that WXPayEntryActivity passes to PayService.pay.
 */
package com.renrenor.api.model;

/**
 * 支付宝支付信息：交给支付宝的订单串
 */
public class ResultVo {
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
