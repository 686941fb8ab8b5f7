package com.renrenor.api.model;

/**
 * One record ties a student to a school, class, teacher, subject short name and school year term.
 * signFlg marks it void.
 */
public class StuPartake {

	/**
	 * 主键
	 */
	protected String guuid;

	/**
	 * 所属学校
	 */
	private String schUuid;

	/**
	 * 班级
	 */
	private String classUuid;
	/**
	 * 老师UUID
	 */
	private String teacherUuid;

	/**
	 * 科目简称
	 */
	private String teachKemuShort;

	/**
	 * 学生id
	 */
	private String stuUuid;

	private String schYearTermUuid;
	/**
	 * 作废标志
	 */
	private String signFlg;

	/**
	 * Explicit no-argument constructor that only calls Object's constructor. It keeps a public
	 * no-argument constructor available if other constructors are added.
	 */
	public StuPartake() {
		super();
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
	 * @return the classUuid
	 */
	public String getClassUuid() {
		return classUuid;
	}

	/**
	 * @param classUuid
	 *            the classUuid to set
	 */
	public void setClassUuid(String classUuid) {
		this.classUuid = classUuid;
	}

	/**
	 * @return the teacherUuid
	 */
	public String getTeacherUuid() {
		return teacherUuid;
	}

	/**
	 * @param teacherUuid
	 *            the teacherUuid to set
	 */
	public void setTeacherUuid(String teacherUuid) {
		this.teacherUuid = teacherUuid;
	}

	/**
	 * @return the teachKemuShort
	 */
	public String getTeachKemuShort() {
		return teachKemuShort;
	}

	/**
	 * @param teachKemuShort
	 *            the teachKemuShort to set
	 */
	public void setTeachKemuShort(String teachKemuShort) {
		this.teachKemuShort = teachKemuShort;
	}

	public String getStuUuid() {
		return stuUuid;
	}

	public void setStuUuid(String stuUuid) {
		this.stuUuid = stuUuid;
	}

	/**
	 * @return the schYearTermUuid
	 */
	public String getSchYearTermUuid() {
		return schYearTermUuid;
	}

	/**
	 * @param schYearTermUuid
	 *            the schYearTermUuid to set
	 */
	public void setSchYearTermUuid(String schYearTermUuid) {
		// Stored as given. Nothing here checks that the ID matches an existing term.
		this.schYearTermUuid = schYearTermUuid;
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
