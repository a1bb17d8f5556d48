/*
 * A profit-detail reply that carries a date range and current earnings as Strings, plus two
 * tables. Each table is a header list (showList, showList2) with a list of EarningsListBean rows
 * (earningsList, earningsList2). Each row holds four Strings, field0 to field3. Nothing here
 * checks that a table's headers and rows agree in width or count.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

public class NewProfitDetailDTO extends BaseResponseDTO {
	private String dateRange;
	private String nowEarnings;
	private List<String> showList;// 表头
	private List<EarningsListBean> earningsList;
	/**
	 * The second header list and row list mirror showList and earningsList in type, and the class
	 * keeps no link between any header list and its rows.
	 */
	private List<String> showList2;
	private List<EarningsListBean> earningsList2;

	public String getDateRange() {
		return dateRange;
	}

	public void setDateRange(String dateRange) {
		this.dateRange = dateRange;
	}

	public String getNowEarnings() {
		return nowEarnings;
	}

	public void setNowEarnings(String nowEarnings) {
		this.nowEarnings = nowEarnings;
	}

	public List<String> getShowList() {
		return showList;
	}

	public void setShowList(List<String> showList) {
		this.showList = showList;
	}

	public List<EarningsListBean> getEarningsList() {
		return earningsList;
	}

	public void setEarningsList(List<EarningsListBean> earningsList) {
		this.earningsList = earningsList;
	}

	public List<String> getShowList2() {
		return showList2;
	}

	public void setShowList2(List<String> showList2) {
		this.showList2 = showList2;
	}

	public List<EarningsListBean> getEarningsList2() {
		return earningsList2;
	}

	public void setEarningsList2(List<EarningsListBean> earningsList2) {
		this.earningsList2 = earningsList2;
	}

	/**
	 * The class is static and nested, so rows can be built without a NewProfitDetailDTO instance.
	 */
	public static class EarningsListBean {
		private String field0;
		private String field1;
		private String field2;
		private String field3;// "0" 不显示分隔线

		public String getField0() {
			return field0;
		}

		public void setField0(String field0) {
			this.field0 = field0;
		}

		public String getField1() {
			return field1;
		}

		public void setField1(String field1) {
			this.field1 = field1;
		}

		public String getField2() {
			return field2;
		}

		public void setField2(String field2) {
			this.field2 = field2;
		}

		public String getField3() {
			return field3;
		}

		public void setField3(String field3) {
			this.field3 = field3;
		}
	}
}
