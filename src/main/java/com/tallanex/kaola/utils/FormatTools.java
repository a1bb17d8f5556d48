/*
 * Static validators and formatters for form input: regex checks for phone, ID, email, password and
 * amounts; length plus Luhn checks for card numbers; BigDecimal-based amount formatting; and two
 * TextWatcher installers that rewrite an EditText as the user types. Validators return false for
 * null, while the formatting methods throw on null or non-numeric text.
 */
package com.tallanex.kaola.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 输入内容的格式检查（手机号、身份证、银行卡、邮箱、密码、金额）与金额、卡号的格式化。
 */
public class FormatTools {

	/** 11 位手机号，1 开头 */
	public static boolean checkPhone(String phone) {
		// The second digit must be 3 to 9, so "12345678901" fails.
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}

	/** 15 位，或 17 位数字加一位数字或 X */
	public static boolean checkIdCard(String idCard) {
		// Only the shape is checked; the final check character is not verified.
		return idCard != null && idCard.matches("^(\\d{15}|\\d{17}[0-9Xx])$");
	}

	public static boolean checkEmail(String email) {
		return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/** 6-18 位字母或数字 */
	public static boolean checkPassword(String password) {
		return password != null && password.matches("^[A-Za-z0-9]{6,18}$");
	}

	/** 借记卡：15-19 位数字，末位为 Luhn 校验位 */
	public static boolean checkBankCard(String cardNum) {
		return cardNum != null && cardNum.matches("^\\d{15,19}$") && luhn(cardNum);
	}

	/** 信用卡：13-16 位数字，末位为 Luhn 校验位 */
	public static boolean validateCreditCard(String cardNum) {
		return cardNum != null && cardNum.matches("^\\d{13,16}$") && luhn(cardNum);
	}

	public static boolean checkCreditCardNum(String cardNum) {
		return validateCreditCard(cardNum);
	}

	/**
	 * Doubles every second digit from the right and subtracts 9 when the result exceeds 9. For
	 * 79927398713, the doubled digits 1, 8, 3, 2, 9 become 2, 7, 6, 4, 9 and sum to 28. The other
	 * digits sum to 42, and the total of 70 passes.
	 */
	private static boolean luhn(String num) {
		int sum = 0;
		boolean twice = false;
		for (int i = num.length() - 1; i >= 0; i--) {
			int d = num.charAt(i) - '0';
			if (twice) {
				d *= 2;
				if (d > 9) {
					d -= 9;
				}
			}
			sum += d;
			twice = !twice;
		}
		return sum % 10 == 0;
	}

	/** 金额：整数或最多两位小数 */
	public static boolean isDouble(String str) {
		// "12." and ".5" fail, while "0.50" passes.
		return str != null && str.matches("^\\d+(\\.\\d{1,2})?$");
	}

	/** 全是数字 */
	public static boolean isValidInt(String str) {
		return str != null && str.matches("^\\d+$");
	}

	/** 保留两位小数，如 "12.5" 得 "12.50" */
	public static String getFormatAmt(String amt) {
		// HALF_UP, so "1.005" gives "1.01"; null throws NullPointerException and non-numeric text
		// throws NumberFormatException.
		return new BigDecimal(amt.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** 千分位加两位小数，如 "12345.6" 得 "12,345.60" */
	public static String formatDecimal(String amt) {
		// DecimalFormat rounds HALF_EVEN by default, so "1.005" gives "1.00" here, unlike
		// getFormatAmt.
		return new DecimalFormat("#,##0.00").format(new BigDecimal(amt.trim()));
	}

	/** 千分位，如 "12345" 得 "12,345" */
	public static String addComma(String num) {
		// Fractions are rounded away, so "12.7" gives "13".
		return new DecimalFormat("#,###").format(new BigDecimal(num.trim()));
	}

	/** 元转分；fill 为 true 时左补 0 到 12 位，如 "1.00" 得 "000000000100" */
	public static String changeY2F(String yuan, boolean fill) {
		// "1.005" moves to 100.5 fen and rounds up to 101; a result longer than 12 digits is
		// returned unpadded.
		String fen = new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
		if (fill) {
			StringBuilder sb = new StringBuilder();
			for (int i = fen.length(); i < 12; i++) {
				sb.append('0');
			}
			fen = sb.append(fen).toString();
		}
		return fen;
	}

	/** 保留前 start 位和后 end 位，中间用 * 代替 */
	public static String getHideStr(String str, int start, int end) {
		// Null or too-short strings come back unchanged; ("1234567890", 3, 2) gives "123*****90".
		if (str == null || str.length() <= start + end) {
			return str;
		}
		StringBuilder sb = new StringBuilder(str.substring(0, start));
		for (int i = start; i < str.length() - end; i++) {
			sb.append('*');
		}
		return sb.append(str.substring(str.length() - end)).toString();
	}

	/** 金额输入：最多两位小数，以 "." 开头时补 "0"，不允许 "0" 后直接跟数字 */
	public static void setPricePoint(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String text = s.toString();
				String fixed = text;
				int point = fixed.indexOf('.');
				// Cuts digits past two decimals, so "12.345" becomes "12.34".
				if (point >= 0 && fixed.length() - point - 1 > 2) {
					fixed = fixed.substring(0, point + 3);
				}
				// Runs before the leading-zero check, so ".5" becomes "0.5" and is then kept.
				if (fixed.startsWith(".")) {
					fixed = "0" + fixed;
				}
				// Drops one leading zero before another digit: "05" becomes "5" and "00" becomes
				// "0", while "0.5" is kept.
				if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
					fixed = fixed.substring(1);
				}
				if (!fixed.equals(text)) {
					// setText fires this watcher again; the second pass finds nothing to change,
					// which ends the recursion, and the cursor moves to the end.
					editText.setText(fixed);
					editText.setSelection(fixed.length());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/** 卡号输入：每 4 位数字后加一个空格 */
	public static void bankCardNumAddSpace(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
				// Existing spaces are removed first, so regrouping is stable: "12345678" becomes
				// "1234 5678".
				String digits = text.replace(" ", "");
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < digits.length(); i++) {
					if (i > 0 && i % 4 == 0) {
						sb.append(' ');
					}
					sb.append(digits.charAt(i));
				}
				String fixed = sb.toString();
				if (!fixed.equals(text)) {
					// As in setPricePoint, the rewrite re-enters this watcher once and then stops
					// because the text already matches.
					editText.setText(fixed);
					editText.setSelection(fixed.length());
				}
			}
		});
	}
}
