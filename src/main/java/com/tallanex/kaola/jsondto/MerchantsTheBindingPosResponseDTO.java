/*
 * Reply carrying a return code and message, a posBinding flag and a list of POS entries; data
 * only, with no logic.
 */
package com.tallanex.kaola.jsondto;

import java.util.ArrayList;
import java.util.List;

public class MerchantsTheBindingPosResponseDTO {
	/**
	 * 返回码
	 */
	private Integer retCode;

	/**
	 * 返回描述
	 */
	private String retMessage;

	// 是否显示绑定pos机 0表示不显示，1表示显示
	private String posBinding;

	public String getPosBinding() {
		return posBinding;
	}

	public void setPosBinding(String posBinding) {
		this.posBinding = posBinding;
	}

	/**
	 * Starts as an empty ArrayList, so the getter returns an empty list until a setter call or an
	 * explicit JSON null replaces it.
	 */
	private List<MerchantsThePmsPosInfoResponseDTO> pmsPosInfo = new ArrayList<MerchantsThePmsPosInfoResponseDTO>();

	public List<MerchantsThePmsPosInfoResponseDTO> getPmsPosInfo() {
		return pmsPosInfo;
	}

	public void setPmsPosInfo(List<MerchantsThePmsPosInfoResponseDTO> pmsPosInfo) {
		this.pmsPosInfo = pmsPosInfo;
	}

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
