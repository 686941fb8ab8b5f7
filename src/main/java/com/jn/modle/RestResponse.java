/*
 * Status pair from a response: statusCode is a boxed Integer, so a missing code stays null rather
 * than becoming 0.
 */
package com.jn.modle;

/**
 * 接口返回的状态
 */
public class RestResponse {
	private Integer statusCode;
	private String bizCode;

	public Integer getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(Integer statusCode) {
		this.statusCode = statusCode;
	}

	public String getBizCode() {
		return bizCode;
	}

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}
}
