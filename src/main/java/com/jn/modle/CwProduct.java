/*
 * Holds one product's fields, among them its name, price, chargeType and kemu labels, as a
 * Serializable bean with plain getters and setters and no checks, so each field is null until set.
 */
package com.jn.modle;

import java.io.Serializable;
import java.math.BigDecimal;

public class CwProduct implements Serializable {

	/**
	 * Fixed id for Java serialization; changing it makes data serialized under the old value fail
	 * to deserialize into this class.
	 */
	private static final long serialVersionUID = -2456864089905357472L;
	
	private String guuid;
	
	private String gradeShow;
	
	private String kemuName;
	
	private String productName;

	/**
	 * BigDecimal keeps the price exact; compare prices with compareTo rather than equals, because
	 * equals also compares scale.
	 */
	private BigDecimal productPrice;
	
	private String chargeType;
	
	private String kemuShort;
	
	/**
	 * Boxed Integer, so null means unset and must be checked before the value is unboxed to an
	 * int.
	 */
	private Integer adaptClass;
	
	private String productComment;

	public String getGuuid() {
		return guuid;
	}

	public void setGuuid(String guuid) {
		this.guuid = guuid;
	}

	public String getGradeShow() {
		return gradeShow;
	}

	public void setGradeShow(String gradeShow) {
		this.gradeShow = gradeShow;
	}

	public String getKemuName() {
		return kemuName;
	}

	public void setKemuName(String kemuName) {
		this.kemuName = kemuName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public BigDecimal getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(BigDecimal productPrice) {
		this.productPrice = productPrice;
	}

	public String getChargeType() {
		return chargeType;
	}

	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	public String getKemuShort() {
		return kemuShort;
	}

	public void setKemuShort(String kemuShort) {
		this.kemuShort = kemuShort;
	}

	public Integer getAdaptClass() {
		return adaptClass;
	}

	public void setAdaptClass(Integer adaptClass) {
		this.adaptClass = adaptClass;
	}

	public String getProductComment() {
		return productComment;
	}

	public void setProductComment(String productComment) {
		this.productComment = productComment;
	}
	
	
}
