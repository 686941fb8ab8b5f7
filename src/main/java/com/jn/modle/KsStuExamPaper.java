/*
 * Holds one student's result on one exam paper. It carries exam, school, student and class
 * identifiers, the subject, the score split into objective and subjective parts, the paper's full
 * score, and class and grade rankings. It is a plain bean: every setter only overwrites its field
 * and every getter returns it, with no computing or checking. KsStuExamPaperEx extends it with
 * comparison and average figures.
 */
package com.jn.modle;

public class KsStuExamPaper {
	private static final long serialVersionUID = 791088616972400777L;
	private String uniformExamUuid;
	private String schoolUuid;
	private String stuTestNum,stuUuid,paperUuid;
	/**
	 * The scores are boxed Float, so an unset score reads as null rather than 0, and unboxing it
	 * throws NullPointerException. Callers that add or compare scores must check for null first.
	 * Nothing here checks that the objective and subjective parts add up to examScore, or that
	 * examScore stays within paperScore.
	 */
	private Float examScore,paperScore,objectiveQueScore,subjectiveQueScore;//总分
	/**
	 * Both rankings are boxed and stay null until set. No range or ordering is enforced here.
	 */
	private Integer classRanking,gradeRanking;
	/**
	 * arts is a String here, while StudentEx declares its own arts as an Integer, so copying
	 * between the two needs an explicit conversion.
	 */
	private String kemuShort,kemuName,arts;
	private String stuName;
	private String stuNum;
	private String className;
	private String classUuid;
	private Integer  examGrade;//考试当时的年级
	/**
	 * queNum and paperSize are kept as text, so any arithmetic on them needs parsing by the
	 * caller.
	 */
	private String queNum;
	private String paperSize;
	private String examRoomName;//考场名称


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
	public String getPaperUuid() {
		return paperUuid;
	}
	public void setPaperUuid(String paperUuid) {
		this.paperUuid = paperUuid;
	}
	public Float getExamScore() {
		return examScore;
	}
	public void setExamScore(Float examScore) {
		this.examScore = examScore;
	}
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
	public String getArts() {
		return arts;
	}
	public void setArts(String arts) {
		this.arts = arts;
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

	public Float getSubjectiveQueScore() {
		return subjectiveQueScore;
	}

	public void setSubjectiveQueScore(Float subjectiveQueScore) {
		this.subjectiveQueScore = subjectiveQueScore;
	}

	public Float getObjectiveQueScore() {
		return objectiveQueScore;
	}

	public void setObjectiveQueScore(Float objectiveQueScore) {
		this.objectiveQueScore = objectiveQueScore;
	}

	public Integer getExamGrade() {
		return examGrade;
	}

	public void setExamGrade(Integer examGrade) {
		this.examGrade = examGrade;
	}

	public Float getPaperScore() {
		return paperScore;
	}

	public void setPaperScore(Float paperScore) {
		this.paperScore = paperScore;
	}

	public String getQueNum() {
		return queNum;
	}

	public void setQueNum(String queNum) {
		this.queNum = queNum;
	}

	public String getPaperSize() {
		return paperSize;
	}

	public void setPaperSize(String paperSize) {
		this.paperSize = paperSize;
	}

	public String getExamRoomName() {
		return examRoomName;
	}

	public void setExamRoomName(String examRoomName) {
		this.examRoomName = examRoomName;
	}
}
