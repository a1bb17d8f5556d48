package com.tallanex.kaola.jsondto;

import java.io.Serializable;

/**
 * Base for response beans, holding retCode and retMessage. retCode is a boxed Integer, so
 * comparing a null retCode with an int throws NullPointerException.
 */
public class BaseResponseDTO implements Serializable {

	private Integer retCode;// 0 成功
	private String retMessage;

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
}
