/*
 * Plain bean pairing a name with an int count; count is 0 when it is never set.
 */
package com.jn.modle;

/**
 * 批注标记及其次数
 */
public class HwMarkOptCnt {
	private String name;
	private int count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
