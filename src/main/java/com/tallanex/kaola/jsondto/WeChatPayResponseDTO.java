/*
 * Stands alone rather than extending BaseResponseDTO, carrying two code and message pairs and a
 * result typed as Object.
 */
package com.tallanex.kaola.jsondto;

public class WeChatPayResponseDTO {
	/**
	 * Codes are boxed Integer, so a missing code is null and unboxing it to int throws
	 * NullPointerException.
	 */
	private Integer retCode;
	private String retMessage;
	private Integer responseCode;
	private String responseMsg;
	/**
	 * Result is typed Object, so readers check its runtime type before casting.
	 */
	private Object result;// 二维码时含 codeUrl, orderNum

	public Integer getRetCode() {
		return retCode;
	}

	public void setRetCode(Integer retCode) {
		this.retCode = retCode;
	}

	public String getRetMessage() {
		return retMessage;
	}

	public void setRetMessage(String retMessage) {
		this.retMessage = retMessage;
	}

	public Integer getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(Integer responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMsg() {
		return responseMsg;
	}

	public void setResponseMsg(String responseMsg) {
		this.responseMsg = responseMsg;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}
}
