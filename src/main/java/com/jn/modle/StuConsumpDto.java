/*
 * Plain bean for one entry in a student's spending history: the operation type, order number and
 * time, amount, state and the products bought, as ProductDto entries.
 */
package com.jn.modle;

import java.math.BigDecimal;
import java.util.List;

/**
 * 学生的消费记录（充值或订单）
 */
public class StuConsumpDto {
	private String optType;
	private String orderNum;
	private String orderTime;
	/**
	 * Exact BigDecimal amount, null when it is absent.
	 */
	private BigDecimal optAmount;
	private String orderState;
	/**
	 * May be null when the response has no product list, so check it before iterating.
	 */
	private List<ProductDto> pdtList;

	public String getOptType() {
		return optType;
	}

	public void setOptType(String optType) {
		this.optType = optType;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public BigDecimal getOptAmount() {
		return optAmount;
	}

	public void setOptAmount(BigDecimal optAmount) {
		this.optAmount = optAmount;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public List<ProductDto> getPdtList() {
		return pdtList;
	}

	public void setPdtList(List<ProductDto> pdtList) {
		this.pdtList = pdtList;
	}
}
