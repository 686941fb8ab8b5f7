/*
 * Mutable bean that holds the fields of an order detail record, each behind a plain getter and
 * setter with no checks or conversion. Every field is a reference type, so any of them can be null
 * until it is set.
 */
package com.renrenor.api.model;

import java.sql.Timestamp;

public class CwOrderDetail {
    /**
     * java.sql.Timestamp keeps precision down to nanoseconds, finer than java.util.Date.
     */
    private Timestamp createTime;
    private String guuid;
    private String orderNum;
    private String orderBatchNum;
    private String stuUuid;
    private String productUuid;
    /**
     * Kept separate from createTime; the class does not relate the two times to each other.
     */
    private Timestamp buyTime;
    /**
     * Integer rather than int, so a missing count stays null, and unboxing it without a check
     * throws.
     */
    private Integer productNum;
    private String schUuid;
    private String classUuid;
    /**
     * The amount is a binary Double, so decimal values such as 0.1 are not stored exactly, and
     * sums of several amounts can drift by small fractions.
     */
    private Double orderAmount;

    public Timestamp getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public void setGuuid(String guuid){
        this.guuid = guuid;
    }

    public String getGuuid(){
        return this.guuid;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderBatchNum() {
        return orderBatchNum;
    }

    public void setOrderBatchNum(String orderBatchNum) {
        this.orderBatchNum = orderBatchNum;
    }

    public String getStuUuid() {
        return stuUuid;
    }

    public void setStuUuid(String stuUuid) {
        this.stuUuid = stuUuid;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public Timestamp getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(Timestamp buyTime) {
        this.buyTime = buyTime;
    }

    public Integer getProductNum() {
        return productNum;
    }

    public void setProductNum(Integer productNum) {
        this.productNum = productNum;
    }

    public String getSchUuid() {
        return schUuid;
    }

    public void setSchUuid(String schUuid) {
        this.schUuid = schUuid;
    }

    public String getClassUuid() {
        return classUuid;
    }

    public void setClassUuid(String classUuid) {
        this.classUuid = classUuid;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }
}
