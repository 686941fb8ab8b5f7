package com.renrenor.api.model;

import java.sql.Timestamp;

/**
 * One student's result in one exam case (tngCaseUuid) for one subject, within a school, class and
 * school year term. All numbers are wrapper types, so any of them can be null when not set.
 */
public class TjStudentGrade {

	/**
	 * 主键
	 */
	private String guuid;

	/**
	 * 所属学校
	 */
	private String schUuid;
	/**
	 * 班级id
	 */
	private String classUuid;

	/**
	 * 学生id
	 */
	private String stuUuid;

	/**
	 * 考试用例UUID（主考试）
	 */
	private String tngCaseUuid;

	/**
	 * 科目简写
	 */
	private String teachKemuShort;

	/**
	 * 考试用例状态（0,考试阅卷中|1,考试阅卷完成|2,考试未开始
	 * |3考试进行中|4,考试作废|5,考试已结束|6,已经有默认成绩录入
	 * |7,历史考试数据导入中|8,历史数据分析 ||9未进行批阅）
	 */
	private Integer tngCaseType;
	/**
	 * 等级
	 */
	private Integer gradeLv;
	/**
	 * 排名变化趋势
	 */
	private Integer rankTrend;

	/**
	 * 得分率
	 */
	private Float scoringRate;

	/**
	 * 主观题得分
	 */
	private Float subScoring;
	/**
	 * 客观题得分
	 */
	private Float objScoring;

	/**
	 * 排位序号
	 */
	private Integer orderNumber;

	/**
	 * 岗位排名
	 */
	private Integer jobRanking;
	/**
	 * 岗位年级
	 */
	private Float stuJobGrade;

	/**
	 * 学号
	 */
	private String stuNum;

	/**
	 * 姓名
	 */
	private String stuName;

	/**
	 * 作答时间
	 */
	private Timestamp assignTime;

	/**
	 * 所属学年学期
	 */
	private String schYearTermUuid;

	/**
	 * 考试总成绩
	 */
	private Float testScore;

	/**
	 * 总主客观题得分
	 */
	private Float subScore;

	/**
	 * Like the other score fields, objScore stays null until set. Unboxing it into a float then
	 * throws NullPointerException.
	 */
	private Float objScore;

	/**
	 * 总客观题得分
	 */
	private Float queObjScore;
	/**
	 * 总主观题得分
	 */
	private Float queSubScore;
	/**
	 * 总题分
	 */
	private Float queScoreAssem;

	/**
	 * 作答时间String
	 */
	private String assignTimeStr;

	public String getAssignTimeStr() {
		// This string and assignTime are separate fields. Setting one never updates the other.
		return assignTimeStr;
	}

	public void setAssignTimeStr(String assignTimeStr) {
		this.assignTimeStr = assignTimeStr;
	}

	/**
	 * @param guuid
	 *            the guuid to set
	 */
	public void setGuuid(String guuid) {
		// guuid is private here, unlike in Student and StuPartake, so subclasses must use the
		// accessors.
		this.guuid = guuid;
	}

	/**
	 * @return the guuid
	 */
	public String getGuuid() {
		return guuid;
	}

	/**
	 * @return the teachKemuShort
	 */
	public String getTeachKemuShort() {
		return teachKemuShort;
	}

	/**
	 * @param teachKemuShort the teachKemuShort to set
	 */
	public void setTeachKemuShort(String teachKemuShort) {
		this.teachKemuShort = teachKemuShort;
	}

	/**
	 * @return the tngCaseUuid
	 */
	public String getTngCaseUuid() {
		return tngCaseUuid;
	}

	/**
	 * @param tngCaseUuid the tngCaseUuid to set
	 */
	public void setTngCaseUuid(String tngCaseUuid) {
		this.tngCaseUuid = tngCaseUuid;
	}

	/**
	 * @return the schUuid
	 */
	public String getSchUuid() {
		return schUuid;
	}

	/**
	 * @param schUuid the schUuid to set
	 */
	public void setSchUuid(String schUuid) {
		this.schUuid = schUuid;
	}

	/**
	 * @return the classUuid
	 */
	public String getClassUuid() {
		return classUuid;
	}

	/**
	 * @param classUuid the classUuid to set
	 */
	public void setClassUuid(String classUuid) {
		this.classUuid = classUuid;
	}

	/**
	 * @return the stuUuid
	 */
	public String getStuUuid() {
		return stuUuid;
	}

	/**
	 * @param stuUuid the stuUuid to set
	 */
	public void setStuUuid(String stuUuid) {
		this.stuUuid = stuUuid;
	}

	public Integer getGradeLv() {
		return gradeLv;
	}

	public void setGradeLv(Integer gradeLv) {
		this.gradeLv = gradeLv;
	}

	/**
	 * @return the scoringRate
	 */
	public Float getScoringRate() {
		// Returned as stored. It is not computed here from testScore and queScoreAssem.
		return scoringRate;
	}

