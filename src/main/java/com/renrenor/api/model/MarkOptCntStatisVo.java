/*
 * Groups the marking options for one question: its local id, shown index and shown number, and a
 * list of MarkOptStaticVo entries.
 */
package com.renrenor.api.model;

import java.util.List;

public class MarkOptCntStatisVo {
	//题本地ID
	private String localQueUuid;
	//题序号
	private String queShowIndex;
	//题号
	private String queNumShow;
	//批阅信息
	private List<MarkOptStaticVo> markOptList;
	public String getLocalQueUuid() {
		return localQueUuid;
	}
	public void setLocalQueUuid(String localQueUuid) {
		this.localQueUuid = localQueUuid;
	}
	public String getQueShowIndex() {
		return queShowIndex;
	}
	public void setQueShowIndex(String queShowIndex) {
		this.queShowIndex = queShowIndex;
	}
	public String getQueNumShow() {
		return queNumShow;
	}
	public void setQueNumShow(String queNumShow) {
		this.queNumShow = queNumShow;
	}
	/**
	 * Null until set; each entry also carries its own localQueUuid, which nothing here checks
	 * against this one.
	 */
	public List<MarkOptStaticVo> getMarkOptList() {
		return markOptList;
	}
	public void setMarkOptList(List<MarkOptStaticVo> markOptList) {
		this.markOptList = markOptList;
	}
	
	
}
