/*
 * Carries one subject's homework-quality summary for a class job as a list row: subject code and
 * name, a completion and correctness flag, score rate, error count, quality level, scan time in
 * raw and preformatted form, and the linked knowledge-graph report. Each private field has a plain
 * getter and setter that store and return the value as given, with no checks and no link between
 * fields.
 */
package com.renrenor.api.model;

import java.sql.Timestamp;

public class HwKemuQualityVo {
	/** 科目 */
	private String kemuShort;
	/**
	 * Display name paired with kemuShort; nothing here keeps the two consistent.
	 */
	private String kemuName;
	/** 判定 0-未完成；1-全对；2-半对半错；3-全错 */
	private String noHwFlg;
	/** 班级作业班级UUID*/
	private String classUuid;
	/** 班级作业UUID*/
	private String classJobUuid;
	/** 得分率 */
	private Double scoreRate;
	/** 错题数 */
	private int errorQueCount;
	/** 知识图谱类型x_type -magicbook-四调报告 poses-中考报告 ks-云测报告 cwyw-魔法书语文 cwsx-魔法书数学**/
	private String tngType;
	/** 质量等级1-20 */
	private int qualityLvl;
	/** 扫描时间*/
	private Timestamp scanTime;
	/**扫描时间yyyy.MM.dd*/
	private String scanTimeStr;
	/**知识图谱报告ID**/
	private String tngCaseUuid;
	
	/** 学生成绩：云测是百分比，中考、四调是成绩值 可能为null**/
	private String stuJobGrade;

	/** 知识图谱报告名称. **/
	private String tngCaseName;

	
	
	/**
	 * Text, not a number, so callers must parse it themselves and allow for null.
	 */
	public String getStuJobGrade() {
		return stuJobGrade;
	}
	public void setStuJobGrade(String stuJobGrade) {
		this.stuJobGrade = stuJobGrade;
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
	public String getNoHwFlg() {
		return noHwFlg;
	}
	public void setNoHwFlg(String noHwFlg) {
		this.noHwFlg = noHwFlg;
	}
	public String getClassUuid() {
		return classUuid;
	}
	public void setClassUuid(String classUuid) {
		this.classUuid = classUuid;
	}
	public String getClassJobUuid() {
		return classJobUuid;
	}
	public void setClassJobUuid(String classJobUuid) {
		this.classJobUuid = classJobUuid;
	}
	/**
	 * Boxed Double, so it stays null until set, unlike the primitive double in HwQualityDetailVo.
	 */
	public Double getScoreRate() {
		return scoreRate;
	}
	public void setScoreRate(Double scoreRate) {
		this.scoreRate = scoreRate;
	}
	public int getErrorQueCount() {
		return errorQueCount;
	}
	public void setErrorQueCount(int errorQueCount) {
		this.errorQueCount = errorQueCount;
	}
	public String getTngType() {
		return tngType;
	}
	public void setTngType(String tngType) {
		this.tngType = tngType;
	}
	/**
	 * A primitive int defaults to 0 when never set, which lies outside the documented 1-20 range.
	 */
	public int getQualityLvl() {
		return qualityLvl;
	}
	public void setQualityLvl(int qualityLvl) {
		this.qualityLvl = qualityLvl;
	}
	public Timestamp getScanTime() {
		return scanTime;
	}
	public void setScanTime(Timestamp scanTime) {
		this.scanTime = scanTime;
	}
	/**
	 * Set separately from scanTime; changing one does not update the other.
	 */
	public String getScanTimeStr() {
		return scanTimeStr;
	}
	public void setScanTimeStr(String scanTimeStr) {
		this.scanTimeStr = scanTimeStr;
	}
	public String getTngCaseName() {
		return tngCaseName;
	}
	public void setTngCaseName(String tngCaseName) {
		this.tngCaseName = tngCaseName;
	}
	
	
}
