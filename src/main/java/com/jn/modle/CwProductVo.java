/*
 * Adds a CwProduct list to RestResponse; the list starts as an empty ArrayList rather than null
 * until setCwProduct replaces it.
 */
package com.jn.modle;

import java.util.ArrayList;
import java.util.List;

public class CwProductVo extends RestResponse{

	List<CwProduct> CwProduct = new ArrayList<>();

	public List<CwProduct> getCwProduct() {
		return CwProduct;
	}

	public void setCwProduct(List<CwProduct> cwProduct) {
		CwProduct = cwProduct;
	}
}
