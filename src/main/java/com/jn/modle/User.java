/*
 * Plain data holder for a signed-in user's account details: login and password fields, phone
 * binding state, role, school and the list of students attached to the account. It has no logic
 * beyond getters and setters; other code fills it and reads it back field by field.
 */
package com.jn.modle;

import java.util.List;

public class User {
	private static final long serialVersionUID = 4634037252130408745L;
	private String loginId;
	private String passWord;
	private String newPassWord;//新密码
	private boolean validFlg;
	private String fullName;
	private String phoneNum;//手机号
	private String bindFlg;//已验证（验证码状态）
	private String bindCheckCode;//验证码
	private String roleUuids;
	/**
	 * Every new instance starts with "0" here, so a User built without calling setDelFlg reports
	 * "0" rather than null.
	 */
	private String delFlg = "0";
	private String guuid;
	/**
	 * Like validFlg, this boolean is false until a setter changes it; bindFlg, by contrast, is a
	 * String and starts null.
	 */
	private boolean initPwdFlg;
	private String roleName;
	private String roleType;
	/**
	 * The getter returns this exact list reference and the setter stores the caller's list as is,
	 * so changes made through either are seen by every holder of the reference.
	 */
	private List<StudentEx> studentList;
	private String schUuid;//学校UUID
	private String schName;//学校名称
	private String kemuShort;

	public String getNewPassWord() {
		return newPassWord;
	}

	public void setNewPassWord(String newPassWord) {
		this.newPassWord = newPassWord;
	}

	public void setGuuid(String guuid) {
			this.guuid = guuid;
	}

	public String getGuuid() {
		return guuid;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getPassWord() {
		return passWord;
	}

	/**
	 * The parameter is named password but is stored into passWord, the field the getter above
	 * reads.
	 */
	public void setPassWord(String password) {
		this.passWord = password;
	}

	public boolean isValidFlg() {
		return validFlg;
	}

	public void setValidFlg(boolean validFlg) {
		this.validFlg = validFlg;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getBindFlg() {
		return bindFlg;
	}

	public void setBindFlg(String bindFlg) {
		this.bindFlg = bindFlg;
	}

	public String getBindCheckCode() {
		return bindCheckCode;
	}

	public void setBindCheckCode(String bindCheckCode) {
		this.bindCheckCode = bindCheckCode;
	}

	public String getRoleUuids() {
		return roleUuids;
	}

	public void setRoleUuids(String roleUuids) {
		this.roleUuids = roleUuids;
	}

	public String getDelFlg() {
		return delFlg;
	}

	public void setDelFlg(String delFlg) {
		this.delFlg = delFlg;
	}

	public boolean isInitPwdFlg() {
		return initPwdFlg;
	}

	public void setInitPwdFlg(boolean initPwdFlg) {
		this.initPwdFlg = initPwdFlg;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public List<StudentEx> getStudentList() {
		return studentList;
	}

	public void setStudentList(List<StudentEx> studentList) {
		this.studentList = studentList;
	}

	public String getSchUuid() {
		return schUuid;
	}

	public void setSchUuid(String schUuid) {
		this.schUuid = schUuid;
	}

	public String getSchName() {
		return schName;
	}

	public void setSchName(String schName) {
		this.schName = schName;
	}

	public String getKemuShort() {
		return kemuShort;
	}

	public void setKemuShort(String kemuShort) {
		this.kemuShort = kemuShort;
	}
}
