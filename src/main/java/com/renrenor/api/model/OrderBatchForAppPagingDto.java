/*
 * Wraps a student's order batches, each an OrderBatchForAppDto with its lines.
 */
package com.renrenor.api.model;

import java.util.List;

/**
 * 学生的支付订单列表
 */
public class OrderBatchForAppPagingDto {
    private List<OrderBatchForAppDto> orderBatchDtoList;

    /**
     * Null until set.
     */
    public List<OrderBatchForAppDto> getOrderBatchDtoList() {
        return orderBatchDtoList;
    }

    public void setOrderBatchDtoList(List<OrderBatchForAppDto> orderBatchDtoList) {
        this.orderBatchDtoList = orderBatchDtoList;
    }
}
