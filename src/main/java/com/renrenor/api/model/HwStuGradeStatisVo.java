/*
 * One grade name with how many times it occurred.
 */
package com.renrenor.api.model;

/**
 * 某科作业各等级（优秀、良好、合格、不合格、未交）的次数
 */
public class HwStuGradeStatisVo {
	/**
	 * The grade is carried as its display name.
	 */
	private String gradeName;
	private int gradeCount;

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public int getGradeCount() {
		return gradeCount;
	}

	public void setGradeCount(int gradeCount) {
		this.gradeCount = gradeCount;
	}
}
