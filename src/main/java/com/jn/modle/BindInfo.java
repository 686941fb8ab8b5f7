/*
 * Holds the strings stuUuid, bindCode and userUuid with plain getters and setters; nothing checks
 * them, so each stays null until set.
 */
package com.jn.modle;

public class BindInfo {

	private String stuUuid;
	
	private String bindCode;
	
	private String userUuid;

	public String getStuUuid() {
		return stuUuid;
	}

	public void setStuUuid(String stuUuid) {
		this.stuUuid = stuUuid;
	}

	public String getBindCode() {
		return bindCode;
	}

	public void setBindCode(String bindCode) {
		this.bindCode = bindCode;
	}

	public String getUserUuid() {
		return userUuid;
	}

	public void setUserUuid(String userUuid) {
		this.userUuid = userUuid;
	}
	
	
}
