/*
 * Wraps the list of CwProduct items that can be ordered.
 */
package com.renrenor.api.model;

import java.util.List;

/**
 * 可订购的产品
 */
public class OrderProductVo {
    private List<CwProduct> productList;

    public List<CwProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<CwProduct> productList) {
        this.productList = productList;
    }
}
