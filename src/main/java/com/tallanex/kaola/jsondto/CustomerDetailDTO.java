/*
 * Response extending BaseResponseDTO with a merchant count and a list of DetailListBean rows, each
 * row holding five strings. The count is its own string field and is not derived from the list, so
 * the two can disagree when they are set independently.
 */
package com.tallanex.kaola.jsondto;

import java.io.Serializable;
import java.util.List;

public class CustomerDetailDTO extends BaseResponseDTO {

	private String merchantCount;
	private List<DetailListBean> detailList;

	public String getMerchantCount() {
		return merchantCount;
	}

	public void setMerchantCount(String merchantCount) {
		this.merchantCount = merchantCount;
	}

	public List<DetailListBean> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<DetailListBean> detailList) {
		this.detailList = detailList;
	}

	/**
	 * Static nested and Serializable, so rows can be created without an outer instance and
	 * serialized on their own; activateDate is a string with no enforced format.
	 */
	public static class DetailListBean implements Serializable {

		private String shortName;
		private String mobilephone;
		private String serialno;
		private String activeStatus;
		private String activateDate;

		public String getShortName() {
			return shortName;
		}

		public void setShortName(String shortName) {
			this.shortName = shortName;
		}

		public String getMobilephone() {
			return mobilephone;
		}

		public void setMobilephone(String mobilephone) {
			this.mobilephone = mobilephone;
		}

		public String getSerialno() {
			return serialno;
		}

		public void setSerialno(String serialno) {
			this.serialno = serialno;
		}

		public String getActiveStatus() {
			return activeStatus;
		}

		public void setActiveStatus(String activeStatus) {
			this.activeStatus = activeStatus;
		}

		public String getActivateDate() {
			return activateDate;
		}

		public void setActivateDate(String activateDate) {
			this.activateDate = activateDate;
		}
	}
}
