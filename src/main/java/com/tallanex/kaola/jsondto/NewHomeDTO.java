/*
 * Reply with a return code and message plus statistics, all as strings: today's new merchants,
 * today's and this month's activations, trade volume, and two machine activation reward profit
 * totals.
 */
package com.tallanex.kaola.jsondto;

public class NewHomeDTO {

	/**
	 * 返回码
	 */
	private Integer retCode;

	/**
	 * 返回描述
	 */
	private String retMessage;

	// 返回参数
	private String machineAwardProfit;// 机具累计激活奖励利润

	/**
	 * Per its note this holds the monthly machine reward, unlike the cumulative machineAwardProfit
	 * above. Both are strings to be parsed before use.
	 */
	private String agentProfit;// 机具本月累计激活奖励利润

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

	/**
	 * Declared after the accessors above; field order changes neither Java behaviour nor the JSON
	 * keys Gson uses.
	 */
	private String newPartnersToday;//今日新增商户数
	private String todayActivation;//今日激活量（360计划）
	private String activationOfMonth;//本月激活量
	private String tradeVolumeMonth;//交易量
	
	

	public String getNewPartnersToday() {
		return newPartnersToday;
	}

	public void setNewPartnersToday(String newPartnersToday) {
		this.newPartnersToday = newPartnersToday;
	}

	public String getTodayActivation() {
		return todayActivation;
	}

	public void setTodayActivation(String todayActivation) {
		this.todayActivation = todayActivation;
	}

	public String getActivationOfMonth() {
		return activationOfMonth;
	}

	public void setActivationOfMonth(String activationOfMonth) {
		this.activationOfMonth = activationOfMonth;
	}

	public String getTradeVolumeMonth() {
		return tradeVolumeMonth;
	}

	public void setTradeVolumeMonth(String tradeVolumeMonth) {
		this.tradeVolumeMonth = tradeVolumeMonth;
	}

	public String getMachineAwardProfit() {
		return machineAwardProfit;
	}

	public void setMachineAwardProfit(String machineAwardProfit) {
		this.machineAwardProfit = machineAwardProfit;
	}

	public String getAgentProfit() {
		return agentProfit;
	}

	public void setAgentProfit(String agentProfit) {
		this.agentProfit = agentProfit;
	}
	
	

}
