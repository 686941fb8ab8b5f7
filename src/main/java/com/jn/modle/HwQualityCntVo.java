/*
 * Adds a list of HwKemuQualityCntVo to RestResponse; each entry also extends RestResponse, so
 * every nested entry carries its own copy of the inherited fields.
 */
package com.jn.modle;

import java.io.Serializable;
import java.util.List;

/*
 * 统计指定班级在本学段中的作业质量信息 返回体
 */
public class HwQualityCntVo extends RestResponse implements Serializable{
	private static final long serialVersionUID = 5383617590159007508L;
	
	private List<HwKemuQualityCntVo> hwKemuQualityCntList;

	public List<HwKemuQualityCntVo> getHwKemuQualityCntList() {
		return hwKemuQualityCntList;
	}

	public void setHwKemuQualityCntList(List<HwKemuQualityCntVo> hwKemuQualityCntList) {
		this.hwKemuQualityCntList = hwKemuQualityCntList;
	}
	
}
