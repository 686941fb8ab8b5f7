/*
 * Holds counts for one kemuShort and kemuName pair on top of the RestResponse fields: totalCnt,
 * the excellent, good, pass, fail and notSubmit counts, question totals, and lists of
 * HwKemuQualityLvlVo and HwMarkOptCnt. The counts are plain ints, so they are never null and read
 * 0 until set. The class only stores values, so any summing, or any agreement between totalCnt and
 * the other counts, depends on whoever fills it.
 */
package com.jn.modle;

import java.io.Serializable;
import java.util.List;

public class HwKemuQualityCntVo extends RestResponse implements Serializable{
	private static final long serialVersionUID = 1843504494621225271L;
	
	private String kemuShort;
	
	private String kemuName;
	
	private int totalCnt;
	
	private int excellentCnt;
	
	private int goodCnt;
	
	private int passCnt;
	
	private int failCnt;
	
	private int notSubmitCnt;
	
	private int totalQueNum;
	
	private int errQueNum;
	
	/**
	 * Starts null under both constructors, so check it before iterating.
	 */
	private List<HwKemuQualityLvlVo> hwKemuQualityLvlList;
	
	private List<HwMarkOptCnt> hwMarkOptCntList;
	
	public HwKemuQualityCntVo() {
		super();
	}

	/**
	 * Sets the two name fields and sets the six outcome counts to 0; int fields already default to
	 * 0, so totalQueNum and errQueNum also start at 0, while both lists stay null.
	 */
	public HwKemuQualityCntVo(String kemuShort, String kemuName) {
		super();
		this.kemuShort = kemuShort;
		this.kemuName = kemuName;
		this.totalCnt = 0;
		this.excellentCnt = 0;
		this.goodCnt = 0;
		this.passCnt = 0;
		this.failCnt = 0;
		this.notSubmitCnt = 0;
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

	public int getTotalCnt() {
		return totalCnt;
	}

	public void setTotalCnt(int totalCnt) {
		this.totalCnt = totalCnt;
	}

	public int getExcellentCnt() {
		return excellentCnt;
	}

	public void setExcellentCnt(int excellentCnt) {
		this.excellentCnt = excellentCnt;
	}

	public int getGoodCnt() {
		return goodCnt;
	}

	public void setGoodCnt(int goodCnt) {
		this.goodCnt = goodCnt;
	}

	public int getPassCnt() {
		return passCnt;
	}

	public void setPassCnt(int passCnt) {
		this.passCnt = passCnt;
	}

	public int getFailCnt() {
		return failCnt;
	}

	public void setFailCnt(int failCnt) {
		this.failCnt = failCnt;
	}

	public int getNotSubmitCnt() {
		return notSubmitCnt;
	}

	public void setNotSubmitCnt(int notSubmitCnt) {
		this.notSubmitCnt = notSubmitCnt;
	}

	public int getTotalQueNum() {
		return totalQueNum;
	}

	public void setTotalQueNum(int totalQueNum) {
		this.totalQueNum = totalQueNum;
	}

	public int getErrQueNum() {
		return errQueNum;
	}

	public void setErrQueNum(int errQueNum) {
		this.errQueNum = errQueNum;
	}

	public List<HwKemuQualityLvlVo> getHwKemuQualityLvlList() {
		return hwKemuQualityLvlList;
	}

	public void setHwKemuQualityLvlList(List<HwKemuQualityLvlVo> hwKemuQualityLvlList) {
		this.hwKemuQualityLvlList = hwKemuQualityLvlList;
	}

	public List<HwMarkOptCnt> getHwMarkOptCntList() {
		return hwMarkOptCntList;
	}

	public void setHwMarkOptCntList(List<HwMarkOptCnt> hwMarkOptCntList) {
		this.hwMarkOptCntList = hwMarkOptCntList;
	}
	

}
