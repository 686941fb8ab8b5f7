/*
 * Describes one question entry in an error list, with every value held as a String, scores
 * included; HwErrorQueStaticListVo gathers these in its errorList.
 */
package com.renrenor.api.model;

public class HwErrorQueStaticVo {


    private String localQueUuid;//题目uuid
    private String queNumShow;//题号展示
	private String  ansFormType;//题目形式
	/**
	 * Scores are strings, so they have to be parsed before comparing or adding; text order differs
	 * from numeric order, for example "10" sorts before "9".
	 */
	private String queScore;//题目分值
	private String stuQueScore;//学生题目分值
	/**
	 * Held as a String even though it is an index, so numeric use needs parsing.
	 */
	private String queFormIndex;//题目形式索引
	private String queTypeName;//题型名
	
	public String getQueTypeName() {
		return queTypeName;
	}

	public void setQueTypeName(String queTypeName) {
		this.queTypeName = queTypeName;
	}

	public String getQueFormIndex() {
		return queFormIndex;
	}

	public void setQueFormIndex(String queFormIndex) {
		this.queFormIndex = queFormIndex;
	}

	public String getStuQueScore() {
		return stuQueScore;
	}

	public void setStuQueScore(String stuQueScore) {
		this.stuQueScore = stuQueScore;
	}

	public String getQueScore() {
		return queScore;
	}

	public void setQueScore(String queScore) {
		this.queScore = queScore;
	}

	public String getAnsFormType() {
		return ansFormType;
	}

	public void setAnsFormType(String ansFormType) {
		this.ansFormType = ansFormType;
	}

	public String getLocalQueUuid() {
		return localQueUuid;
	}

	public void setLocalQueUuid(String localQueUuid) {
		this.localQueUuid = localQueUuid;
	}

	public String getQueNumShow() {
		return queNumShow;
	}

	public void setQueNumShow(String queNumShow) {
		this.queNumShow = queNumShow;
	}
}
