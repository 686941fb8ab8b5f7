/*
 * Holds only a list of StuConsumpDto records and no other state.
 */
package com.jn.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生一卡通刷卡，分页结果
 */
public class StuComsumpPagingVo{

	/**
	 * Starts as an empty ArrayList, so the getter returns a non-null list until setConsumpList
	 * replaces it, possibly with null.
	 */
	private List<StuConsumpDto> consumpList = new ArrayList<>();

	public List<StuConsumpDto> getConsumpList() {
		return consumpList;
	}

	public void setConsumpList(List<StuConsumpDto> consumpList) {
		this.consumpList = consumpList;
	}
}
