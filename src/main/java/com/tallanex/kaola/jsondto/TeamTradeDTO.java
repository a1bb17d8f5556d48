/*
 * Adds a count, a start and end date, and a list of per-agent entries to the base response; the
 * nested AgentProfitBean holds one entry's four strings.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class TeamTradeDTO extends BaseResponseDTO {
	/**
	 * Count and both dates are strings, so no range check or date parsing happens here; an end
	 * date before the start date is stored as is.
	 */
	private String count;
	private String startDate;
	private String endDate;
	private List<AgentProfitBean> agentProfit;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public List<AgentProfitBean> getAgentProfit() {
		return agentProfit;
	}

	public void setAgentProfit(List<AgentProfitBean> agentProfit) {
		this.agentProfit = agentProfit;
	}

	/**
	 * Static nested class, so entries can be created without a TeamTradeDTO instance; its amounts
	 * and counts are text too.
	 */
	public static class AgentProfitBean {
		private String name;
		private String newPartner;
		private String activator;
		private String transAmount;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getNewPartner() {
			return newPartner;
		}

		public void setNewPartner(String newPartner) {
			this.newPartner = newPartner;
		}

		public String getActivator() {
			return activator;
		}

		public void setActivator(String activator) {
			this.activator = activator;
		}

		public String getTransAmount() {
			return transAmount;
		}

		public void setTransAmount(String transAmount) {
			this.transAmount = transAmount;
		}
	}
}
