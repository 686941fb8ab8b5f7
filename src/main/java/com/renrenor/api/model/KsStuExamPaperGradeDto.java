/*
 * Extends the per-subject paper grade with display data: question number, exam room, student name
 * and number, class name, previous grade and class rankings, a score interval, a scoring rate and
 * exam time. It adds only plain fields with getters and setters, so inherited scores and rankings
 * are read through KsStuExamPaperGrade.
 */
package com.renrenor.api.model;

public class KsStuExamPaperGradeDto extends KsStuExamPaperGrade {
    private String queNum;
    private String examRoomName;
    private String stuName;
    private String stuNum;
    private String className;
    /**
     * Previous rankings sit next to the inherited gradeRanking and classRanking; nothing here
     * computes the change between them.
     */
    private Integer preGradeRanking;
    private Integer preClassRanking;
    // 分位数
    private Integer scoreInterval;
    // 得分率
    private Float scoringRate;

    // 考试时间    
    private String examTime;

    public String getQueNum() {
        return queNum;
    }

    public void setQueNum(String queNum) {
        this.queNum = queNum;
    }

    public String getExamRoomName() {
        return examRoomName;
    }

    public void setExamRoomName(String examRoomName) {
        this.examRoomName = examRoomName;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuNum() {
        return stuNum;
    }

    public void setStuNum(String stuNum) {
        this.stuNum = stuNum;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Integer getPreGradeRanking() {
        return preGradeRanking;
    }

    public void setPreGradeRanking(Integer preGradeRanking) {
        this.preGradeRanking = preGradeRanking;
    }

    public Integer getPreClassRanking() {
        return preClassRanking;
    }

    public void setPreClassRanking(Integer preClassRanking) {
        this.preClassRanking = preClassRanking;
    }

    public Integer getScoreInterval() {
        return scoreInterval;
    }

    public void setScoreInterval(Integer scoreInterval) {
        this.scoreInterval = scoreInterval;
    }

    /**
     * Float, separate from the score fields; it is not computed from examScore here.
     */
    public Float getScoringRate() {
        return scoringRate;
    }

    public void setScoringRate(Float scoringRate) {
        this.scoringRate = scoringRate;
    }

	/**
	 * A preformatted string, not a timestamp, so no date parsing happens in this class.
	 */
	public String getExamTime() {
		return examTime;
	}

	public void setExamTime(String examTime) {
		this.examTime = examTime;
	}
    
    
}
