/*
 * Single-field request body; str is the only value it carries.
 */
package com.jn.modle;

/**
 * 删除订单的请求：订单号
 */
public class DeleteOrder {
	private String str;

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}
}
