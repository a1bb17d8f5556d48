/*
 * Builds request addresses by plain string joining: a server root read once from a system property
 * when the class loads, two path prefixes derived from it, and an action name appended by getURL.
 */
package com.tallanex.kaola.net;

/**
 * 服务器地址。地址取自系统属性 kaola.server（默认本机 http://127.0.0.1:8090/）。
 */
public class ActionOfUrl {

	private static final String SERVER = System.getProperty("kaola.server", "http://127.0.0.1:8090/");

	public static class JsonAction {
		/** 商户接口 */
		public static String POST_URL = SERVER + "kaola/";
		/** 合伙人接口 */
		public static String NEW_URL = SERVER + "partner/";
	}

	/**
	 * No separator is inserted, so baseUrl must already end in "/"; for example "kaola/" plus "x"
	 * gives "kaola/x".
	 */
	public static String getURL(String baseUrl, String action) {
		return baseUrl + action;
	}
}
