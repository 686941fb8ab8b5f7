/*
 * Serializable holder for a student's account balance; CApp.getUser_2 fills it from each bound
 * student's balance.
 */
package com.jn.modle;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 学生账户
 */
public class CwAccount implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 余额 */
	private BigDecimal balance;

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}
}
