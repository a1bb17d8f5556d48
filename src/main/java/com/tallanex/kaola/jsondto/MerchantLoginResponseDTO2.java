/*
 * Holds a reply made of counts, profit figures, status flags, notice and configuration lists, and
 * link strings, as plain fields with getters and setters and no logic. Every scalar is a String,
 * so counts, amounts and seconds must be parsed by the caller. Every field, lists included, stays
 * null until set. When Gson maps it, as MyGson does, each JSON key is the field name exactly as
 * spelled, and fields inherited from BaseResponseDTO are mapped as well.
 */
package com.tallanex.kaola.jsondto;

import java.util.List;

/**
 * With no declared constructor, the implicit no-argument one is what Gson or a caller uses. The
 * order of fields and accessors scattered through the class changes neither behaviour nor the JSON
 * keys.
 */
public class MerchantLoginResponseDTO2 extends BaseResponseDTO {
	private String url;//url
	/**
	 * Parse before use: "90" means 90 seconds, and a null or non-numeric value makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	private String duration;// 播放时长：秒
	private String creationName;//机构名称
	private String activeCountSum;
	private String merchantActiveCount;//商户激活总数量
	private String tradeVolumeMonth;//交易量(交易商户总数)
	private String newPartnersToday;//今日新增商户数
	private String todayActivation;//今日激活量（360计划）
	private String activationOfMonth;//本月激活量
	private String cpmNotice;//最新公告
	private String mercSts;
	private String shortName;
	private String mercId;
	private String agentName;
	private String vipNumber;//vip会员(刷卡用户)
	/**
	 * Only two cases are noted: exactly "1", and anything else. Testing with "1".equals(vipStatus)
	 * puts a null value in the not-1 case instead of throwing.
	 */
	private String vipStatus;//"1" "非1"
	/**
	 * Seconds left as a string, e.g. "60" for one minute.
	 */
	private String countDown;//秒(倒计时)
	private String mercLevel;
	/**
	 * Withdrawable balance and cumulative profit are separate strings, and nothing here relates
	 * one to the other.
	 */
	private String agentAmt;//代理商利润提现余额
	private String agentProfit;//代理商现金账户利润累计
	private String agentPhone;
	private List<AgentRoll> agentRollNotices;//oss轮播
	/**
	 * The JSON key for this list is agentImagentNotices as spelled, so renaming the field changes
	 * which key Gson reads.
	 */
	private List<AgentImageNotice> agentImagentNotices;//code轮播
	private List<AgentProfit> agentProfitList;
	private String noticeUrl;//跳转到精英学苑首页或视频
	private List<CommercialCollegeTitle> commercialCollegeTitle;//成功商学院的接口
	private List<CommercialCollege> commercialCollege;
	/**
	 * These accessors sit ahead of the homeAn field they use; Java resolves the field regardless
	 * of declaration order.
	 */
	public List<homeAnBean> getHomeAn() {
		return homeAn;
	}
	public void setHomeAn(List<homeAnBean> homeAn) {
		this.homeAn = homeAn;
	}
	/**
	 * Elements are the inner homeAnBean type declared at the end of this class.
	 */
	private List<homeAnBean> homeAn;//一体机ico
	/**
	 * Values are the strings "1" and "2", not numbers, so compare them as text.
	 */
	private String agentPosModel;//pos机 1:行业pos机 2:金科pos机
	private String card;//扫一扫
	private String college;//印码人赚钱任务(活动开启跳webview)
	private String noteOnTheCard;//没有下面简介，仅传输了01标题，02简介，03首页未激活入网跳转url

	/**
	 * Holds an address string, not the reason text itself.
	 */
	private String backReason;//内嵌显示、退件原因接口地址
	/**
	 * Like agentPosModel, a two-value code held as text, so compare against "0" and "1" as
	 * strings.
	 */
	private String status;//商户提交成功屏蔽 0:审核已通过  或1:未通过
	/**
	 * Exposed as getList/setList, so its JSON key is the generic name list.
	 */
	private List<PmsAppBusinessConfig> list;//后台首页经营模式集合
	/**
	 * Differs in shape from cpmNotice: a list of PmsAppNotice rather than one string.
	 */
	private List<PmsAppNotice> homePageNotice;//跑马灯
	private String agentType;//代理商组织类型


	public String getAgentPosModel() {
		return agentPosModel;
	}


	public void setAgentPosModel(String agentPosModel) {
		this.agentPosModel = agentPosModel;
	}


	public List<CommercialCollege> getCommercialCollege() {
		return commercialCollege;
	}


	public void setCommercialCollege(List<CommercialCollege> commercialCollege) {
		this.commercialCollege = commercialCollege;
	}


	public List<CommercialCollegeTitle> getCommercialCollegeTitle() {
		return commercialCollegeTitle;
	}


	public void setCommercialCollegeTitle(List<CommercialCollegeTitle> commercialCollegeTitle) {
		this.commercialCollegeTitle = commercialCollegeTitle;
	}


	public String getNoticeUrl() {
		return noticeUrl;
	}


	public void setNoticeUrl(String noticeUrl) {
		this.noticeUrl = noticeUrl;
	}


	public String getCollege() {
		return college;
	}


	public void setCollege(String college) {
		this.college = college;
	}


	public String getCard() {
		return card;
	}


