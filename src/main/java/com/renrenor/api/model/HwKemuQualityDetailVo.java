/*
 * Plain bean with one subject's counts and two lists, TjStudentGrade entries and
 * HwStuGradeStatisVo entries, stored as given with no computation.
 */
package com.renrenor.api.model;

import java.util.List;

/**
 * 某个学生作业评估 各科目作业错题统计数据
 */
public class HwKemuQualityDetailVo {
	private String kemuShort;//科目缩写
	private String kemuName;//科目名 
	/**
	 * The counts are Integer wrappers, so any of them can be null when not supplied; the class
	 * does not check that they agree with each other, for instance errorQueCount against queCount.
	 */
	private Integer unfinishedCount;//未完成作业数
	private Integer errorQueCount;//错题数
	private Integer hwCount;//布置作业次数
	private Integer queCount;//题目数
	
	/**
	 * The two lists are independent fields; setting one does not affect the other.
	 */
	private List<TjStudentGrade> studentList;// 学生统计
	private List<HwStuGradeStatisVo> gradeList;// 科目统计数据
	
	public String getKemuShort() {
		return kemuShort;
	}
	public void setKemuShort(String kemuShort) {
		this.kemuShort = kemuShort;
	}
	public String getKemuName() {
		return kemuName;
	}
	public void setKemuName(String kemuName) {
		this.kemuName = kemuName;
	}
	public Integer getUnfinishedCount() {
		return unfinishedCount;
	}
	public void setUnfinishedCount(Integer unfinishedCount) {
		this.unfinishedCount = unfinishedCount;
	}
	public Integer getErrorQueCount() {
		return errorQueCount;
	}
	public void setErrorQueCount(Integer errorQueCount) {
		this.errorQueCount = errorQueCount;
	}
	public Integer getHwCount() {
		return hwCount;
	}
	public void setHwCount(Integer hwCount) {
		this.hwCount = hwCount;
	}
	public Integer getQueCount() {
		return queCount;
	}
	public void setQueCount(Integer queCount) {
		this.queCount = queCount;
	}
	public List<TjStudentGrade> getStudentList() {
		return studentList;
	}
	public void setStudentList(List<TjStudentGrade> studentList) {
		this.studentList = studentList;
	}
	public List<HwStuGradeStatisVo> getGradeList() {
		return gradeList;
	}
	public void setGradeList(List<HwStuGradeStatisVo> gradeList) {
		this.gradeList = gradeList;
	}
	
}
