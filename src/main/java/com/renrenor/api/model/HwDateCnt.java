/*
 * Homework count for one day.
 */
package com.renrenor.api.model;

/**
 * 作业日历：一天的作业数
 */
public class HwDateCnt {
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
