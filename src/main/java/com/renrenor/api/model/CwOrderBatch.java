/*
 * Order batch bean with one amount field in yuan.
 */
package com.renrenor.api.model;

/**
 * 支付订单：cw_order_batch
 */
public class CwOrderBatch {
    /** 订单金额（元） */
    private Double orderAmount;

    /**
     * Boxed Double, so it is null until set.
     */
    public Double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }
}
