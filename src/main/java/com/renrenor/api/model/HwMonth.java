/*
 * One month of daily homework counts: a year, a 1-based month and a list of HwDateCnt.
 */
package com.renrenor.api.model;

import java.util.List;

/**
 * 作业日历：一个月每天的作业数
 */
public class HwMonth {
	private Integer year;
	/**
	 * 月份，从1开始
	 */
	private Integer month;
	/**
	 * 第i项是当月第i+1天
	 */
	private List<HwDateCnt> hwDateCntList;

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show in this object.
	 */
	public List<HwDateCnt> getHwDateCntList() {
		return hwDateCntList;
	}

	public void setHwDateCntList(List<HwDateCnt> hwDateCntList) {
		this.hwDateCntList = hwDateCntList;
	}
}
