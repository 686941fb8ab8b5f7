/*
 * Holds a student's basic record: id, name, student and test numbers, password, two pinyin forms
 * of the name, card id, school zone and school identifiers, class name, and a numeric grade with
 * its display text. Each field has a plain getter and setter with no checks. StudentEx extends it
 * with term, class and account data.
 */
package com.jn.modle;

public class Student {

	private static final long serialVersionUID = 8262124207756067507L;
	
	/**
	 * All eight are plain Strings. stuPwd is stored and returned exactly as passed, with no
	 * transformation in this class.
	 */
	private String guuid,stuName,stuNum,stuPwd,pinyinFirst,pinyinAll,stuCardid,stuTestNum;
	/**
	 * schUuid and schcode are two separate school identifiers, and nothing here keeps them
	 * consistent.
	 */
	private String schoolZoneCode,schUuid,className,gradeShow,schcode;//gradeShow：年级显示
	/**
	 * grade is a boxed Integer, null until set, and it is independent of gradeShow, so updating
	 * one does not update the other.
	 */
	private Integer grade;

	public String getStuName() {
		return stuName;
	}
	public void setStuName(String stuName) {
		this.stuName = stuName;
	}
	public String getStuNum() {
		return stuNum;
	}
	public void setStuNum(String stuNum) {
		this.stuNum = stuNum;
	}
	public String getStuTestNum() {
		return stuTestNum;
	}
	public void setStuTestNum(String stuTestNum) {
		this.stuTestNum = stuTestNum;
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
	public String getStuCardid() {
		return stuCardid;
	}
	public void setStuCardid(String stuCardid) {
		this.stuCardid = stuCardid;
	}
	public String getPinyinFirst() {
		return pinyinFirst;
	}
	public void setPinyinFirst(String pinyinFirst) {
		this.pinyinFirst = pinyinFirst;
	}
	public String getPinyinAll() {
		return pinyinAll;
	}
	public void setPinyinAll(String pinyinAll) {
		this.pinyinAll = pinyinAll;
	}
	public String getStuPwd() {
		return stuPwd;
	}
	public void setStuPwd(String stuPwd) {
		this.stuPwd = stuPwd;
	}
	public String getSchUuid() {
		return schUuid;
	}
	public void setSchUuid(String schUuid) {
		this.schUuid = schUuid;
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
	public String getGradeShow() {
		return gradeShow;
	}
	public void setGradeShow(String gradeShow) {
		this.gradeShow = gradeShow;
	}
	public String getGuuid() {
		return guuid;
	}
	public void setGuuid(String guuid) {
		this.guuid = guuid;
	}

}
