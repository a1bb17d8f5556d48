/*
 * Holds four policy strings: content, URL, version and name. Each getter returns exactly what its
 * setter last stored, and every field stays null until it is set.
 */
package com.tallanex.kaola.jsondto;

public class XieyiResualtBean {
	private String policycontent;
	private String URL;
	private String policyVersion;
	private String policyName;

	public String getPolicycontent() {
		return policycontent;
	}

	public void setPolicycontent(String policycontent) {
		this.policycontent = policycontent;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	public String getPolicyVersion() {
		return policyVersion;
	}

	public void setPolicyVersion(String policyVersion) {
		this.policyVersion = policyVersion;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}
}
