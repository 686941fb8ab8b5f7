/*
 * Adds a subject's short code and name, plus per-question figures (a score rate, an average score
 * rate, a difficulty value and its text label), on top of the question fields inherited from
 * RsExamPaperQueDto. KsStuExamPaperEx holds these entries in its errQueScoreList.
 */
package com.jn.modle;

public class KsStuExamPaperQueScoreRate extends RsExamPaperQueDto{
	private static final long serialVersionUID = 7568710820144234733L;

	private String kemuShort,kemuName;
	private Double scoreRate,avgScoreRate,difficulty;
	/**
	 * difficultyDesc is set on its own and is not derived from difficulty, so the two can disagree
	 * if only one is updated.
	 */
	private String difficultyDesc;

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
	public Double getScoreRate() {
		return scoreRate;
	}
	public void setScoreRate(Double scoreRate) {
		this.scoreRate = scoreRate;
	}
	public Double getAvgScoreRate() {
		return avgScoreRate;
	}
	public void setAvgScoreRate(Double avgScoreRate) {
		this.avgScoreRate = avgScoreRate;
	}
	public Double getDifficulty() {
		return difficulty;
	}
	public void setDifficulty(Double difficulty) {
		this.difficulty = difficulty;
	}

	public String getDifficultyDesc() {
		return difficultyDesc;
	}

	public void setDifficultyDesc(String difficultyDesc) {
		this.difficultyDesc = difficultyDesc;
	}
}
