/*
 * One entry of the pmsPosInfo list in MerchantsTheBindingPosResponseDTO: an id, startusedate and
 * the serial number, all kept as raw strings.
 */
package com.tallanex.kaola.jsondto;

public class MerchantsThePmsPosInfoResponseDTO {
	private String id;

	private String startusedate;

	private String serialno;// pos机编号

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStartusedate() {
		return startusedate;
	}

	public void setStartusedate(String startusedate) {
		this.startusedate = startusedate;
	}

	public String getSerialno() {
		return serialno;
	}

	public void setSerialno(String serialno) {
		this.serialno = serialno;
	}

}
