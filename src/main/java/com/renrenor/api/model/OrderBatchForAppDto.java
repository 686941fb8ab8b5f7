/*
 * Extends OrderBatchDto with the list of OrderDto lines in the batch.
 */
package com.renrenor.api.model;

import java.util.List;

/**
 * App的一个支付订单和它的订单明细
 */
public class OrderBatchForAppDto extends OrderBatchDto {
    private List<OrderDto> orderList;

    public List<OrderDto> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderDto> orderList) {
        this.orderList = orderList;
    }
}
