/*
 * Describes one question on an exam paper: its own id, the paper and question ids, display numbers
 * for the question and sub-question, a type name, several type and order indexes, and a map of
 * sub-questions. Because it implements Serializable, KsStuExamPaperQueScoreRate, which extends it,
 * is serializable too.
 */
package com.jn.modle;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class RsExamPaperQueDto implements Serializable {

	private static final long serialVersionUID = -2819937185567973922L;
	/**
	 * The display strings and the integer indexes are independent fields, so setting queType does
	 * not update queTypeName or the reverse.
	 */
	private String guuid,paperUuid,queUuid,queNumShow,subQueNumShow,queTypeName,paperSubQueUuid;//queNumShow,queTypeName 前端显示
	private Integer queType,queTypeIndex,queShowIndex,editQueType;
	
	/**
	 * The field is package-private, so code in com.jn.modle can reach it without the accessors.
	 * Starting as a LinkedHashMap keeps entries in insertion order, so the sub-question put first
	 * is iterated first. It is not null unless setSubQueMap is given null.
	 */
	Map<String,String> subQueMap = new LinkedHashMap<>();



	public String getGuuid() {
		return guuid;
	}
	public String getPaperUuid() {
		return paperUuid;
	}
	public void setPaperUuid(String paperUuid) {
		this.paperUuid = paperUuid;
	}
	public String getQueUuid() {
		return queUuid;
	}
	public void setQueUuid(String queUuid) {
		this.queUuid = queUuid;
	}
	public Integer getQueType() {
		return queType;
	}
	public void setQueType(Integer queType) {
		this.queType = queType;
	}
	public Integer getQueTypeIndex() {
		return queTypeIndex;
	}
	public void setQueTypeIndex(Integer queTypeIndex) {
		this.queTypeIndex = queTypeIndex;
	}
	public Integer getQueShowIndex() {
		return queShowIndex;
	}
	public void setQueShowIndex(Integer queShowIndex) {
		this.queShowIndex = queShowIndex;
	}
	public Integer getEditQueType() {
		return editQueType;
	}
	public void setEditQueType(Integer editQueType) {
		this.editQueType = editQueType;
	}

	public String getQueTypeName() {
		return queTypeName;
	}
	public void setQueTypeName(String queTypeName) {
		this.queTypeName = queTypeName;
	}
	public String getSubQueNumShow() {
		return subQueNumShow;
	}
	public void setSubQueNumShow(String subQueNumShow) {
		this.subQueNumShow = subQueNumShow;
	}
	public String getPaperSubQueUuid() {
		return paperSubQueUuid;
	}
	public void setPaperSubQueUuid(String paperSubQueUuid) {
		this.paperSubQueUuid = paperSubQueUuid;
	}
	/**
	 * Returns the live map, so callers that put into it change this object.
	 */
	public Map<String, String> getSubQueMap() {
		return subQueMap;
	}
	/**
	 * Replaces the map wholesale, so passing a HashMap drops the insertion order the default map
	 * gives.
	 */
	public void setSubQueMap(Map<String, String> subQueMap) {
		this.subQueMap = subQueMap;
	}
	public String getQueNumShow() {
		return queNumShow;
	}
	public void setQueNumShow(String queNumShow) {
		this.queNumShow = queNumShow;
	}
	public void setGuuid(String guuid) {
		this.guuid = guuid;
	}
	
	
}
