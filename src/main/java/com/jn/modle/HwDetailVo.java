/*
 * Wraps a single HwKemuQualityLvlVo in the fields inherited from RestResponse; it starts null
 * until set.
 */
package com.jn.modle;

import java.io.Serializable;

/*
 * 作业详情信息返回体（包含质量或出什么作业信息）
 */
public class HwDetailVo extends RestResponse implements Serializable{
	/**
	 * Fixed serialization id; changing it stops previously serialized instances from being read.
	 */
	private static final long serialVersionUID = -5091157908834033737L;
	
	private HwKemuQualityLvlVo hwKemuQualityLvlVo;

	public HwKemuQualityLvlVo getHwKemuQualityLvlVo() {
		return hwKemuQualityLvlVo;
	}

	public void setHwKemuQualityLvlVo(HwKemuQualityLvlVo hwKemuQualityLvlVo) {
		this.hwKemuQualityLvlVo = hwKemuQualityLvlVo;
	}
	
}
