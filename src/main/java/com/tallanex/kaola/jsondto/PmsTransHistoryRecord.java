/*
 * Groups bank, card, holder and region strings for one record; each has a plain getter and setter,
 * and nothing ties the values together.
 */
package com.tallanex.kaola.jsondto;

public class PmsTransHistoryRecord {
	private String bankid;
	private String bankname;
	private String bankcardnumber;
	/**
	 * The short card number is its own field, not computed from bankcardnumber, so setting the
	 * full number leaves this one unchanged.
	 */
	private String shortbankcardnumber;// 尾号
	private String cardholdername;
	/**
	 * Province and city are stored as ids, not names.
	 */
	private String provinceid;
	private String cityid;

	public String getBankid() {
		return bankid;
	}

	public void setBankid(String bankid) {
		this.bankid = bankid;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getBankcardnumber() {
		return bankcardnumber;
	}

	public void setBankcardnumber(String bankcardnumber) {
		this.bankcardnumber = bankcardnumber;
	}

	public String getShortbankcardnumber() {
		return shortbankcardnumber;
	}

	public void setShortbankcardnumber(String shortbankcardnumber) {
		this.shortbankcardnumber = shortbankcardnumber;
	}

	public String getCardholdername() {
		return cardholdername;
	}

	public void setCardholdername(String cardholdername) {
		this.cardholdername = cardholdername;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
}
