/*
 * Extends User with an access token, a role type uuid, a list of bound students as StudentDto
 * objects, a database schema name and a display name, each held as set with no checks.
 */
package com.renrenor.api.model;

import java.util.List;

public class UserDto extends User {

	/**
	 * accessToken
	 */
	private String accessToken;
	/**
	 * roleTypeUuid
	 */
	private String roleTypeUuid;

	/**
	 * 绑定关系
	 */
	private List<StudentDto> bindStuList;

	/**
	 * 用户对应的数据库的schema
	 */
	private String dbSchema;

	/**
	 * @return the accessToken
	 */
	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * @param accessToken the accessToken to set
	 */
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getRoleTypeUuid() {
		return roleTypeUuid;
	}

	public void setRoleTypeUuid(String roleTypeUuid) {
		this.roleTypeUuid = roleTypeUuid;
	}

	/**
	 * Returns the stored list itself, or null if it was never set, so callers must check for null,
	 * and their edits change this object's list.
	 */
	public List<StudentDto> getBindStuList() {
		return bindStuList;
	}

	public void setBindStuList(List<StudentDto> bindStuList) {
		this.bindStuList = bindStuList;
	}

	/**
	 * 姓名（旧版页面显示）
	 */
	private String realName;

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getDbSchema() {
		return dbSchema;
	}

	public void setDbSchema(String dbSchema) {
		this.dbSchema = dbSchema;
	}
}
