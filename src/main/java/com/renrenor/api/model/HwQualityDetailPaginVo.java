/*
 * Adds the overall item count to a page of homework items from HwQualityDetailListVo.
 */
package com.renrenor.api.model;

/**
 * 分页的作业列表：一页的作业和总条数
 */
public class HwQualityDetailPaginVo extends HwQualityDetailListVo {
	private int totalCount;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
