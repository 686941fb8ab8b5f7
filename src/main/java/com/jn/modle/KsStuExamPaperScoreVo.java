/*
 * Bundles one student's exam total (a KsStuExamScoreEx) with the list of that student's per-paper
 * results (KsStuExamPaperEx) into a single response object that extends RestResponse.
 */
package com.jn.modle;

import java.io.Serializable;
import java.util.List;

public class KsStuExamPaperScoreVo extends RestResponse implements Serializable {

	private static final long serialVersionUID = 7346218425694008833L;

	private KsStuExamScoreEx ksStuExamScoreEx;

	/**
	 * The setter stores the list by reference, and the field is null until set, unlike
	 * StuComsumpPagingVo, which starts with an empty list.
	 */
	private List<KsStuExamPaperEx>ksStuExamPaperExList;

	public KsStuExamScoreEx getKsStuExamScoreEx() {
		return ksStuExamScoreEx;
	}

	public void setKsStuExamScoreEx(KsStuExamScoreEx ksStuExamScoreEx) {
		this.ksStuExamScoreEx = ksStuExamScoreEx;
	}

	public List<KsStuExamPaperEx> getKsStuExamPaperExList() {
		return ksStuExamPaperExList;
	}

	public void setKsStuExamPaperExList(List<KsStuExamPaperEx> ksStuExamPaperExList) {
		this.ksStuExamPaperExList = ksStuExamPaperExList;
	}
}
