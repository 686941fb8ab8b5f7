/*
 * Pairs a page of HwKemuQualityLvlVo entries with totalCount; the two are set separately, so
 * totalCount can exceed the list size, and the list starts null.
 */
package com.jn.modle;

import java.util.List;

/**
 * 带分页信息的作业质量信息
 *
 */
public class HwQualityLvlPagingVo extends RestResponse{

	private List<HwKemuQualityLvlVo> hwKemuQualityLvlList = null;
	/** 满足条件的总条数 */
	private int totalCount;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<HwKemuQualityLvlVo> getHwKemuQualityLvlList() {
		return hwKemuQualityLvlList;
	}

	public void setHwKemuQualityLvlList(List<HwKemuQualityLvlVo> hwKemuQualityLvlList) {
		this.hwKemuQualityLvlList = hwKemuQualityLvlList;
	}	
}