	public void setCard(String card) {
		this.card = card;
	}


	public String getNoteOnTheCard() {
		return noteOnTheCard;
	}


	public void setNoteOnTheCard(String noteOnTheCard) {
		this.noteOnTheCard = noteOnTheCard;
	}


	public String getTelePhone() {
		return telePhone;
	}


	public void setTelePhone(String telePhone) {
		this.telePhone = telePhone;
	}
	/**
	 * Declared after its accessors; the JSON key is telePhone, with that capital P.
	 */
	private String telePhone;


	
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


	// 返回参数
		private String crpId;

		public String getCrpId() {
			return crpId;
		}

		public void setCrpId(String crpId) {
			this.crpId = crpId;
		}
		private String bankNo; // 银行账户
		private String agentNumber; // 商户工作号
		
		public String getBankNo() {
			return bankNo;
		}

		public void setBankNo(String bankNo) {
			this.bankNo = bankNo;
		}
		
		/**代理商现金账户利润累计  自已提现累计*/
		public String getAgentProfit() {
			return agentProfit;
		}

		public void setAgentProfit(String agentProfit) {
			this.agentProfit = agentProfit;
		}

		public String getActiveCountSum() {
			return activeCountSum;
		}

		public void setActiveCountSum(String activeCountSum) {
			this.activeCountSum = activeCountSum;
		}

		public List<AgentRoll> getAgentRollNotices() {
			return agentRollNotices;
		}

		public void setAgentRollNotices(List<AgentRoll> agentRollNotices) {
			this.agentRollNotices = agentRollNotices;
		}

		public List<AgentProfit> getAgentProfitList() {
			return agentProfitList;
		}

		public void setAgentProfitList(List<AgentProfit> agentProfitList) {
			this.agentProfitList = agentProfitList;
		}

		public List<AgentImageNotice> getAgentImagentNotices() {
			return agentImagentNotices;
		}

		public void setAgentImagentNotices(List<AgentImageNotice> agentImagentNotices) {
			this.agentImagentNotices = agentImagentNotices;
		}

		public String getAgentPhone() {
			return agentPhone;
		}

		public void setAgentPhone(String agentPhone) {
			this.agentPhone = agentPhone;
		}

		public List<PmsAppNotice> getHomePageNotice() {
			return homePageNotice;
		}

		public void setHomePageNotice(List<PmsAppNotice> homePageNotice) {
			this.homePageNotice = homePageNotice;
		}

		public String getCpmNotice() {
			return cpmNotice;
		}

		public void setCpmNotice(String cpmNotice) {
			this.cpmNotice = cpmNotice;
		}	

		public String getBackReason() {
			return backReason;
		}

		public void setBackReason(String backReason) {
			this.backReason = backReason;
		}
		
		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}
		
		public List<PmsAppBusinessConfig> getList() {
			return list;
		}


		public void setList(List<PmsAppBusinessConfig> list) {
			this.list = list;
		}


		public String getShortName() {
			return shortName;
		}


		public void setShortName(String shortName) {
			this.shortName = shortName;
		}


		public String getMercSts() {
			return mercSts;
		}


		public void setMercSts(String mercSts) {
			this.mercSts = mercSts;
		}


		public String getCreationName() {
			return creationName;
		}


		public void setCreationName(String creationName) {
			this.creationName = creationName;
		}


		public String getMercLevel() {
			return mercLevel;
		}


		public void setMercLevel(String mercLevel) {
			this.mercLevel = mercLevel;
		}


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


		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getDuration() {
			return duration;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}

		public String getCountDown() {
			return countDown;
		}

		public void setCountDown(String countDown) {
			this.countDown = countDown;
		}

		public String getVipStatus() {
			return vipStatus;
		}

		public void setVipStatus(String vipStatus) {
			this.vipStatus = vipStatus;
		}

		public String getVipNumber() {
			return vipNumber;
		}

		public void setVipNumber(String vipNumber) {
			this.vipNumber = vipNumber;
		}

		public String getAgentName() {
			return agentName;
		}

		public void setAgentName(String agentName) {
			this.agentName = agentName;
		}

		public String getAgentAmt() {
			return agentAmt;
		}

		public void setAgentAmt(String agentAmt) {
			this.agentAmt = agentAmt;
		}
		
		
		public String getMerchantActiveCount() {
			return merchantActiveCount;
		}

		public void setMerchantActiveCount(String merchantActiveCount) {
			this.merchantActiveCount = merchantActiveCount;
		}
		
		
	public String getAgentType() {
		return agentType;
	}


	public void setAgentType(String agentType) {
		this.agentType = agentType;
	}


	/**
	 * A non-static inner class: outside an instance of the outer class it has to be created as
	 * outer.new homeAnBean(), and each instance keeps a reference to its outer object.
	 */
	public class homeAnBean {
		private String code;
		private String name;
		private String switchFlag;
		private String url;

		/**
		 * A string code, "1" or "2".
		 */
		private String extends1;//1:刷卡IO 2：交易IO

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getSwitchFlag() {
			return switchFlag;
		}

		public void setSwitchFlag(String switchFlag) {
			this.switchFlag = switchFlag;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getExtends1() {
			return extends1;
		}

		public void setExtends1(String extends1) {
			this.extends1 = extends1;
		}

	}

}
