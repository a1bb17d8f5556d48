/*
 * Serializable shop bean with a BigDecimal shopId and name, mobile and picUrl strings.
 * BigDecimal.equals compares scale as well as value, so shopIds of 1 and 1.0 are not equal under
 * equals, though compareTo returns 0 for them.
 */
package com.tallanex.kaola.jsondto;

import java.io.Serializable;
import java.math.BigDecimal;

public class DpShop implements Serializable {

	private BigDecimal shopId;
	private String name;
	private String mobile;
	private String picUrl;

	public BigDecimal getShopId() {
		return shopId;
	}

	public void setShopId(BigDecimal shopId) {
		this.shopId = shopId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
