package com.tallanex.kaola.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MerchantLoginResponseDTO2;

import java.util.List;

/**
 * 登录后的全局信息，以及 SharedPreferences 读写。
 */
public class BuildConfig {

	private static final String PREFERENCES = "ouda.preferences";

	public static String CREATE_NAME;// 登录账号
	public static String MERC_ID;// 商户ID
	public static String AUTHENTICATION_STATE;// 认证状态
	public static String USER_NAME;
	public static String SHORT_NAME;
	public static String AGENT_NUNBER;// 代理商编号
	public static String AGENT_TELEPHONE;
	public static String AGENT_TYPE;
	public static String BACK_MASSAGE;// 认证驳回原因
	public static String RCR_ID;
	public static String BANK_NAME;
	public static String oldOrNewUser;
	public static boolean isNew;
	/** 退出登录后回到登录页，不再自动登录 */
	public static boolean RESATRT_AGINE;
	public static int LIST_BOTTOM_SIZE;
	public static Context HOME_CONTEXT;
	public static List<MerchantLoginResponseDTO2.homeAnBean> homeMiddleList;
	public static List<String> transTypeList;
	public static List<String> activeStatusList;
	public static List<String> posTypeList;

	private static SharedPreferences preferences() {
		return InitApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static String getSharedPreferences(String key) {
		return preferences().getString(key, "");
	}

	public static void setSharedPreferences(String key, String value) {
		preferences().edit().putString(key, value).apply();
	}

	public static boolean isBooleanPreferences(String key, boolean defValue) {
		return preferences().getBoolean(key, defValue);
	}

	public static void setBooleanPreferences(String key, boolean value) {
		preferences().edit().putBoolean(key, value).apply();
	}
}
