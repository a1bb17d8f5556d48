/*
 * Reports whether a password has at least one ASCII digit and one ASCII letter. Other characters
 * are ignored, so "ab12!" passes and "abcdef" fails.
 */
package com.tallanex.kaola.utils;

/**
 * 密码复杂度检查。
 */
public class PwdCheckUtil {

	/** 同时含有字母和数字 */
	public static boolean isContainAll(String str) {
		boolean hasDigit = false;
		boolean hasLetter = false;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c >= '0' && c <= '9') {
				hasDigit = true;
			} else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
				hasLetter = true;
			}
		}
		return hasDigit && hasLetter;
	}
}
