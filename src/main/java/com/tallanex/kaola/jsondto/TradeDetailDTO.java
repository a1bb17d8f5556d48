/*
 * Adds a total trans amount and a list of DetailListBean rows to the base response; each row
 * carries its own amount, time, type, serialno and short name.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class TradeDetailDTO extends BaseResponseDTO {
	/**
	 * This total is a separate field; nothing here sums the rows' amounts into it, so it can
	 * differ from them.
	 */
	private String transAmount;
	private List<DetailListBean> detailList;

	public String getTransAmount() {
		return transAmount;
	}

	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}

	public List<DetailListBean> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<DetailListBean> detailList) {
		this.detailList = detailList;
	}

	/**
	 * Static nested row type; the row's transAmount is independent of the outer one despite the
	 * shared name.
	 */
	public static class DetailListBean {
		private String shortName;
		private String serialno;
		private String transTime;
		private String transAmount;
		private String transType;

		public String getShortName() {
			return shortName;
		}

		public void setShortName(String shortName) {
			this.shortName = shortName;
		}

		public String getSerialno() {
			return serialno;
		}

		public void setSerialno(String serialno) {
			this.serialno = serialno;
		}

		public String getTransTime() {
			return transTime;
		}

		public void setTransTime(String transTime) {
			this.transTime = transTime;
		}

		public String getTransAmount() {
			return transAmount;
		}

		public void setTransAmount(String transAmount) {
			this.transAmount = transAmount;
		}

		public String getTransType() {
			return transType;
		}

		public void setTransType(String transType) {
			this.transType = transType;
		}
	}
}
