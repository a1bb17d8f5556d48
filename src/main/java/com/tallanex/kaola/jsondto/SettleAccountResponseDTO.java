/*
 * Adds an orderId, sn, posModel and mercModel to the base response, all strings that stay null
 * when not set.
 */
package com.tallanex.kaola.jsondto;

public class SettleAccountResponseDTO extends BaseResponseDTO {
	private String orderId;
	private String sn;
	/**
	 * posModel and mercModel are separate fields; nothing here keeps them in step.
	 */
	private String posModel;
	private String mercModel;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getPosModel() {
		return posModel;
	}

	public void setPosModel(String posModel) {
		this.posModel = posModel;
	}

	public String getMercModel() {
		return mercModel;
	}

	public void setMercModel(String mercModel) {
		this.mercModel = mercModel;
	}
}
