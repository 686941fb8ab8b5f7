/*
 * Parent sign-up body: phone number, password and bind check code.
 */
package com.renrenor.api.model;

/**
 * 家长注册信息
 */
public class RegisterInfo {
	private String phoneNum;
	private String passWord;
	/**
	 * The check code is sent as a string together with the phone number.
	 */
	private String bindCheckCode;

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getBindCheckCode() {
		return bindCheckCode;
	}

	public void setBindCheckCode(String bindCheckCode) {
		this.bindCheckCode = bindCheckCode;
	}
}
