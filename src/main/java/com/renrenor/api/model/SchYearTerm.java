package com.renrenor.api.model;

import java.sql.Timestamp;

/**
 * One term of one school year for one school. schYear and schTerm are held as Integer and may be
 * null.
 */
public class SchYearTerm {

	/**
	 * 主键ID
	 */
	private String guuid;

	/**
	 * 所属学校
	 */
	private String schUuid;

	/**
	 * 学年(存放年份)
	 */
	private Integer schYear;
	/**
	 * 学期
	 */
	private Integer schTerm;
	/**
	 * 开始日期
	 */
	private Timestamp schTermDateStart;
	/**
	 * 结束日期
	 */
	private Timestamp schTermDateEnd;
	/**
	 * 作废标志
	 */
	private String signFlg;

	/**
	 * These longs default to 0 when never set, while the Timestamp fields default to null. Nothing
	 * here derives them from schTermDateStart or schTermDateEnd, so each must be set separately.
	 */
	private long schTermDateStartDate;
	private long schTermDateEndDate;
	private String schTermDateStartStr;
	private String schTermDateEndStr;

	
	public long getSchTermDateStartDate() {
		return schTermDateStartDate;
	}

	public void setSchTermDateStartDate(long schTermDateStartDate) {
		this.schTermDateStartDate = schTermDateStartDate;
	}

	public long getSchTermDateEndDate() {
		return schTermDateEndDate;
	}

	public void setSchTermDateEndDate(long schTermDateEndDate) {
		this.schTermDateEndDate = schTermDateEndDate;
	}

	/**
	 * SchYearTermDto overrides this getter and its setter with its own fields. On a DTO instance,
	 * these fields of this class therefore stay null.
	 */
	public String getSchTermDateStartStr() {
		return schTermDateStartStr;
	}

	public void setSchTermDateStartStr(String schTermDateStartStr) {
		this.schTermDateStartStr = schTermDateStartStr;
	}

	public String getSchTermDateEndStr() {
		return schTermDateEndStr;
	}

	public void setSchTermDateEndStr(String schTermDateEndStr) {
		this.schTermDateEndStr = schTermDateEndStr;
	}

	/**
	 * @param guuid
	 *            the guuid to set
	 */
	public void setGuuid(String guuid) {
		this.guuid = guuid;
	}

	/**
	 * @return the guuid
	 */
	public String getGuuid() {
		return guuid;
	}

	/**
	 * @return the schUuid
	 */
	public String getSchUuid() {
		return schUuid;
	}

	/**
	 * @param schUuid
	 *            the schUuid to set
	 */
	public void setSchUuid(String schUuid) {
		this.schUuid = schUuid;
	}

	/**
	 * @return the schYear
	 */
	public Integer getSchYear() {
		return schYear;
	}

	/**
	 * @param schYear
	 *            the schYear to set
	 */
	public void setSchYear(Integer schYear) {
		this.schYear = schYear;
	}

	/**
	 * @return the schTerm
	 */
	public Integer getSchTerm() {
		return schTerm;
	}

	/**
	 * @param schTerm
	 *            the schTerm to set
	 */
	public void setSchTerm(Integer schTerm) {
		this.schTerm = schTerm;
	}

	/**
	 * @return the schTermDateStart
	 */
	public Timestamp getSchTermDateStart() {
		// Returns the stored Timestamp itself. Timestamp is mutable, so a caller that changes it
		// changes this term.
		return schTermDateStart;
	}

	/**
	 * @param schTermDateStart
	 *            the schTermDateStart to set
	 */
	public void setSchTermDateStart(Timestamp schTermDateStart) {
		this.schTermDateStart = schTermDateStart;
	}

	/**
	 * @return the schTermDateEnd
	 */
	public Timestamp getSchTermDateEnd() {
		return schTermDateEnd;
	}

	/**
	 * @param schTermDateEnd
	 *            the schTermDateEnd to set
	 */
	public void setSchTermDateEnd(Timestamp schTermDateEnd) {
		this.schTermDateEnd = schTermDateEnd;
	}

	/**
	 * @return the signFlg
	 */
	public String getSignFlg() {
		return signFlg;
	}

	/**
	 * @param signFlg
	 *            the signFlg to set
	 */
	public void setSignFlg(String signFlg) {
		this.signFlg = signFlg;
	}

}
