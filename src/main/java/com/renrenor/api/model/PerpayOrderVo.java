/*
 * Pre-order request: student uuid, school uuid, amount in fen and product guuids.
 */
package com.renrenor.api.model;

import java.util.List;

/**
 * App预下单的请求：学生、学校、金额（分）和产品guuid
 */
public class PerpayOrderVo {
    private String stuUuid;
    private String schUuid;
    /**
     * In fen, so 12.50 yuan is 1250.
     */
    private int payMoney;
    /**
     * Holds product guuid strings, not product objects.
     */
    private List<String> productList;

    public String getStuUuid() {
        return stuUuid;
    }

    public void setStuUuid(String stuUuid) {
        this.stuUuid = stuUuid;
    }

    public String getSchUuid() {
        return schUuid;
    }

    public void setSchUuid(String schUuid) {
        this.schUuid = schUuid;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public List<String> getProductList() {
        return productList;
    }

    public void setProductList(List<String> productList) {
        this.productList = productList;
    }
}
