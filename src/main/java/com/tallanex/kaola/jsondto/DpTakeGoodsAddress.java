/*
 * Serializable address bean with a BigDecimal id and name, mobile and address strings. Because the
 * id is a BigDecimal, equals treats 5 and 5.00 as different while compareTo treats them as equal,
 * so lookups by id depend on which comparison is used.
 */
package com.tallanex.kaola.jsondto;

import java.io.Serializable;
import java.math.BigDecimal;

public class DpTakeGoodsAddress implements Serializable {

	private BigDecimal id;
	private String name;
	private String mobile;
	private String address;

	public BigDecimal getId() {
		return id;
	}

	public void setId(BigDecimal id) {
		this.id = id;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
