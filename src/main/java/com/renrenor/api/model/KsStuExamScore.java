/*
 * Holds one student's total result for a unified exam: exam, school, class and student ids, exam
 * number, the arts field, total score, four rankings and a whole-number grade. It mirrors the
 * identifier fields of KsStuExamPaperGrade but has no subject fields, and neither class extends
 * the other. All numbers are boxed, so any can be null; the getters and setters store and return
 * values as given.
 */
package com.renrenor.api.model;

/**
 * 学生考试总分  领学中考.
 */
public class KsStuExamScore {
    // 主键id
    private String guuid;
    // 考试uuid
    private String uniformExamUuid;
    // 学校uuid
    private String schUuid;
    // 班级uuid
    private String classUuid;
    // 考试号
    private String stuExamNum;
    // 学生uuid
    private String stuUuid;
    // 考试考场号或者考试学科
    private String arts;
    // 考试总分  
    private java.lang.Float examTotalScore;
    // 统考排名  
    private Integer uniformRanking;
    // 校内排名  
    private Integer schoolRanking;
    // 年级排名  
    private Integer gradeRanking;
    // 班级排名  
    private Integer classRanking;
    // 年级成绩 
    private Integer examGrade;

    /**
     * Sets the primary key with no check for null or reuse.
     */
    public void setGuuid(String guuid) {
		this.guuid = guuid;
	} 
	public String getGuuid() {
		return this.guuid;
	}
    public String getUniformExamUuid() {
        return uniformExamUuid;
    }

    public void setUniformExamUuid(String uniformExamUuid) {
        this.uniformExamUuid = uniformExamUuid;
    }

    public String getSchUuid() {
        return schUuid;
    }

    public void setSchUuid(String schUuid) {
        this.schUuid = schUuid;
    }

    public String getClassUuid() {
        return classUuid;
    }

    public void setClassUuid(String classUuid) {
        this.classUuid = classUuid;
    }

    public String getStuExamNum() {
        return stuExamNum;
    }

    public void setStuExamNum(String stuExamNum) {
        this.stuExamNum = stuExamNum;
    }

    public String getStuUuid() {
        return stuUuid;
    }

    public void setStuUuid(String stuUuid) {
        this.stuUuid = stuUuid;
    }

    /**
     * Boxed Float; nothing here sums per-subject paper scores into it, so it holds whatever was
     * set.
     */
    public java.lang.Float getExamTotalScore() {
        return examTotalScore;
    }

    public void setExamTotalScore(java.lang.Float examTotalScore) {
        this.examTotalScore = examTotalScore;
    }

    /**
     * The four rankings are independent boxed Integers, each null until set; no ordering between
     * them is enforced.
     */
    public Integer getUniformRanking() {
        return uniformRanking;
    }

    public void setUniformRanking(Integer uniformRanking) {
        this.uniformRanking = uniformRanking;
    }

    public Integer getSchoolRanking() {
        return schoolRanking;
    }

    public void setSchoolRanking(Integer schoolRanking) {
        this.schoolRanking = schoolRanking;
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

    /**
     * Holds either meaning noted on its field; which one applies is not recorded here.
     */
    public String getArts() {
        return arts;
    }

    public void setArts(String arts) {
        this.arts = arts;
    }

    /**
     * Integer, so it cannot hold fractions, unlike examTotalScore.
     */
    public Integer getExamGrade() {
        return examGrade;
    }

    public void setExamGrade(Integer examGrade) {
        this.examGrade = examGrade;
    }
    
}
