/*
 * A response object, extending RestResponse, that carries a list of KsStuExamScoreEx summaries.
 * The setter stores the list reference as given, and the field stays null until set.
 */
package com.jn.modle;

import java.io.Serializable;
import java.util.List;

public class KsStuExamTotalSocreVo extends RestResponse implements Serializable {

	private static final long serialVersionUID = -5218981961044726823L;

	private List<KsStuExamScoreEx> ksStuExamScoreExList;

	public List<KsStuExamScoreEx> getKsStuExamScoreExList() {
		return ksStuExamScoreExList;
	}

	public void setKsStuExamScoreExList(List<KsStuExamScoreEx> ksStuExamScoreExList) {
		this.ksStuExamScoreExList = ksStuExamScoreExList;
	}
}
