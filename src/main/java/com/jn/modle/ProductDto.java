/*
 * Plain bean for one product line inside an order: the order number, product name, subject short
 * and full names, grade text, price and end of validity. StuConsumpDto holds a list of these.
 */
package com.jn.modle;

import java.math.BigDecimal;

/**
 * 订单里的产品
 */
public class ProductDto {
	private String orderNum;
	private String productName;
	private String kemuShort;
	private String kemuName;
	private String gradeShow;
	/**
	 * BigDecimal keeps the price exact; it is null if the response leaves it out.
	 */
	private BigDecimal productPrice;
	/**
	 * Kept as the raw string from the response; nothing here parses it as a date.
	 */
	private String validDateEnd;

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getKemuShort() {
		return kemuShort;
	}

	public void setKemuShort(String kemuShort) {
		this.kemuShort = kemuShort;
	}

	public String getKemuName() {
		return kemuName;
	}

	public void setKemuName(String kemuName) {
		this.kemuName = kemuName;
	}

	public String getGradeShow() {
		return gradeShow;
	}

	public void setGradeShow(String gradeShow) {
		this.gradeShow = gradeShow;
	}

	public BigDecimal getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(BigDecimal productPrice) {
		this.productPrice = productPrice;
	}

	public String getValidDateEnd() {
		return validDateEnd;
	}

	public void setValidDateEnd(String validDateEnd) {
		this.validDateEnd = validDateEnd;
	}
}
