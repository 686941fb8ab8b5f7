/*
 * Groups a list of UserAccount entries with a list of OrderDetail entries so both travel in one
 * object; both fields start null, and the getters return the stored lists rather than copies.
 */
package com.jn.modle;

import java.util.List;

public class CreateOrder {

	List<UserAccount> accountDtoList;
	
	List<OrderDetail> pdtOrderDetailList;

	public List<UserAccount> getAccountDtoList() {
		return accountDtoList;
	}

	public void setAccountDtoList(List<UserAccount> accountDtoList) {
		this.accountDtoList = accountDtoList;
	}

	public List<OrderDetail> getPdtOrderDetailList() {
		return pdtOrderDetailList;
	}

	public void setPdtOrderDetailList(List<OrderDetail> pdtOrderDetailList) {
		this.pdtOrderDetailList = pdtOrderDetailList;
	}
	
	
}
