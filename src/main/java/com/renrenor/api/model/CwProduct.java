/*
 * Serializable bean that holds a product's name, price, type, charge type, subject, grade and a
 * deletion flag, each behind plain accessors without logic.
 */
package com.renrenor.api.model;

import java.io.Serializable;

public class CwProduct  implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable only while this
	 * value stays unchanged.
	 */
	private static final long serialVersionUID = -2456864089905357472L;
	/**
	 * Protected rather than private like the other fields, so subclasses and classes in the same
	 * package can reach guuid directly.
	 */
	protected String guuid;
	private String productName;
	private Double productPrice;
	private String productType;
	private String chargeType;
	private String kemuShort;
	/**
	 * Integer wrapper, so an unset grade is null and not 0.
	 */
	private Integer adaptGrade;
	private String productComment;
	/**
	 * Stored as a String; the class gives its values no meaning.
	 */
	private String delFlg;

	public void setGuuid(String guuid){
		this.guuid = guuid;
	}

	public String getGuuid(){
		return this.guuid;
	}
	
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public Double getProductPrice() {
		return productPrice;
	}
	public void setProductPrice(Double productPrice) {
		this.productPrice = productPrice;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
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
	public Integer getAdaptGrade() {
		return adaptGrade;
	}
	public void setAdaptGrade(Integer adaptGrade) {
		this.adaptGrade = adaptGrade;
	}
	public String getProductComment() {
		return productComment;
	}
	public void setProductComment(String productComment) {
		this.productComment = productComment;
	}
	public String getDelFlg() {
		return delFlg;
	}
	public void setDelFlg(String delFlg) {
		this.delFlg = delFlg;
	}
}
