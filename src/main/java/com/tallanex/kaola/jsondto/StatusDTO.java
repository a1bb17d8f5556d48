/*
 * Holds a return code, a message, a mercId and a mercSts as strings and does not extend
 * BaseResponseDTO; because the code is text, a caller compares it with equals, not ==.
 */
package com.tallanex.kaola.jsondto;

/**
 * retCode 为字符串
 */
public class StatusDTO {
	private String retCode;
	private String retMessage;
	private String mercId;
	private String mercSts;

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetMessage() {
		return retMessage;
	}

	public void setRetMessage(String retMessage) {
		this.retMessage = retMessage;
	}

	public String getMercId() {
		return mercId;
	}

	public void setMercId(String mercId) {
		this.mercId = mercId;
	}

	public String getMercSts() {
		return mercSts;
	}

	public void setMercSts(String mercSts) {
		this.mercSts = mercSts;
	}
}
