/*
 * Login request body: login id, password and role type uuid.
 */
package com.renrenor.api.model;

/**
 * 取accessToken的登录条件
 */
public class LoginCondition {
	private String loginId;
	private String password;
	/**
	 * The role type is sent as a uuid string.
	 */
	private String roleTypeUuid;

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRoleTypeUuid() {
		return roleTypeUuid;
	}

	public void setRoleTypeUuid(String roleTypeUuid) {
		this.roleTypeUuid = roleTypeUuid;
	}
}
