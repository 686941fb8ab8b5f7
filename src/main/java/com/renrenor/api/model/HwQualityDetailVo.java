/*
 * Carries the detailed homework-quality view for one subject: score rate, correct and wrong
 * question counts, quality level, and three breakdown lists by question type, knowledge point and
 * marking option, plus scan time and the linked knowledge-graph report. Getters and setters store
 * and return values as given; the lists are held by reference, so changes made through a returned
 * list are seen by this object.
 */
package com.renrenor.api.model;

import java.sql.Timestamp;
import java.util.List;

public class HwQualityDetailVo {
	/** 科目 */
	private String kemuShort;
	/**
	 * Display name for kemuShort; no code here derives one from the other.
	 */
	private String kemuName;
	/** 得分率 */
	private double scoreRate;
	/** 正确题数 */
	private int correctQueNum;
	/** 错题数 */
	private int errorQueCount;
	/** 质量等级1-20 */
	private int qualityLvl;
	/** 题型统计 */
	private List<HwQueTypeStatisVo> queTypeList;
	/** 知识点信息 */
	private List<KnowledgeStatisVo> knowledgeList;
	/*批阅详情*/
	private List<MarkOptCntStatisVo> markOptCntList;
	
	/** 扫描时间*/
	private Timestamp scanTime;
	/** 知识图谱报告名称**/
	private String tngCaseName;
	/**扫描时间yyyy.MM.dd**/
	private String scanTimeStr;
	/** 知识图谱报告ID**/
	private String tngCaseUuid;
	//知识图谱类型
	private String tngType;
	//云测是百分比，中考、四调是成绩
	private Float stuJobGrade;

	/**
	 * Boxed Float here, while HwKemuQualityVo keeps the same grade as a String, so moving a value
	 * between them needs a conversion.
	 */
	public Float getStuJobGrade() {
			return stuJobGrade;
	}
	public void setStuJobGrade(Float stuJobGrade) {
		this.stuJobGrade = stuJobGrade;
	}
	public String getTngType() {
		return tngType;
	}
	public void setTngType(String tngType) {
		this.tngType = tngType;
	}
	public String getTngCaseUuid() {
		return tngCaseUuid;
	}
	public void setTngCaseUuid(String tngCaseUuid) {
		this.tngCaseUuid = tngCaseUuid;
	}
	public String getKemuShort() {
		return kemuShort;
	}
	public void setKemuShort(String kemuShort) {
		this.kemuShort = kemuShort;
	}
	public String getKemuName() {
		return kemuName;
	}
	public void setKemuName(String kemuName) {
		this.kemuName = kemuName;
	}
	/**
	 * Primitive double, so an unset rate reads as 0.0 and cannot be told apart from a real zero.
	 */
	public double getScoreRate() {
		return scoreRate;
	}
	public void setScoreRate(double scoreRate) {
		this.scoreRate = scoreRate;
	}
	public int getCorrectQueNum() {
		return correctQueNum;
	}
	public void setCorrectQueNum(int correctQueNum) {
		this.correctQueNum = correctQueNum;
	}
	public int getErrorQueCount() {
		return errorQueCount;
	}
	public void setErrorQueCount(int errorQueCount) {
		this.errorQueCount = errorQueCount;
	}
	public int getQualityLvl() {
		return qualityLvl;
	}
	public void setQualityLvl(int qualityLvl) {
		this.qualityLvl = qualityLvl;
	}
	
	/**
	 * Returns null, not an empty list, until a list has been set.
	 */
	public List<HwQueTypeStatisVo> getQueTypeList() {
		return queTypeList;
	}
	public void setQueTypeList(List<HwQueTypeStatisVo> queTypeList) {
		this.queTypeList = queTypeList;
	}
	public List<KnowledgeStatisVo> getKnowledgeList() {
		return knowledgeList;
	}
	public void setKnowledgeList(List<KnowledgeStatisVo> knowledgeList) {
		this.knowledgeList = knowledgeList;
	}
	public List<MarkOptCntStatisVo> getMarkOptCntList() {
		return markOptCntList;
	}
	public void setMarkOptCntList(List<MarkOptCntStatisVo> markOptCntList) {
		this.markOptCntList = markOptCntList;
	}
	public Timestamp getScanTime() {
		return scanTime;
	}
	public void setScanTime(Timestamp scanTime) {
		this.scanTime = scanTime;
	}
	public String getTngCaseName() {
		return tngCaseName;
	}
	public void setTngCaseName(String tngCaseName) {
		this.tngCaseName = tngCaseName;
	}
	public String getScanTimeStr() {
		return scanTimeStr;
	}
	public void setScanTimeStr(String scanTimeStr) {
		this.scanTimeStr = scanTimeStr;
	}
	
	
	
}
