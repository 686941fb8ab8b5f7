/*
 * Holds one row of kemu-level result data: identifiers such as tngCaseUuid, classJobUuid and
 * classUuid, a qualityLvl, question counts, a scoreRate, a scanTime, a noHwFlg and three detail
 * lists. Unlike its neighbours it neither extends RestResponse nor implements Serializable, and it
 * travels inside wrappers such as HwDetailVo, HwQualityLvlVo and HwQualityLvlPagingVo. Values are
 * only stored, and no field is derived from another.
 */
package com.jn.modle;

import java.sql.Timestamp;
import java.util.List;

public class HwKemuQualityLvlVo{
	private String authority;
	
	private String kemuShort;
	
	private String kemuName;
	
	private String tngType;
	
	private String tngCaseUuid;
	
	private String tngCaseName;
	
	private String classJobUuid;
	
	private String classUuid;
	
	/**
	 * Plain int, so an unset level reads as 0 and cannot be told apart from a real 0.
	 */
	private int qualityLvl;
	
	/**
	 * The three question counts are set independently, and nothing keeps correctQueNum plus
	 * errQueNum equal to totalQueNum, so readers should not assume that sum holds.
	 */
	private int totalQueNum;
	
	private int correctQueNum;
	
	private int errQueNum;
	//正确率
	private float scoreRate;
	
	/**
	 * All three lists start null under both constructors, so check them before iterating.
	 */
	private List<HwStuJobErrorQue> errQueList;
	
	private List<HwMarkOptCnt> hwMarkOptCntList;
	
	private List<KnwldgAccuracy> knwldgAccuracyList;
	
	/**
	 * java.sql.Timestamp is mutable and the getter returns the stored instance, so a caller that
	 * changes it also changes this object.
	 */
	private Timestamp scanTime;
	
	/**
	 * String flag set by the three-argument constructor; its values are not checked here.
	 */
	private String noHwFlg;

	public HwKemuQualityLvlVo() {
		super();
	}

	/**
	 * Fills only the kemu fields and noHwFlg; the ints stay 0, and the lists, scanTime and the
	 * other strings stay null.
	 */
	public HwKemuQualityLvlVo(String kemuShort, String kemuName, String noHwFlg) {
		super();
		this.kemuShort = kemuShort;
		this.kemuName = kemuName;
		this.noHwFlg = noHwFlg;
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

	public String getTngType() {
		return tngType;
	}

	public void setTngType(String tngType) {
		this.tngType = tngType;
	}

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
	
	public String getNoHwFlg() {
		return noHwFlg;
	}

	public void setNoHwFlg(String noHwFlg) {
		this.noHwFlg = noHwFlg;
	}

	public String getTngCaseUuid() {
		return tngCaseUuid;
	}

	public void setTngCaseUuid(String tngCaseUuid) {
		this.tngCaseUuid = tngCaseUuid;
	}

	public String getTngCaseName() {
		return tngCaseName;
	}

	public void setTngCaseName(String tngCaseName) {
		this.tngCaseName = tngCaseName;
	}

	public String getClassJobUuid() {
		return classJobUuid;
	}

	public void setClassJobUuid(String classJobUuid) {
		this.classJobUuid = classJobUuid;
	}

	public int getTotalQueNum() {
		return totalQueNum;
	}

	public void setTotalQueNum(int totalQueNum) {
		this.totalQueNum = totalQueNum;
	}

	public int getCorrectQueNum() {
		return correctQueNum;
	}

	public void setCorrectQueNum(int correctQueNum) {
		this.correctQueNum = correctQueNum;
	}

	public int getErrQueNum() {
		return errQueNum;
	}

	public void setErrQueNum(int errQueNum) {
		this.errQueNum = errQueNum;
	}

	public float getScoreRate() {
		return scoreRate;
	}

	public void setScoreRate(float scoreRate) {
		this.scoreRate = scoreRate;
	}

	public List<HwStuJobErrorQue> getErrQueList() {
		return errQueList;
	}

	public void setErrQueList(List<HwStuJobErrorQue> errQueList) {
		this.errQueList = errQueList;
	}

	public List<HwMarkOptCnt> getHwMarkOptCntList() {
		return hwMarkOptCntList;
	}

	public void setHwMarkOptCntList(List<HwMarkOptCnt> hwMarkOptCntList) {
		this.hwMarkOptCntList = hwMarkOptCntList;
	}

	public String getClassUuid() {
		return classUuid;
	}

	public void setClassUuid(String classUuid) {
		this.classUuid = classUuid;
	}

	public List<KnwldgAccuracy> getKnwldgAccuracyList() {
		return knwldgAccuracyList;
	}

	public void setKnwldgAccuracyList(List<KnwldgAccuracy> knwldgAccuracyList) {
		this.knwldgAccuracyList = knwldgAccuracyList;
	}

	public String getAuthority() {
		return authority;
	}

	public void setAuthority(String authority) {
		this.authority = authority;
	}
	
	
}
