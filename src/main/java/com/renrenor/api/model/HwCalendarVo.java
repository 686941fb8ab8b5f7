/*
 * Plain bean pairing one school term with a list of HwMonth entries, with accessors and no logic.
 */
package com.renrenor.api.model;

import java.util.List;

/**
 *  作业时间轴
 */
public class HwCalendarVo {
	private SchYearTerm schoolterm;
	private List<HwMonth> hwMonthList;
	
	public SchYearTerm getSchoolterm() {
		return schoolterm;
	}
	public void setSchoolterm(SchYearTerm schoolterm) {
		this.schoolterm = schoolterm;
	}
	public List<HwMonth> getHwMonthList() {
		return hwMonthList;
	}
	public void setHwMonthList(List<HwMonth> hwMonthList) {
		this.hwMonthList = hwMonthList;
	}
}
