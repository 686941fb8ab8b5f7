/*
 * Extends a student record with class, grade, import and account data: class uuid, name and type,
 * arts flag, source Excel row index, school name, a year-term object and a balance. The school
 * uuid is redeclared here with overriding accessors, so getSchUuid and setSchUuid work on this
 * class's field while Student's own field of that name stays null for values set through this
 * object. All other members store and return values as given.
 */
package com.renrenor.api.model;

public class StudentDto extends Student {

    /**
     * 年级
     */
    private Integer grade;

    /**
     * 班级
     */
    private String classUuid;

    /**
     * 班级名
     */
    private String className;

    /**
     * 班级类型
     */
    private String classType;

    /**
     * 文理科标志
     */
    private String artsFlg;

    /**
     * excel中行号
     */
    private Integer excelRowIndex;

    /**
     * 学校（学生导入用）
     */
    private String schName;

    /**
     * 学年学期
     */
    private SchYearTermDto schYearTermDto;
    
    /**
     * 所属学校
     */
    private String schUuid;

    /**
     * 账户余额（元，旧版页面显示）
     */
    private java.math.BigDecimal balance;

    /**
     * Stored exactly as the caller passes it, including null; no rounding or scale is applied
     * here.
     */
    public java.math.BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(java.math.BigDecimal balance) {
        this.balance = balance;
    }
    
    /**
     * Overrides Student's accessor, so this subclass field is the only one this object's getter
     * and setter touch.
     */
    @Override
    public String getSchUuid() {
		return schUuid;
	}
    
    @Override
    public void setSchUuid(String schUuid) {
		this.schUuid = schUuid;
	}
    

    public String getSchName() {
        return schName;
    }

    public void setSchName(String schName) {
        this.schName = schName;
    }

    /**
     * Returns the same SchYearTermDto instance that was passed to the setter, not a copy, so
     * changes made through either reference are shared.
     */
    public SchYearTermDto getSchYearTermDto() {
        return schYearTermDto;
    }

    public void setSchYearTermDto(SchYearTermDto schYearTermDto) {
        this.schYearTermDto = schYearTermDto;
    }

    /**
     * @return the grade
     */
    public Integer getGrade() {
        return grade;
    }

    /**
     * @param grade the grade to set
     */
    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    /**
     * @return the artsFlg
     */
    public String getArtsFlg() {
        return artsFlg;
    }

    /**
     * @param artsFlg the artsFlg to set
     */
    public void setArtsFlg(String artsFlg) {
        this.artsFlg = artsFlg;
    }

    /**
     * @return the classType
     */
    public String getClassType() {
        return classType;
    }

    /**
     * @param classType the classType to set
     */
    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getClassUuid() {
        return classUuid;
    }

    public void setClassUuid(String classUuid) {
        this.classUuid = classUuid;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Null until set; no range check is made here.
     */
    public Integer getExcelRowIndex() {
        return excelRowIndex;
    }

    public void setExcelRowIndex(Integer excelRowIndex) {
        this.excelRowIndex = excelRowIndex;
    }
}
