/*
 * Adds a list of SubjectPdtAuthority entries to the fields inherited from RestResponse; the list
 * starts null, and the getter returns the stored list itself rather than a copy.
 */
package com.jn.modle;

import java.io.Serializable;
import java.util.List;

public class AuthorityVo extends RestResponse implements Serializable{
	
	
	private static final long serialVersionUID = 5037900230552298433L;
	
	private List<SubjectPdtAuthority> authorityList;

	public List<SubjectPdtAuthority> getAuthorityList() {
		return authorityList;
	}

	public void setAuthorityList(List<SubjectPdtAuthority> authorityList) {
		this.authorityList = authorityList;
	}
	
	
}
