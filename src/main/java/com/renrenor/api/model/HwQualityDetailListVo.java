/*
 * Wraps a list of HwQualityDetailVo rows in one object; the list is stored and returned as given
 * and is null until set.
 */
package com.renrenor.api.model;

import java.util.List;

public class HwQualityDetailListVo {
	private List<HwQualityDetailVo> qualityDetailList;

	public List<HwQualityDetailVo> getQualityDetailList() {
		return qualityDetailList;
	}

	public void setQualityDetailList(List<HwQualityDetailVo> qualityDetailList) {
		this.qualityDetailList = qualityDetailList;
	}
	
}
