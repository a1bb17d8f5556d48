package com.tallanex.kaola.jsondto;

import java.io.Serializable;

/**
 * Serializable bean for one address entry: id, contact name, mobile, city, street address and a
 * status flag, all Strings. No serialVersionUID is declared, so the runtime derives one from the
 * class's members, and adding or renaming a field changes it.
 */
public class Address implements Serializable {

	private String id;
	private String name;
	private String mobile;
	private String city;
	private String address;
	private String status;// "1" 默认地址

	public String getId() {
		return id;
	}

	public void setId(String id) {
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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
