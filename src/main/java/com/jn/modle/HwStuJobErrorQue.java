/*
 * Holds one question entry: queUuid, answer, tngCaseUuid, two scores, a display index and label,
 * editQueType, a scoreRate and errStuNum, with plain getters and setters and no checks.
 */
package com.jn.modle;

public class HwStuJobErrorQue {
	
	private String queUuid;
	
	private String answer;
	
	private String tngCaseUuid;
	
	/**
	 * tngScore and totalScore are boxed Double, so either may be null, and unboxing a null into a
	 * double throws NullPointerException.
	 */
	private Double tngScore;
	
	private Double totalScore;
	
	/**
	 * Integer index kept next to the String label queNumShow; the two are set separately, and
	 * nothing keeps them in step.
	 */
	private Integer queShowIndex;
	
	private String queNumShow;
	
	/**
	 * Plain int, so an unset type reads as 0.
	 */
	private int editQueType;
	
	//正确率
	private float scoreRate;
	//错误学生数
	private Integer errStuNum;
	
	
	public String getTngCaseUuid() {
		return tngCaseUuid;
	}

	public void setTngCaseUuid(String tngCaseUuid) {
		this.tngCaseUuid = tngCaseUuid;
	}

	public String getQueUuid() {
		return queUuid;
	}

	public void setQueUuid(String queUuid) {
		this.queUuid = queUuid;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public Double getTngScore() {
		return tngScore;
	}

	public void setTngScore(Double tngScore) {
		this.tngScore = tngScore;
	}

	public Double getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(Double totalScore) {
		this.totalScore = totalScore;
	}

	public Integer getQueShowIndex() {
		return queShowIndex;
	}

	public void setQueShowIndex(Integer queShowIndex) {
		this.queShowIndex = queShowIndex;
	}

	public String getQueNumShow() {
		return queNumShow;
	}

	public void setQueNumShow(String queNumShow) {
		this.queNumShow = queNumShow;
	}

	public int getEditQueType() {
		return editQueType;
	}

	public void setEditQueType(int editQueType) {
		this.editQueType = editQueType;
	}

	public float getScoreRate() {
		return scoreRate;
	}

	public void setScoreRate(float scoreRate) {
		this.scoreRate = scoreRate;
	}

	public Integer getErrStuNum() {
		return errStuNum;
	}

	public void setErrStuNum(Integer errStuNum) {
		this.errStuNum = errStuNum;
	}

	
	
	
}
