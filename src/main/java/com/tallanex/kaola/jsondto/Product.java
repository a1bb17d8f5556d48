/*
 * Pairs a name with a package URL string; both fields are independent and stay null until set.
 */
package com.tallanex.kaola.jsondto;

public class Product {
	private String name;// 型号
	private String packageUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageUrl() {
		return packageUrl;
	}

	public void setPackageUrl(String packageUrl) {
		this.packageUrl = packageUrl;
	}
}
