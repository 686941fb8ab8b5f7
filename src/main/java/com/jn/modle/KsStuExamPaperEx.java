/*
 * Adds figures to the inherited per-paper result: how the class and grade rankings moved against
 * the previous exam, a score rate, grade and class average scores, and a list of per-question
 * KsStuExamPaperQueScoreRate entries. It only stores these values; nothing here derives them from
 * the inherited scores or rankings.
 */
package com.jn.modle;

import java.util.List;

public class KsStuExamPaperEx extends KsStuExamPaper{
	private static final long serialVersionUID = 652915425735156723L;
	private Integer gradeRankComparePrevious,classRankComparePrevious;//年级排名、班级排名与前一次考试的排名的比较
	/**
	 * The rate and the averages are Double while the inherited scores are Float, so arithmetic
	 * that mixes them widens the Float to Double.
	 */
	private Double scoreRate,gradeAvgScore,classAvgScore;
	/**
	 * The setter stores the given list reference as is, so later changes to that list show through
	 * the getter. The field stays null until set.
	 */
	private List<KsStuExamPaperQueScoreRate> errQueScoreList;

	public Integer getGradeRankComparePrevious() {
		return gradeRankComparePrevious;
	}

	public void setGradeRankComparePrevious(Integer gradeRankComparePrevious) {
		this.gradeRankComparePrevious = gradeRankComparePrevious;
	}

	public Integer getClassRankComparePrevious() {
		return classRankComparePrevious;
	}

	public void setClassRankComparePrevious(Integer classRankComparePrevious) {
		this.classRankComparePrevious = classRankComparePrevious;
	}

	public Double getScoreRate() {
		return scoreRate;
	}

	public void setScoreRate(Double scoreRate) {
		this.scoreRate = scoreRate;
	}

	public Double getGradeAvgScore() {
		return gradeAvgScore;
	}

	public void setGradeAvgScore(Double gradeAvgScore) {
		this.gradeAvgScore = gradeAvgScore;
	}

	public Double getClassAvgScore() {
		return classAvgScore;
	}

	public void setClassAvgScore(Double classAvgScore) {
		this.classAvgScore = classAvgScore;
	}

	public List<KsStuExamPaperQueScoreRate> getErrQueScoreList() {
		return errQueScoreList;
	}

	public void setErrQueScoreList(List<KsStuExamPaperQueScoreRate> errQueScoreList) {
		this.errQueScoreList = errQueScoreList;
	}
}
