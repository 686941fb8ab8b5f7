package com.renrenor.api.model;

/**
 * A student of one school. guuid is protected while the other fields are private.
 */
public class Student {

	/**
	 * 主键
	 */
	protected String guuid;

	/**
	 * 学校
	 */
	private String schUuid;

	/**
	 * 学号
	 */
	private String stuNum;

	/**
	 * 姓名
	 */
	private String stuName;
	/**
	 * 性别（1：男；0：女）
	 */
	private String stuSex;
	/**
	 * 出生日期
	 */
	private String stuBirthdate;
	/**
	 * 身份证号
	 */
	private String stuIdCardNo;
	/**
	 * 在线绑定码
	 */
	private String bindCode;
	/**
	 * 作废标志
	 */
	private String delFlg;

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
	 * @return the stuName
	 */
	public String getStuName() {
		return stuName;
	}

	/**
	 * @param stuName the stuName to set
	 */
	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	/**
	 * @return the stuSex
	 */
	public String getStuSex() {
		return stuSex;
	}

	/**
	 * @param stuSex the stuSex to set
	 */
	public void setStuSex(String stuSex) {
		// Stored as given. Per the field comment, "1" means male and "0" female, but any string is
		// accepted.
		this.stuSex = stuSex;
	}

	/**
	 * @return the stuBirthdate
	 */
	public String getStuBirthdate() {
		return stuBirthdate;
	}

	/**
	 * @param stuBirthdate the stuBirthdate to set
	 */
	public void setStuBirthdate(String stuBirthdate) {
		// The birth date is kept as text. No date format is parsed or enforced here.
		this.stuBirthdate = stuBirthdate;
	}

	/**
	 * @return the stuIdCardNo
	 */
	public String getStuIdCardNo() {
		return stuIdCardNo;
	}

	/**
	 * @param stuIdCardNo the stuIdCardNo to set
	 */
	public void setStuIdCardNo(String stuIdCardNo) {
		this.stuIdCardNo = stuIdCardNo;
	}

	/**
	 * @return the schUuid
	 */
	public String getSchUuid() {
		return schUuid;
	}

	/**
	 * @param schUuid the schUuid to set
	 */
	public void setSchUuid(String schUuid) {
		this.schUuid = schUuid;
	}

	/**
	 * @return the stuNum
	 */
	public String getStuNum() {
		return stuNum;
	}

	/**
	 * @param stuNum the stuNum to set
	 */
	public void setStuNum(String stuNum) {
		this.stuNum = stuNum;
	}

	/**
	 * @return the bindCode
	 */
	public String getBindCode() {
		return bindCode;
	}

	/**
	 * @param bindCode the bindCode to set
	 */
	public void setBindCode(String bindCode) {
		// Stored as given. The code is not checked for uniqueness here.
		this.bindCode = bindCode;
	}

	/**
	 * @return the delFlg
	 */
	public String getDelFlg() {
		return delFlg;
	}

	/**
	 * @param delFlg the delFlg to set
	 */
	public void setDelFlg(String delFlg) {
		// Any string is stored. The value that marks a student as voided is not defined here.
		this.delFlg = delFlg;
	}

}
