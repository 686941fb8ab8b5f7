/*
 * Holds one student's whole-exam summary. It carries exam and school identifiers, the total score,
 * class and grade rankings with their change against the previous exam, class and grade averages,
 * a student count, a submit flag, and the exam's name and date. KsStuExamPaperScoreVo carries one
 * of these alongside the per-paper results, and KsStuExamTotalSocreVo carries a list of them.
 * Unlike KsStuExamPaper, it implements Serializable itself.
 */
package com.jn.modle;

import java.io.Serializable;
import java.util.Date;

public class KsStuExamScoreEx implements Serializable {
	private static final long serialVersionUID = -6783755437956256107L;
	
	private String uniformExamUuid;
	private String schoolUuid;
	private String stuTestNum,stuUuid;
	/**
	 * The total is kept as its own Float and is not summed here from any per-paper examScore
	 * values.
	 */
	private Float examTotalScore;
	private String arts;
	private Integer  examGrade;//考试当时的年级
	private String classUuid;
	/**
	 * All five are boxed Integer and null until set. The compare-previous values are stored as
	 * given; nothing here computes them from current and earlier rankings.
	 */
	private Integer gradeRanking,classRanking,examStuCnt,gradeRankComparePrevious,classRankComparePrevious;//年级排名、班级排名与前一次考试的排名的比较
	private Double gradeAvgScore,classAvgScore;
	/**
	 * submitFlag is a free String, and no set of allowed values is checked here.
	 */
	private String submitFlag;
	private String uniformExamName;
	/**
	 * java.util.Date is mutable, and the getter and setter pass the same object through, so
	 * changing a returned Date also changes this record's date.
	 */
	private Date examDate;

	public Date getExamDate() {
		return examDate;
	}

	public void setExamDate(Date examDate) {
		this.examDate = examDate;
	}

	public String getUniformExamName() {
		return uniformExamName;
	}

	public void setUniformExamName(String uniformExamName) {
		this.uniformExamName = uniformExamName;
	}

	public Integer getExamStuCnt() {
		return examStuCnt;
	}

	public void setExamStuCnt(Integer examStuCnt) {
		this.examStuCnt = examStuCnt;
	}

	public String getSubmitFlag() {
		return submitFlag;
	}

	public void setSubmitFlag(String submitFlag) {
		this.submitFlag = submitFlag;
	}

	public String getUniformExamUuid() {
		return uniformExamUuid;
	}
	
	public void setUniformExamUuid(String uniformExamUuid) {
		this.uniformExamUuid = uniformExamUuid;
	}
	
	public String getSchoolUuid() {
		return schoolUuid;
	}
	
	public void setSchoolUuid(String schoolUuid) {
		this.schoolUuid = schoolUuid;
	}
	
	public String getStuTestNum() {
		return stuTestNum;
	}
	public void setStuTestNum(String stuTestNum) {
		this.stuTestNum = stuTestNum;
	}
	public String getStuUuid() {
		return stuUuid;
	}
	public void setStuUuid(String stuUuid) {
		this.stuUuid = stuUuid;
	}
	public Float getExamTotalScore() {
		return examTotalScore;
	}
	public void setExamTotalScore(Float examTotalScore) {
		this.examTotalScore = examTotalScore;
	}
	public String getArts() {
		return arts;
	}
	public void setArts(String arts) {
		this.arts = arts;
	}
	public Integer getExamGrade() {
		return examGrade;
	}
	public void setExamGrade(Integer examGrade) {
		this.examGrade = examGrade;
	}
	public String getClassUuid() {
		return classUuid;
	}
	public void setClassUuid(String classUuid) {
		this.classUuid = classUuid;
	}
	public Integer getGradeRanking() {
		return gradeRanking;
	}
	public void setGradeRanking(Integer gradeRanking) {
		this.gradeRanking = gradeRanking;
	}
	public Integer getClassRanking() {
		return classRanking;
	}
	public void setClassRanking(Integer classRanking) {
		this.classRanking = classRanking;
	}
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
}
