/*
 * Holds one knwldg entry with its UUID and name, a correctRate, queNum, question and answer UUIDs,
 * and score and totalScore, each behind a plain accessor.
 */
package com.jn.modle;

public class KnwldgAccuracy {

	private String knwldgUUID;
	
	private String knwldgName;
	
	/**
	 * Primitive double, so it reads 0.0 until set, while score and totalScore below are nullable
	 * Double.
	 */
	private double correctRate;
	
	private Integer queNum;
	
	private String queAnsUuid;
	
	private String queUuid;
	
	/**
	 * Nullable Double; nothing here computes correctRate from score and totalScore, so the two can
	 * disagree unless the code that fills them keeps them aligned.
	 */
	private Double score;
	
	private Double totalScore;

	public String getKnwldgUUID() {
		return knwldgUUID;
	}

	public void setKnwldgUUID(String knwldgUUID) {
		this.knwldgUUID = knwldgUUID;
	}

	public String getKnwldgName() {
		return knwldgName;
	}

	public void setKnwldgName(String knwldgName) {
		this.knwldgName = knwldgName;
	}

	public double getCorrectRate() {
		return correctRate;
	}

	public void setCorrectRate(double correctRate) {
		this.correctRate = correctRate;
	}

	public Integer getQueNum() {
		return queNum;
	}

	public void setQueNum(Integer queNum) {
		this.queNum = queNum;
	}

	public String getQueAnsUuid() {
		return queAnsUuid;
	}

	public void setQueAnsUuid(String queAnsUuid) {
		this.queAnsUuid = queAnsUuid;
	}

	public String getQueUuid() {
		return queUuid;
	}

	public void setQueUuid(String queUuid) {
		this.queUuid = queUuid;
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public Double getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(Double totalScore) {
		this.totalScore = totalScore;
	}
	
	
}
