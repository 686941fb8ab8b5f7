/*
 * Holds one marking record for a question: its id, the local question id and a display name, each
 * as a plain stored string.
 */
package com.renrenor.api.model;

public class MarkOptStaticVo {
	//教师批阅记录
	private String markOptUuid;
	//题本地ID
	private String localQueUuid;
	//feed名称
	private String markOptName;
	public String getLocalQueUuid() {
		return localQueUuid;
	}
	public void setLocalQueUuid(String localQueUuid) {
		this.localQueUuid = localQueUuid;
	}
	public String getMarkOptUuid() {
		return markOptUuid;
	}
	public void setMarkOptUuid(String markOptUuid) {
		this.markOptUuid = markOptUuid;
	}
	public String getMarkOptName() {
		return markOptName;
	}
	public void setMarkOptName(String markOptName) {
		this.markOptName = markOptName;
	}

}
