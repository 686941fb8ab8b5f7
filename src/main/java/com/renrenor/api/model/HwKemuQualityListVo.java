/*
 * Wraps a list of HwKemuQualityVo entries in a single object, with one getter and one setter and
 * no other behaviour.
 */
package com.renrenor.api.model;

import java.util.List;

/**
 * 各科目作业质量评估结果
 */
public class HwKemuQualityListVo {
	private List<HwKemuQualityVo> hwKemuQualityLvlList;

	public List<HwKemuQualityVo> getHwKemuQualityLvlList() {
		return hwKemuQualityLvlList;
	}

	public void setHwKemuQualityLvlList(List<HwKemuQualityVo> hwKemuQualityLvlList) {
		this.hwKemuQualityLvlList = hwKemuQualityLvlList;
	}
}
