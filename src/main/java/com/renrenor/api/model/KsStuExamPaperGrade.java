/*
 * Holds one student's score on a single subject paper of a unified exam: ids for the exam, school,
 * class and student, the subject, overall, subjective, objective and paper scores, four rankings
 * and a linked knowledge-graph report id. All numeric fields are boxed, so each can be null when
 * no value is set; getters return what was last set without computing totals or checking that
 * parts add up. KsStuExamPaperGradeDto extends it with display fields, and KsStuExamScoreDto holds
 * a list of those per-subject rows under one total score.
 */
package com.renrenor.api.model;

/**
 * 学生考试卷面 领学中考.
 */
public class KsStuExamPaperGrade {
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
    // 学科名称 
    private java.lang.String kemuShort;        
    // 学科名称  
    private java.lang.String kemuName; 
    // 知识图谱报告ID 
    private java.lang.String tngCaseUuid;        
    // 总分 
    private java.lang.Float examScore;      
    
    // 统考排名
    private Integer uniformRanking;        
    // 校内排名 
    private Integer schoolRanking;        
    // 年级排名 
    private Integer gradeRanking;        
    // 班级排名 
    private Integer classRanking;
    
    // 主观题得分
    private java.lang.Float subjectiveQueScore;        
    // 客观题得分 
    private java.lang.Float objectiveQueScore;        
    // 卷面得分
    private java.lang.Float paperScore;       
    // 卷面数据成绩 
    private Integer examGrade;
    
    /**
     * Sets the primary key; no check prevents it being null or changed after it is first set.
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
     * Boxed Float, null when unset; nothing here sums subjectiveQueScore and objectiveQueScore
     * into this total, so each holds only what was set.
     */
    public java.lang.Float getExamScore() {
        return examScore;
    }

    public void setExamScore(java.lang.Float examScore) {
        this.examScore = examScore;
    }

    public java.lang.String getKemuShort() {
        return kemuShort;
    }

    public void setKemuShort(java.lang.String kemuShort) {
        this.kemuShort = kemuShort;
    }

    public java.lang.String getKemuName() {
        return kemuName;
    }

    public void setKemuName(java.lang.String kemuName) {
        this.kemuName = kemuName;
    }

    /**
     * The same String holds either meaning; nothing here records which, so callers must know from
     * context.
     */
    public String getArts() {
        return arts;
    }

    public void setArts(String arts) {
        this.arts = arts;
    }

    /**
     * Each of the four rankings is a boxed Integer and is null until set; this class does not fix
     * whether a lower or higher number is better.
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

    public java.lang.Float getSubjectiveQueScore() {
        return subjectiveQueScore;
    }

    public void setSubjectiveQueScore(java.lang.Float subjectiveQueScore) {
        this.subjectiveQueScore = subjectiveQueScore;
    }

    public java.lang.Float getObjectiveQueScore() {
        return objectiveQueScore;
    }

    public void setObjectiveQueScore(java.lang.Float objectiveQueScore) {
        this.objectiveQueScore = objectiveQueScore;
    }

    /**
     * Separate from examScore; the two are stored independently and neither is derived from the
     * other.
     */
    public java.lang.Float getPaperScore() {
        return paperScore;
    }

    public void setPaperScore(java.lang.Float paperScore) {
        this.paperScore = paperScore;
    }

    /**
     * Boxed Integer, unlike the Float scores above, so it holds whole numbers only.
     */
    public Integer getExamGrade() {
        return examGrade;
    }

    public void setExamGrade(Integer examGrade) {
        this.examGrade = examGrade;
    }

	/**
	 * Links this paper row to a knowledge-graph report; null when none is set.
	 */
	public java.lang.String getTngCaseUuid() {
		return tngCaseUuid;
	}

	public void setTngCaseUuid(java.lang.String tngCaseUuid) {
		this.tngCaseUuid = tngCaseUuid;
	}
	
	

}
