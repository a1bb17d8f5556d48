/*
 * Serializable order header with shop and phone strings, orderTime as a string, two BigDecimal
 * amounts, a status, two int fields, and tgName, tgMobile and tgAddress. DpOrderDetailResponseDTO
 * uses it directly, and DpOrderListResponseDTO.DpOrder extends it, so any field added here appears
 * in both responses.
 */
package com.tallanex.kaola.jsondto;

import java.io.Serializable;
import java.math.BigDecimal;

public class DpOrderMain implements Serializable {

	private String shopName;
	private String paymentMobile;
	private String receiveMobile;
	private String orderTime;
	/**
	 * originalAmount and factAmount are independent BigDecimals; neither is derived here from the
	 * other or from the detail lines.
	 */
	private BigDecimal originalAmount;
	private BigDecimal factAmount;
	/**
	 * Boxed Short, so a missing status is null, unlike the primitive int fields below, which
	 * default to 0.
	 */
	private Short status;
	/**
	 * Primitive int; an unset value reads as 0, which cannot be told apart from an explicit 0.
	 */
	private int wholesaleRatail;
	private int deliveryMethod;// 1 时不显示收货信息
	private String tgName;
	private String tgMobile;
	private String tgAddress;

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getPaymentMobile() {
		return paymentMobile;
	}

	public void setPaymentMobile(String paymentMobile) {
		this.paymentMobile = paymentMobile;
	}

	public String getReceiveMobile() {
		return receiveMobile;
	}

	public void setReceiveMobile(String receiveMobile) {
		this.receiveMobile = receiveMobile;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public BigDecimal getOriginalAmount() {
		return originalAmount;
	}

	public void setOriginalAmount(BigDecimal originalAmount) {
		this.originalAmount = originalAmount;
	}

	public BigDecimal getFactAmount() {
		return factAmount;
	}

	public void setFactAmount(BigDecimal factAmount) {
		this.factAmount = factAmount;
	}

	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	public int getWholesaleRatail() {
		return wholesaleRatail;
	}

	public void setWholesaleRatail(int wholesaleRatail) {
		this.wholesaleRatail = wholesaleRatail;
	}

	public int getDeliveryMethod() {
		return deliveryMethod;
	}

	public void setDeliveryMethod(int deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}

	public String getTgName() {
		return tgName;
	}

	public void setTgName(String tgName) {
		this.tgName = tgName;
	}

	public String getTgMobile() {
		return tgMobile;
	}

	public void setTgMobile(String tgMobile) {
		this.tgMobile = tgMobile;
	}

	public String getTgAddress() {
		return tgAddress;
	}

	public void setTgAddress(String tgAddress) {
		this.tgAddress = tgAddress;
	}
}
