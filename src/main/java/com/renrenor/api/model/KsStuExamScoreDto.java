/*
 * Extends an exam total score with the exam's name, nature, type and time, previous grade and
 * class rankings, class and grade averages, and the per-subject paper rows. KsStuExamScoreListDto
 * collects these, so one list item carries a total plus its subjects' breakdown. Values are stored
 * as given, with no derivation between the total and the paper rows.
 */
package com.renrenor.api.model;

import java.util.List;

public class KsStuExamScoreDto extends KsStuExamScore{
	
	private static final long serialVersionUID = -2321767525200572526L;
	private String uniformExamName;
    // 统考性质
    private String uniformExamNature;
    // 统考类型
    private String uniformExamType;
    
    private String examTime;
    /**
     * Kept beside the inherited gradeRanking and classRanking; no method here works out the rise
     * or fall.
     */
    private Integer preGradeRanking;
    private Integer preClassRanking;
    // 	班级平均分
    private Float classScoreAvg;
    // 	年级平均分
    private Float gradeScoreAvg;
    
    /**
     * Nested per-subject rows; null until set, and held by reference so edits to a returned list
     * show here.
     */
    private List<KsStuExamPaperGradeDto> examPaperGrades;
    
    public String getUniformExamName() {
        return uniformExamName;
    }

    public void setUniformExamName(String uniformExamName) {
        this.uniformExamName = uniformExamName;
    }

    public String getUniformExamNature() {
        return uniformExamNature;
    }

    public void setUniformExamNature(String uniformExamNature) {
        this.uniformExamNature = uniformExamNature;
    }

    public String getUniformExamType() {
        return uniformExamType;
    }

    public void setUniformExamType(String uniformExamType) {
        this.uniformExamType = uniformExamType;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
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

    /**
     * Boxed Float, null when unset; the average is supplied from outside, not computed from
     * examPaperGrades.
     */
    public Float getClassScoreAvg() {
        return classScoreAvg;
    }

    public void setClassScoreAvg(Float classScoreAvg) {
        this.classScoreAvg = classScoreAvg;
    }

    public Float getGradeScoreAvg() {
        return gradeScoreAvg;
    }

    public void setGradeScoreAvg(Float gradeScoreAvg) {
        this.gradeScoreAvg = gradeScoreAvg;
    }

    public List<KsStuExamPaperGradeDto> getExamPaperGrades() {
        return examPaperGrades;
    }

    public void setExamPaperGrades(List<KsStuExamPaperGradeDto> examPaperGrades) {
        this.examPaperGrades = examPaperGrades;
    }
   
    
    
}
