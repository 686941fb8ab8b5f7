package com.jn.modle;

import java.util.List;

/**
 * 带分页信息的作业质量信息
 *
 */
public class HwQualityLvlPagingVo extends RestResponse{

	/**
	 * The explicit null is the same as the default. Unlike HwQualityLvlVo, this class is not
	 * Serializable.
	 */
	private List<HwKemuQualityLvlVo> hwKemuQualityLvlList = null;

	public List<HwKemuQualityLvlVo> getHwKemuQualityLvlList() {
		return hwKemuQualityLvlList;
	}

	public void setHwKemuQualityLvlList(List<HwKemuQualityLvlVo> hwKemuQualityLvlList) {
		this.hwKemuQualityLvlList = hwKemuQualityLvlList;
	}	
}
