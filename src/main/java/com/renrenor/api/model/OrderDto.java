/*
 * Holds one order detail record together with the display data joined onto it: product, school,
 * student, class and subject names, raw and readable order state and product type, counts, a
 * finish date and name lists. Plain setters fill every field independently, and no field is
 * derived from another. Only two getters compute anything: getSubjectNameList never returns null,
 * and getOrderAmountStr turns the inherited order amount into a two-decimal string.
 */
package com.renrenor.api.model;

import java.util.ArrayList;
import java.util.List;

public class OrderDto extends CwOrderDetail {
    private String productName;
    private String productType;
    private String schoolName;
    private String stuName;
    private String className;
    private String kemuShort;
    private String orderState;
    /**
     * Kept apart from orderState; setting one leaves the other unchanged, so callers must fill
     * both when both are shown.
     */
    private String readableOrderState;
    private String readableProductType;
    /**
     * Not computed from subjectNameList; it holds whatever the caller sets and can differ from
     * that list's size.
     */
    private Integer subjectCount;
    private String finishDate;
    private List<String> productNameList;
    private List<String> subjectNameList;
    /**
     * Likewise independent of productNameList; nothing keeps the two in step.
     */
    private Integer productCount;

    public String getReadableOrderState() {
        return readableOrderState;
    }

    public void setReadableOrderState(String readableOrderState) {
        this.readableOrderState = readableOrderState;
    }

    public String getReadableProductType() {
        return readableProductType;
    }

    public void setReadableProductType(String readableProductType) {
        this.readableProductType = readableProductType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getKemuShort() {
        return kemuShort;
    }

    public void setKemuShort(String kemuShort) {
        this.kemuShort = kemuShort;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<String> getSubjectNameList() {
        // When the field is null, each call returns a new empty ArrayList, so items added to the
        // returned list are not stored here; call setSubjectNameList to keep them.
        return subjectNameList != null ? subjectNameList : new ArrayList<>();
    }

    public void setSubjectNameList(List<String> subjectNameList) {
        this.subjectNameList = subjectNameList;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public Integer getSubjectCount() {
        return subjectCount;
    }

    public void setSubjectCount(Integer subjectCount) {
        this.subjectCount = subjectCount;
    }

    public List<String> getProductNameList() {
        // Unlike getSubjectNameList, this returns null when the list was never set.
        return productNameList;
    }

    public void setProductNameList(List<String> productNameList) {
        this.productNameList = productNameList;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    public String getOrderAmountStr() {
        // A null amount prints as "0.00"; otherwise its double value is formatted to two decimals
        // in the default locale, so 5 gives "5.00" and 12.3 gives "12.30".
        Double orderAmount = this.getOrderAmount() == null ? 0.00 : this.getOrderAmount().doubleValue();
        return String.format("%.2f", orderAmount);
    }
}
