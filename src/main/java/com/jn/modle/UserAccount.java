/*
 * Holds one student UUID together with a school UUID, exposed only through getters and setters.
 */
package com.jn.modle;

public class UserAccount {
	private String stuUuid;
	private String schUuid;
	public String getStuUuid() {
		return stuUuid;
	}
	public void setStuUuid(String stuUuid) {
		this.stuUuid = stuUuid;
	}
	public String getSchUuid() {
		return schUuid;
	}
	public void setSchUuid(String schUuid) {
		this.schUuid = schUuid;
	}
	
}
