/*
 * Extends Student with the school year and term, an arts value, term start and end times, the
 * class UUID and a linked CwAccount, all held through plain accessors.
 */
package com.jn.modle;

import java.sql.Timestamp;

public class StudentEx extends Student {
	private static final long serialVersionUID = 1526296540776500869L;
	/**
	 * arts is an Integer here but a String in KsStuExamPaper and KsStuExamScoreEx, so values
	 * moving between them need conversion.
	 */
	private Integer schYear,schTerm,arts;
	/**
	 * The term bounds are java.sql.Timestamp objects, whereas Schoolterm keeps them as long and
	 * String. Timestamp is mutable, and the accessors hand the same object back and forth with the
	 * caller.
	 */
	private Timestamp termStart,termEnd;
	private String classUuid;
	private CwAccount cwAccount;
	public String getClassUuid() {
		return classUuid;
	}
	public void setClassUuid(String classUuid) {
		this.classUuid = classUuid;
	}
	public Integer getArts() {
		return arts;
	}
	public void setArts(Integer arts) {
		this.arts = arts;
	}
	public Integer getSchYear() {
		return schYear;
	}
	public void setSchYear(Integer schYear) {
		this.schYear = schYear;
	}
	public Integer getSchTerm() {
		return schTerm;
	}
	public void setSchTerm(Integer schTerm) {
		this.schTerm = schTerm;
	}
	public Timestamp getTermStart() {
		return termStart;
	}
	public void setTermStart(Timestamp termStart) {
		this.termStart = termStart;
	}
	public Timestamp getTermEnd() {
		return termEnd;
	}
	public void setTermEnd(Timestamp termEnd) {
		this.termEnd = termEnd;
	}
	public CwAccount getCwAccount() {
		return cwAccount;
	}
	public void setCwAccount(CwAccount cwAccount) {
		this.cwAccount = cwAccount;
	}
	

}
