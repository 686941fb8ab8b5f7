/*
 * Holds one school's term record: school id and code, school year, term number and status, term
 * start and end in both long and string form, the current school year and term as strings, and a
 * list of years. Each field is set on its own. No method converts between the long and string
 * forms or checks that the start comes before the end.
 */
package com.jn.modle;

import java.util.List;

public class Schoolterm {

	private static final long serialVersionUID = 4824450959842819241L;

	private String schoolid,schcode;//学校ID/编码
	private Integer schoolyear,schoolterm,termstatus;//学年
	/**
	 * These are primitive long, so an unset start or end reads as 0, not null, unlike the boxed
	 * Integer fields above.
	 */
	private long termstart,termend;//长整型存储
	/**
	 * These are not derived from termstart and termend, so callers must set both forms to keep
	 * them in agreement.
	 */
	private String termstartStr,termendStr;//字符型存储
	/**
	 * currSchoolyear is a String even though schoolyear is an Integer, so comparing the two needs
	 * a conversion.
	 */
	private String currSchoolyear; //当前学年
	private String currTermtime;//当前学期
	/**
	 * The setter keeps the given list reference, and the field is null until set.
	 */
	private List<Integer> yearList; //学年列表
	
	public String getSchoolid() {
		return schoolid;
	}
	public void setSchoolid(String schoolid) {
		this.schoolid = schoolid;
	}
	public String getSchcode() {
		return schcode;
	}
	public void setSchcode(String schcode) {
		this.schcode = schcode;
	}
	public Integer getSchoolyear() {
		return schoolyear;
	}
	public void setSchoolyear(Integer schoolyear) {
		this.schoolyear = schoolyear;
	}
	public Integer getSchoolterm() {
		return schoolterm;
	}
	public void setSchoolterm(Integer schoolterm) {
		this.schoolterm = schoolterm;
	}
	public Integer getTermstatus() {
		return termstatus;
	}
	public void setTermstatus(Integer termstatus) {
		this.termstatus = termstatus;
	}
	public long getTermstart() {
		return termstart;
	}
	public void setTermstart(long termstart) {
		this.termstart = termstart;
	}
	public long getTermend() {
		return termend;
	}
	public void setTermend(long termend) {
		this.termend = termend;
	}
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
	public List<Integer> getYearList() {
		return yearList;
	}
	public void setYearList(List<Integer> yearList) {
		this.yearList = yearList;
	}
	public String getTermstartStr() {
		return termstartStr;
	}
	public void setTermstartStr(String termstartStr) {
		this.termstartStr = termstartStr;
	}
	public String getTermendStr() {
		return termendStr;
	}
	public void setTermendStr(String termendStr) {
		this.termendStr = termendStr;
	}
	
}
