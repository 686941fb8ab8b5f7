/*
 * Plain bean holding one count; HwMonth lists these per month.
 */
package com.jn.modle;

/**
 * 某一天的作业数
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
