/*
 * Pre-order result that travels to WXPayEntryActivity inside an Intent extra, which is why it is
 * Serializable. That page reads the batch number, the amount in fen for WeChat, the amount text
 * shown after "¥", the product name and the subject names.
 */
package com.renrenor.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * App预下单的结果：生成的支付订单，交给支付页面
 */
public class PerpayOrderResponseVo implements Serializable {
    /**
     * A fixed id keeps the serialized form stable while the class is unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String orderBatchNum;
    /** 金额（分） */
    private int payMoney;
    /**
     * Shown as is after "¥". It is separate from payMoney, which is in fen.
     */
    private String orderAmountStr;
    private String productName;
    /**
     * Joined with two spaces for display, and null is shown as empty.
     */
    private List<String> subjectNameList;

    public String getOrderBatchNum() {
        return orderBatchNum;
    }

    public void setOrderBatchNum(String orderBatchNum) {
        this.orderBatchNum = orderBatchNum;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public String getOrderAmountStr() {
        return orderAmountStr;
    }

    public void setOrderAmountStr(String orderAmountStr) {
        this.orderAmountStr = orderAmountStr;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<String> getSubjectNameList() {
        return subjectNameList;
    }

    public void setSubjectNameList(List<String> subjectNameList) {
        this.subjectNameList = subjectNameList;
    }
}
