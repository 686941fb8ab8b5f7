/*
 * Extends CwAccount with extra string, number and amount fields, such as stuUuid, schcode,
 * classUuid and orderNum, each with a plain getter and setter, so one object carries an account
 * row together with related lookup values. No field has a default or a check, so each starts null
 * and holds whatever a setter last received.
 */
package com.jn.modle;

import java.math.BigDecimal;

public class AccountDto extends CwAccount {
	private static final long serialVersionUID = 9205004536598602600L;
	
	private String stuUuid;
	
	private String stuNum;
	
	private String stuName;
	
	private String stuCardid;
	
	private String schUuid;
	
	private String schcode;

	private String schoolZoneCode;
	
	private String classUuid;
	
	private String className;
	
	/**
	 * Boxed Integer, so an unset grade reads as null rather than 0, and unboxing it into an int
	 * without a null check throws NullPointerException.
	 */
	private Integer grade;
	
	/**
	 * BigDecimal keeps decimal amounts exact; compare these with compareTo, because equals also
	 * compares scale, so 1.0 and 1.00 are not equal.
	 */
	private BigDecimal optAmountShow;
	
	private BigDecimal chargeFee;
	
	private String orderNum;
	
	/**
	 * Held as a String rather than a time type, so no parsing or formatting happens here; whatever
	 * text a setter stores is returned unchanged.
	 */
	private String createTimeShow;
	
	public String getStuUuid() {
		return stuUuid;
	}

	public void setStuUuid(String stuUuid) {
		this.stuUuid = stuUuid;
	}

	public String getStuNum() {
		return stuNum;
	}

	public void setStuNum(String stuNum) {
		this.stuNum = stuNum;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public String getStuCardid() {
		return stuCardid;
	}

	public void setStuCardid(String stuCardid) {
		this.stuCardid = stuCardid;
	}

	public String getSchUuid() {
		return schUuid;
	}

	public void setSchUuid(String schUuid) {
		this.schUuid = schUuid;
	}

	public String getSchcode() {
		return schcode;
	}

	public void setSchcode(String schcode) {
		this.schcode = schcode;
	}

	public String getSchoolZoneCode() {
		return schoolZoneCode;
	}

	public void setSchoolZoneCode(String schoolZoneCode) {
		this.schoolZoneCode = schoolZoneCode;
	}

	public String getClassUuid() {
		return classUuid;
	}

	public void setClassUuid(String classUuid) {
		this.classUuid = classUuid;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Integer getGrade() {
		return grade;
	}

	public void setGrade(Integer grade) {
		this.grade = grade;
	}

	public BigDecimal getOptAmountShow() {
		return optAmountShow;
	}

	public void setOptAmountShow(BigDecimal optAmountShow) {
		this.optAmountShow = optAmountShow;
	}

	public BigDecimal getChargeFee() {
		return chargeFee;
	}

	public void setChargeFee(BigDecimal chargeFee) {
		this.chargeFee = chargeFee;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getCreateTimeShow() {
		return createTimeShow;
	}

	public void setCreateTimeShow(String createTimeShow) {
		this.createTimeShow = createTimeShow;
	}

	
		
	
}
