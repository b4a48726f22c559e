package com.fenvatix.utils.text;

public class NumberTextUtil {

	private static final String DIGITS = "零一二三四五六七八九";

	/** 1 to 99 in Chinese numerals ("一", "十二", "二十"); other numbers as digits. */
	public static String toText(int number) {
		if (number < 1 || number > 99) {
			return String.valueOf(number);
		}
		int tens = number / 10;
		int ones = number % 10;
		StringBuilder sb = new StringBuilder();
		if (tens > 0) {
			if (tens > 1) {
				sb.append(DIGITS.charAt(tens));
			}
			sb.append('十');
		}
		if (ones > 0) {
			sb.append(DIGITS.charAt(ones));
		}
		return sb.toString();
	}
}
