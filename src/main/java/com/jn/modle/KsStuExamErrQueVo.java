/*
 * Adds a list of KsStuExamPaperQueScoreRate entries to RestResponse; the list starts null until
 * setErrQueScoreList is called.
 */
package com.jn.modle;

import java.io.Serializable;
import java.util.List;

public class KsStuExamErrQueVo extends RestResponse implements Serializable{
	/**
	 * Fixed serialization id; changing it stops older serialized instances from loading.
	 */
	private static final long serialVersionUID = -4620433184140282476L;
	
	private List<KsStuExamPaperQueScoreRate> errQueScoreList;

	public List<KsStuExamPaperQueScoreRate> getErrQueScoreList() {
		return errQueScoreList;
	}

	public void setErrQueScoreList(List<KsStuExamPaperQueScoreRate> errQueScoreList) {
		this.errQueScoreList = errQueScoreList;
	}
	
	
}
