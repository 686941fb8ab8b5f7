/*
 * Extends the cw_order_batch order record with display strings for state, source, dates, school
 * and buyer names, and the order amount. Every field but the amount is stored and returned as
 * given; the amount text is built from the inherited amount on each call.
 */
package com.renrenor.api.model;

/**
 * 支付订单DTO  ：cw_order_batch.
 *
 */
public class OrderBatchDto extends CwOrderBatch {
    /**  状态描述**/
    private String readableState;
    /**  来源描述**/
    private String readableSource;
    /**  创建日期**/
    private String createDate;
    /**  订单完成日期**/
    private String finishDate;
    /**  学校名称**/
    private String schoolName;
    /**  买家名称**/
    private String operatorName;
    /**  费用显示字符串 例如：12.00**/
    private String orderAmountStr;


    public String getReadableState() {
        return readableState;
    }

    public void setReadableState(String readableState) {
        this.readableState = readableState;
    }

    public String getReadableSource() {
        return readableSource;
    }

    public void setReadableSource(String readableSource) {
        this.readableSource = readableSource;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /**
     * Builds the text from getOrderAmount rather than from the orderAmountStr field: null becomes
     * 0.00 and 12.5 becomes 12.50; String.format uses the default locale, so the decimal separator
     * follows it.
     */
    public String getOrderAmountStr() {
        Double orderAmount = getOrderAmount() == null ? 0.0 : getOrderAmount().doubleValue();
        // 保留两位小数
        return String.format("%.2f", orderAmount);
    }
}
