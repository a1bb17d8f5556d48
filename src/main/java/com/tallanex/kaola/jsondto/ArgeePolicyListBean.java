package com.tallanex.kaola.jsondto;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a list of policy entries, each with a name, status and URL. Only the nested
 * PmsVersionPolicyMerBean implements Serializable, so individual entries can be serialized but the
 * wrapper cannot.
 */
public class ArgeePolicyListBean {

	private List<PmsVersionPolicyMerBean> pmsVersionPolicyMer;

	public List<PmsVersionPolicyMerBean> getPmsVersionPolicyMer() {
		return pmsVersionPolicyMer;
	}

	public void setPmsVersionPolicyMer(List<PmsVersionPolicyMerBean> pmsVersionPolicyMer) {
		this.pmsVersionPolicyMer = pmsVersionPolicyMer;
	}

	/**
	 * Static, so entries are created without an outer instance.
	 */
	public static class PmsVersionPolicyMerBean implements Serializable {

		private String policyName;
		private String status;
		private String policyUrl;

		public String getPolicyName() {
			return policyName;
		}

		public void setPolicyName(String policyName) {
			this.policyName = policyName;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getPolicyUrl() {
			return policyUrl;
		}

		public void setPolicyUrl(String policyUrl) {
			this.policyUrl = policyUrl;
		}
	}
}
