/*
 * Adds a list of HwKemuQualityLvlVo to RestResponse without paging data; the list starts null, and
 * the getter returns it without copying.
 */
package com.jn.modle;

import java.io.Serializable;
import java.util.List;

public class HwQualityLvlVo extends RestResponse implements Serializable{
	
	private static final long serialVersionUID = -947599947697677655L;
	
	private List<HwKemuQualityLvlVo> hwKemuQualityLvlList;

	public List<HwKemuQualityLvlVo> getHwKemuQualityLvlList() {
		return hwKemuQualityLvlList;
	}

	public void setHwKemuQualityLvlList(List<HwKemuQualityLvlVo> hwKemuQualityLvlList) {
		this.hwKemuQualityLvlList = hwKemuQualityLvlList;
	}
	
	
}
