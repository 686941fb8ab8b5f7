/*
 * Plain bean for one year and month plus a list of HwDateCnt entries. Year and month are boxed
 * Integers, so they stay null when a response omits them.
 */
package com.jn.modle;

import java.util.List;

/**
 * 一个月里每天的作业数
 */
public class HwMonth {
	private Integer year;
	private Integer month;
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

	public List<HwDateCnt> getHwDateCntList() {
		return hwDateCntList;
	}

	public void setHwDateCntList(List<HwDateCnt> hwDateCntList) {
		this.hwDateCntList = hwDateCntList;
	}
}
