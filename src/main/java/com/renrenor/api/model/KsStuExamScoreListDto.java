/*
 * Wraps a list of exam total scores in one object; the list is null until set.
 */
package com.renrenor.api.model;

import java.util.List;

public class KsStuExamScoreListDto {
	
	private List<KsStuExamScoreDto> list;

	public List<KsStuExamScoreDto> getList() {
		return list;
	}

	public void setList(List<KsStuExamScoreDto> list) {
		this.list = list;
	}

}