	/**
	 * @param scoringRate the scoringRate to set
	 */
	public void setScoringRate(Float scoringRate) {
		// Float keeps about seven significant decimal digits, so sums over many scores may drift
		// slightly. Whether the rate is a fraction or a percentage is not fixed here.
		this.scoringRate = scoringRate;
	}

	/**
	 * @return the subScoring
	 */
	public Float getSubScoring() {
		return subScoring;
	}

	/**
	 * @param subScoring the subScoring to set
	 */
	public void setSubScoring(Float subScoring) {
		this.subScoring = subScoring;
	}

	/**
	 * @return the objScoring
	 */
	public Float getObjScoring() {
		return objScoring;
	}

	/**
	 * @param objScoring the objScoring to set
	 */
	public void setObjScoring(Float objScoring) {
		this.objScoring = objScoring;
	}

	public Integer getOrderNumber() {
		// orderNumber and jobRanking are separate fields. Nothing here derives one from the other.
		return orderNumber;
	}

	/**
	 * @param orderNumber the orderNumber to set
	 */
	public void setOrderNumber(Integer orderNumber) {
		this.orderNumber = orderNumber;
	}

	public Float getStuJobGrade() {
		return stuJobGrade;
	}

	/**
	 * @param stuJobGrade the stuJobGrade to set
	 */
	public void setStuJobGrade(Float stuJobGrade) {
		this.stuJobGrade = stuJobGrade;
	}

	/**
	 * @return the jobRanking
	 */
	public Integer getJobRanking() {
		return jobRanking;
	}

	/**
	 * @param jobRanking the jobRanking to set
	 */
	public void setJobRanking(Integer jobRanking) {
		this.jobRanking = jobRanking;
	}

	/**
	 * @return the stuNum
	 */
	public String getStuNum() {
		return stuNum;
	}

	/**
	 * @param stuNum the stuNum to set
	 */
	public void setStuNum(String stuNum) {
		this.stuNum = stuNum;
	}

	/**
	 * @return the stuName
	 */
	public String getStuName() {
		return stuName;
	}

	/**
	 * @param stuName the stuName to set
	 */
	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	/**
	 * @return the rankTrend
	 */
	public Integer getRankTrend() {
		return rankTrend;
	}

	/**
	 * @param rankTrend the rankTrend to set
	 */
	public void setRankTrend(Integer rankTrend) {
		// Stored as given. The sign and scale of the trend value are not defined here.
		this.rankTrend = rankTrend;
	}

	/**
	 * @return the tngCaseType
	 */
	public Integer getTngCaseType() {
		return tngCaseType;
	}

	/**
	 * @param tngCaseType the tngCaseType to set
	 */
	public void setTngCaseType(Integer tngCaseType) {
		// Stored as given. The codes 0 to 9 listed on the field are not checked, so any integer is
		// accepted.
		this.tngCaseType = tngCaseType;
	}

	/**
	 * @return the subScore
	 */
	public Float getSubScore() {
		return subScore;
	}

	/**
	 * @param subScore the subScore to set
	 */
	public void setSubScore(Float subScore) {
		this.subScore = subScore;
	}

	/**
	 * @return the objScore
	 */
	public Float getObjScore() {
		return objScore;
	}

	/**
	 * @param objScore the objScore to set
	 */
	public void setObjScore(Float objScore) {
		this.objScore = objScore;
	}

	/**
	 * @return the queObjScore
	 */
	public Float getQueObjScore() {
		return queObjScore;
	}

	/**
	 * @param queObjScore the queObjScore to set
	 */
	public void setQueObjScore(Float queObjScore) {
		this.queObjScore = queObjScore;
	}

	/**
	 * @return the queSubScore
	 */
	public Float getQueSubScore() {
		return queSubScore;
	}

	/**
	 * @param queSubScore the queSubScore to set
	 */
	public void setQueSubScore(Float queSubScore) {
		this.queSubScore = queSubScore;
	}

	/**
	 * @return the queScoreAssem
	 */
	public Float getQueScoreAssem() {
		return queScoreAssem;
	}

	/**
	 * @param queScoreAssem the queScoreAssem to set
	 */
	public void setQueScoreAssem(Float queScoreAssem) {
		this.queScoreAssem = queScoreAssem;
	}

	/**
	 * @return the schYearTermUuid
	 */
	public String getSchYearTermUuid() {
		return schYearTermUuid;
	}

	/**
	 * @param schYearTermUuid the schYearTermUuid to set
	 */
	public void setSchYearTermUuid(String schYearTermUuid) {
		this.schYearTermUuid = schYearTermUuid;
	}

	public Float getTestScore() {
		return testScore;
	}

	public void setTestScore(Float testScore) {
		this.testScore = testScore;
	}

	public Timestamp getAssignTime() {
		// Returns the stored Timestamp itself. Timestamp is mutable, so changing the returned
		// object changes this record.
		return assignTime;
	}

	public void setAssignTime(Timestamp assignTime) {
		this.assignTime = assignTime;
	}

}
