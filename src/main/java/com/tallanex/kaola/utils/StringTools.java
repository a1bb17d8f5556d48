/*
 * Cleans up user input with regex replacements and hex-encodes strings byte by byte in UTF-8.
 */
package com.tallanex.kaola.utils;

import java.io.UnsupportedEncodingException;

/**
 * 输入文字的整理：去空格、去金额符号、通讯录号码取 11 位手机号、转十六进制。
 */
public class StringTools {

	/** 去掉所有空白，如卡号 "6225 8801" 得 "62258801" */
	public static String subString(String str) {
		return str.replaceAll("\\s", "");
	}

	/** 去掉金额前的 ￥、¥、$ 符号 */
	public static String remove$(String str) {
		// $ needs no escaping inside a character class, and trim then removes spaces left around
		// the amount.
		return str.replaceAll("[￥¥$]", "").trim();
	}

	/** 通讯录号码只留数字并去掉 86 国家码，如 "+86 138-1234-5678" 得 "13812345678" */
	public static String phontSubStr(String phone) {
		String digits = phone.replaceAll("\\D", "");
		// 86 is stripped only when there are more than 11 digits, so an 11-digit number that
		// starts with 86 stays whole.
		if (digits.length() > 11 && digits.startsWith("86")) {
			digits = digits.substring(2);
		}
		return digits;
	}

	/** 按 UTF-8 字节转成大写十六进制串，如 "V1" 得 "5631" */
	public static String toHexString(String str) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : str.getBytes("UTF-8")) {
				// A multibyte character gives several hex pairs; for example, "中" becomes
				// "E4B8AD".
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
