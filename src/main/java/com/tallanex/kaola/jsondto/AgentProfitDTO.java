package com.tallanex.kaola.jsondto;

import java.util.List;

/**
 * Response bean carrying a list of AgentProfit rows next to the inherited retCode and retMessage.
 */
public class AgentProfitDTO extends BaseResponseDTO {

	private List<AgentProfit> agentProfit;

	public List<AgentProfit> getAgentProfit() {
		return agentProfit;
	}

	public void setAgentProfit(List<AgentProfit> agentProfit) {
		this.agentProfit = agentProfit;
	}
}
