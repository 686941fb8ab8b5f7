/*
 * Plain bean that groups the error question entries of one scan for a class and subject; errorList
 * holds HwErrorQueStaticVo items, and HwErrorStaticList collects several of these groups in turn.
 */
package com.renrenor.api.model;

import java.sql.Timestamp;
import java.util.List;

/**
 *作业批改-错题列表
 */
public class HwErrorQueStaticListVo {
	private String classUuid;//班级guuid
    private String kemuShort;//科目缩写
    private String tngCaseName;//训练包名
    private String tngCaseUuid;//训练包Uuid
    /**
     * scanTime and scanTimeStr are set separately; nothing here keeps the string in step with the
     * timestamp.
     */
    private Timestamp scanTime;//批量扫描时间
    private String scanTimeStr;//批量扫描时间字符串
    /**
     * Stays null until it is set, so callers that iterate over it have to check first.
     */
    private List<HwErrorQueStaticVo> errorList;

	public String getClassUuid() {
		return classUuid;
	}

	public void setClassUuid(String classUuid) {
		this.classUuid = classUuid;
	}

	public String getKemuShort() {
		return kemuShort;
	}

	public void setKemuShort(String kemuShort) {
		this.kemuShort = kemuShort;
	}

	public String getTngCaseName() {
		return tngCaseName;
	}

	public void setTngCaseName(String tngCaseName) {
		this.tngCaseName = tngCaseName;
	}

	public String getTngCaseUuid() {
		return tngCaseUuid;
	}

	public void setTngCaseUuid(String tngCaseUuid) {
		this.tngCaseUuid = tngCaseUuid;
	}

	public Timestamp getScanTime() {
		return scanTime;
	}

	public void setScanTime(Timestamp scanTime) {
		this.scanTime = scanTime;
	}

	public String getScanTimeStr() {
		return scanTimeStr;
	}

	public void setScanTimeStr(String scanTimeStr) {
		this.scanTimeStr = scanTimeStr;
	}

	public List<HwErrorQueStaticVo> getErrorList() {
		return errorList;
	}

	public void setErrorList(List<HwErrorQueStaticVo> errorList) {
		this.errorList = errorList;
	}
}
