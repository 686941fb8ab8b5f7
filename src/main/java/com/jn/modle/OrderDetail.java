/*
 * Plain bean of a product guuid and an int quantity; productNum stays 0 until the caller sets it.
 */
package com.jn.modle;

/**
 * 下单的产品及数量
 */
public class OrderDetail {
	private String guuid;
	private int productNum;

	public String getGuuid() {
		return guuid;
	}

	public void setGuuid(String guuid) {
		this.guuid = guuid;
	}

	public int getProductNum() {
		return productNum;
	}

	public void setProductNum(int productNum) {
		this.productNum = productNum;
	}
}
