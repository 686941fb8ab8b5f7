/*
 * Request body shared by password and phone changes: user uuid, phone, current and new password,
 * and a check code.
 */
package com.renrenor.api.model;

/**
 * 修改密码、手机号的请求
 */
public class UserPasswordDto {
	/**
	 * The caller fills only the fields its change needs; the rest stay null.
	 */
	private String userUuid;
	private String phoneNum;
	private String password;
	private String newPassword;
	private String bindCheckCode;

	public String getUserUuid() {
		return userUuid;
	}

	public void setUserUuid(String userUuid) {
		this.userUuid = userUuid;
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

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getBindCheckCode() {
		return bindCheckCode;
	}

	public void setBindCheckCode(String bindCheckCode) {
		this.bindCheckCode = bindCheckCode;
	}
}
