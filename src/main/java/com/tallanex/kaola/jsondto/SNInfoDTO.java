/*
 * Adds three strings, sn, mac and posType, to the base response; each is stored as given and is
 * null until set.
 */
package com.tallanex.kaola.jsondto;

public class SNInfoDTO extends BaseResponseDTO {
	private String sn;
	private String mac;
	private String posType;

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getPosType() {
		return posType;
	}

	public void setPosType(String posType) {
		this.posType = posType;
	}
}
