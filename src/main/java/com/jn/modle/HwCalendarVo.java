/*
 * Adds a Schoolterm and a list of HwMonth to the fields inherited from RestResponse; both start
 * null until set.
 */
package com.jn.modle;

import java.io.Serializable;
import java.util.List;

/*
 * 作业日历相关信息返回体 
 */
public class HwCalendarVo extends RestResponse implements Serializable{
	/**
	 * Fixed serialization id; keep it unchanged so existing serialized forms still load.
	 */
	private static final long serialVersionUID = -4438718957475429576L;
	
	private Schoolterm schoolterm;
	
	private List<HwMonth> hwMonthList;

	public Schoolterm getSchoolterm() {
		return schoolterm;
	}

	public void setSchoolterm(Schoolterm schoolterm) {
		this.schoolterm = schoolterm;
	}

	public List<HwMonth> getHwMonthList() {
		return hwMonthList;
	}

	public void setHwMonthList(List<HwMonth> hwMonthList) {
		this.hwMonthList = hwMonthList;
	}
	
	
}
