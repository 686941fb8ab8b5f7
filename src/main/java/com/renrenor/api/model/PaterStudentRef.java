package com.renrenor.api.model;

public class PaterStudentRef {

	/**
	 * guuid is protected while the other fields are private, so subclasses can read it without the
	 * getter.
	 */
	protected String guuid;
	/**
	 * 学生
	 */
	private String stuUuid;

	/**
	 * 单一家长
	 */
	private String userUuid;

	/**
	 * 所属学校
	 */
	private String schUuid;
	/**
	 * 所属租户uuid
	 */
	private String tenantUuid;
	/**
	 * DB里是不存在的，前端传多个学生
	 */
	private String stuUuids;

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
	 * @return the stuUuid
	 */
	public String getStuUuid() {
		return stuUuid;
	}

	/**
	 * @param stuUuid
	 *            the stuUuid to set
	 */
	public void setStuUuid(String stuUuid) {
		this.stuUuid = stuUuid;
	}

	/**
	 * @return the userUuid
	 */
	public String getUserUuid() {
		return userUuid;
	}

	/**
	 * @param userUuid
	 *            the userUuid to set
	 */
	public void setUserUuid(String userUuid) {
		this.userUuid = userUuid;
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

	public String getTenantUuid() {
		return tenantUuid;
	}

	public void setTenantUuid(String tenantUuid) {
		this.tenantUuid = tenantUuid;
	}

	public String getStuUuids() {
		return stuUuids;
	}

	public void setStuUuids(String stuUuids) {
		// stuUuids is one String holding several student IDs. How they are joined is not fixed
		// here, and nothing keeps it in step with stuUuid.
		this.stuUuids = stuUuids;
	}

}
