/*
 * Request body holding one order batch uuid.
 */
package com.renrenor.api.model;

/**
 * 关闭未支付订单的请求
 */
public class CloseOrderVo {
    private String batchUuid;

    public String getBatchUuid() {
        return batchUuid;
    }

    public void setBatchUuid(String batchUuid) {
        this.batchUuid = batchUuid;
    }
}
