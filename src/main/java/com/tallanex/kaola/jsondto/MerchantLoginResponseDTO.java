/*
 * Carries the merchant's login reply: identity and status strings, plus home-page content as one
 * notice, a list of notices and three lists of business-config entries. It extends
 * BaseResponseDTO, so whatever that base class holds travels with these fields. Each field is a
 * plain property behind a getter and setter and stays null until set.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class MerchantLoginResponseDTO extends BaseResponseDTO {

	private String mercId;
	private String agentNumber;
	private String shortName;
	private String creationName;
	/**
	 * The date is kept as a String, so no format is checked or parsed here.
	 */
	private String creationDate;
	/**
	 * The status is a String code, and this class gives its values no meaning or range.
	 */
	private String mercSts;
	private String mercModel;
	private String backReason;
	private String judgeUser;// 新老用户
	private String vipNumber;
	private String url;
	private PmsAppNotice cpmNotice;// 最新公告
	/**
	 * The three PmsAppBusinessConfig lists share one element type. Which entry goes into which
	 * list is decided by whoever fills this object, not here.
	 */
	private List<PmsAppBusinessConfig> list;
	private List<PmsAppBusinessConfig> listTop;
	private List<PmsAppBusinessConfig> listMiddle;
	/**
	 * This is a list of notices, separate from the single cpmNotice above, though both use
	 * PmsAppNotice.
	 */
	private List<PmsAppNotice> homePageNotice;

	public String getMercId() {
		return mercId;
	}

	public void setMercId(String mercId) {
		this.mercId = mercId;
	}

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getCreationName() {
		return creationName;
	}

	public void setCreationName(String creationName) {
		this.creationName = creationName;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getMercSts() {
		return mercSts;
	}

	public void setMercSts(String mercSts) {
		this.mercSts = mercSts;
	}

	public String getMercModel() {
		return mercModel;
	}

	public void setMercModel(String mercModel) {
		this.mercModel = mercModel;
	}

	public String getBackReason() {
		return backReason;
	}

	public void setBackReason(String backReason) {
		this.backReason = backReason;
	}

	public String getJudgeUser() {
		return judgeUser;
	}

	public void setJudgeUser(String judgeUser) {
		this.judgeUser = judgeUser;
	}

	public String getVipNumber() {
		return vipNumber;
	}

	public void setVipNumber(String vipNumber) {
		this.vipNumber = vipNumber;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public PmsAppNotice getCpmNotice() {
		return cpmNotice;
	}

	public void setCpmNotice(PmsAppNotice cpmNotice) {
		this.cpmNotice = cpmNotice;
	}

	public List<PmsAppBusinessConfig> getList() {
		return list;
	}

	/**
	 * Stores the caller's list reference as given, so later changes to that list show through this
	 * object.
	 */
	public void setList(List<PmsAppBusinessConfig> list) {
		this.list = list;
	}

	public List<PmsAppBusinessConfig> getListTop() {
		return listTop;
	}

	public void setListTop(List<PmsAppBusinessConfig> listTop) {
		this.listTop = listTop;
	}

	public List<PmsAppBusinessConfig> getListMiddle() {
		return listMiddle;
	}

	public void setListMiddle(List<PmsAppBusinessConfig> listMiddle) {
		this.listMiddle = listMiddle;
	}

	public List<PmsAppNotice> getHomePageNotice() {
		return homePageNotice;
	}

	public void setHomePageNotice(List<PmsAppNotice> homePageNotice) {
		this.homePageNotice = homePageNotice;
	}
}
