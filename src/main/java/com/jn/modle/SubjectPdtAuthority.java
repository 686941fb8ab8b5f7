/*
 * Holds one subject's authority entry: the subject's short code and name, an authority value, and
 * a validity window given as start and end date strings.
 */
package com.jn.modle;

public class SubjectPdtAuthority {

	/**
	 * Every field is a String, the dates included, and nothing here parses them. Comparing the
	 * validity dates as text orders them correctly only if callers use one fixed, zero-padded
	 * format.
	 */
	private String kemuShort,kemuName,authority,validDateStart,validDateEnd;

	public String getValidDateStart() {
		return validDateStart;
	}

	public void setValidDateStart(String validDateStart) {
		this.validDateStart = validDateStart;
	}

	public String getValidDateEnd() {
		return validDateEnd;
	}

	public void setValidDateEnd(String validDateEnd) {
		this.validDateEnd = validDateEnd;
	}

	public String getKemuShort() {
		return kemuShort;
	}
	public void setKemuShort(String kemuShort) {
		this.kemuShort = kemuShort;
	}
	public String getKemuName() {
		return kemuName;
	}
	public void setKemuName(String kemuName) {
		this.kemuName = kemuName;
	}
	public String getAuthority() {
		return authority;
	}
	public void setAuthority(String authority) {
		this.authority = authority;
	}
}
