/*
 * Collects one order's amounts, quantity, delivery and contact details, and a list of item maps;
 * it only stores what the caller sets and computes nothing.
 */
package com.tallanex.kaola.jsondto;

import java.util.HashMap;
import java.util.List;

public class SettleAccountRequestDTO {
	/**
	 * Both amounts are strings, so no arithmetic or comparison between them happens in this class.
	 */
	private String originalAmount;
	private String factAmount;
	/**
	 * Primitive int fields such as num and deliveryMethod read 0 when unset, while the boxed
	 * Integer fields read null, so only the boxed ones let a reader tell a missing value from
	 * zero.
	 */
	private int num;
	private Integer wholesaleRatail;// 零售 5
	private String receiveMobile;
	private int deliveryMethod;
	private Integer id;
	private String tgAddress;
	private String tgMobile;
	private String tgName;
	private String bbs;
	/**
	 * Each entry is a HashMap with string values, so numbers in it arrive as text and need
	 * parsing; the setter keeps the caller's list, not a copy.
	 */
	private List<HashMap<String, String>> list;// id, num

	public String getOriginalAmount() {
		return originalAmount;
	}

	public void setOriginalAmount(String originalAmount) {
		this.originalAmount = originalAmount;
	}

	public String getFactAmount() {
		return factAmount;
	}

	public void setFactAmount(String factAmount) {
		this.factAmount = factAmount;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public Integer getWholesaleRatail() {
		return wholesaleRatail;
	}

	public void setWholesaleRatail(Integer wholesaleRatail) {
		this.wholesaleRatail = wholesaleRatail;
	}

	public String getReceiveMobile() {
		return receiveMobile;
	}

	public void setReceiveMobile(String receiveMobile) {
		this.receiveMobile = receiveMobile;
	}

	public int getDeliveryMethod() {
		return deliveryMethod;
	}

	public void setDeliveryMethod(int deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTgAddress() {
		return tgAddress;
	}

	public void setTgAddress(String tgAddress) {
		this.tgAddress = tgAddress;
	}

	public String getTgMobile() {
		return tgMobile;
	}

	public void setTgMobile(String tgMobile) {
		this.tgMobile = tgMobile;
	}

	public String getTgName() {
		return tgName;
	}

	public void setTgName(String tgName) {
		this.tgName = tgName;
	}

	public String getBbs() {
		return bbs;
	}

	public void setBbs(String bbs) {
		this.bbs = bbs;
	}

	public List<HashMap<String, String>> getList() {
		return list;
	}

	public void setList(List<HashMap<String, String>> list) {
		this.list = list;
	}
}
