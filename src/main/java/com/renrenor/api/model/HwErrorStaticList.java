/*
 * Wraps a list of HwErrorQueStaticListVo groups so the whole collection can be passed or mapped as
 * one object.
 */
package com.renrenor.api.model;

import java.util.List;

/**
 * 错题数据个性化列表
 */
public class HwErrorStaticList {
	private List<HwErrorQueStaticListVo>  hwStaticList;

	public List<HwErrorQueStaticListVo> getHwStaticList() {
		return hwStaticList;
	}

	public void setHwStaticList(List<HwErrorQueStaticListVo> hwStaticList) {
		this.hwStaticList = hwStaticList;
	}
}
