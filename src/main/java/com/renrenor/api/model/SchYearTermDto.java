/*
 * Adds the current school year and term strings to a year-term record, and redeclares the two
 * date-string fields so that the overriding accessors read and write this class's copies.
 */
package com.renrenor.api.model;

public class SchYearTermDto extends SchYearTerm {
	/**
	 * 当前学年
	 */
	private String currSchoolyear;
	/**
	 * 当前学期
	 */
	private String currTermtime;

	/**
	 * These shadow the parent's private fields of the same names, which stay unset when values go
	 * through this object's setters.
	 */
	private String schTermDateStartStr;
	private String schTermDateEndStr;

	public String getCurrSchoolyear() {
		return currSchoolyear;
	}

	public void setCurrSchoolyear(String currSchoolyear) {
		this.currSchoolyear = currSchoolyear;
	}

	public String getCurrTermtime() {
		return currTermtime;
	}

	public void setCurrTermtime(String currTermtime) {
		this.currTermtime = currTermtime;
	}

	@Override
	public String getSchTermDateStartStr() {
		return schTermDateStartStr;
	}

	@Override
	public void setSchTermDateStartStr(String schTermDateStartStr) {
		this.schTermDateStartStr = schTermDateStartStr;
	}

	@Override
	public String getSchTermDateEndStr() {
		return schTermDateEndStr;
	}

	@Override
	public void setSchTermDateEndStr(String schTermDateEndStr) {
		this.schTermDateEndStr = schTermDateEndStr;
	}

}
