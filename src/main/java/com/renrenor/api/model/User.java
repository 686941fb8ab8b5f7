/*
 * User bean: guuid, phone number and password.
 */
package com.renrenor.api.model;

/**
 * 用户
 */
public class User {
	private String guuid;
	private String phoneNum;
	private String password;

	public String getGuuid() {
		return guuid;
	}

	public void setGuuid(String guuid) {
		this.guuid = guuid;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
