/*
 * Holds one knowledge point's result: its name and id, the student's own score rate and the class
 * average rate, both as text.
 */
package com.renrenor.api.model;

public class KnowledgeStatisVo {
	/** 知识点名称 */
	private String knowledgeName;
	// 知识点uuid
	private String knowledgeUuid;
	// 本人得分率
	private String stuScore;
	// 本班平均得分率
	private String classScore;
	public String getKnowledgeName() {
		return knowledgeName;
	}
	public void setKnowledgeName(String knowledgeName) {
		this.knowledgeName = knowledgeName;
	}
	public String getKnowledgeUuid() {
		return knowledgeUuid;
	}
	public void setKnowledgeUuid(String knowledgeUuid) {
		this.knowledgeUuid = knowledgeUuid;
	}
	/**
	 * Returned as stored, without parsing or formatting, so callers must turn it into a number
	 * themselves.
	 */
	public String getStuScore() {
		return stuScore;
	}
	public void setStuScore(String stuScore) {
		this.stuScore = stuScore;
	}
	public String getClassScore() {
		return classScore;
	}
	public void setClassScore(String classScore) {
		this.classScore = classScore;
	}
	
}
