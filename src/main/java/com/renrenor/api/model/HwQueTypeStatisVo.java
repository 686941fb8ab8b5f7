/*
 * Describes one question-type row of a homework result: the type's id, name and order, the
 * student's score and the full score, a count, the local question id and the answer form. All
 * fields are plain values with getters and setters and no checks.
 */
package com.renrenor.api.model;

public class HwQueTypeStatisVo {

    /** 题型ID **/
    private String queTypeUuid;

    /** 题型名称： 阅读理解. **/
    private String queTypeName;

    /** 题型序号： 1 2 3 .. **/
    private String queFormIndex;

    /** 题型得分：stu_que_score. **/
    private String stuQueScore;

    /** 题型总分：que_score. **/
    private String queScore;

    /** 题号. **/
    private Integer queCount;

    /** 题本地ID. **/
    private String localQueUuid;
    
    /**答题模式fill_type:单选：select packbox 多选: multipleselect packbox判断：judge packbox**/
    private String ansFormType;

    public String getQueTypeUuid() {
        return queTypeUuid;
    }

    public void setQueTypeUuid(String queTypeUuid) {
        this.queTypeUuid = queTypeUuid;
    }

    public String getQueTypeName() {
        return queTypeName;
    }

    public void setQueTypeName(String queTypeName) {
        this.queTypeName = queTypeName;
    }

    public String getQueFormIndex() {
        return queFormIndex;
    }

    public void setQueFormIndex(String queFormIndex) {
        this.queFormIndex = queFormIndex;
    }

    /**
     * Scores are kept as strings, so comparing or summing them needs parsing; a blank or
     * non-numeric value is not rejected here.
     */
    public String getStuQueScore() {
        return stuQueScore;
    }

    public void setStuQueScore(String stuQueScore) {
        this.stuQueScore = stuQueScore;
    }

    public String getQueScore() {
        return queScore;
    }

    public void setQueScore(String queScore) {
        this.queScore = queScore;
    }

    /**
     * Boxed Integer, so it can be null when unset.
     */
    public Integer getQueCount() {
        return queCount;
    }

    public void setQueCount(Integer queCount) {
        this.queCount = queCount;
    }

    /**
     * The same field name appears on MarkOptCntStatisVo and MarkOptStaticVo.
     */
    public String getLocalQueUuid() {
        return localQueUuid;
    }

    public void setLocalQueUuid(String localQueUuid) {
        this.localQueUuid = localQueUuid;
    }

	public String getAnsFormType() {
		return ansFormType;
	}

	public void setAnsFormType(String ansFormType) {
		this.ansFormType = ansFormType;
	}
    
    

}
