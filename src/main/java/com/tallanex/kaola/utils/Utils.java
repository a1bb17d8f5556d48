/*
 * Both methods make the same FormatTools.getHideStr call with 4 and 4, so ID numbers and bank card
 * numbers are masked identically.
 */
package com.tallanex.kaola.utils;

/**
 * 证件号、卡号中间部分用 * 遮住，留前 4 位和后 4 位。
 */
public class Utils {

	public static String idCardReplaceWithStar(String idCard) {
		return FormatTools.getHideStr(idCard, 4, 4);
	}

	public static String bankCardReplaceWithStar(String bankCard) {
		return FormatTools.getHideStr(bankCard, 4, 4);
	}
}
