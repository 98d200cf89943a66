/*
 * Null-tolerant string helpers where whitespace-only counts as empty, and toInt trims before
 * parsing, so " 42 " gives 42.
 */
package com.brirovo.trade.util;

/**
 * 字符串工具
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 转成整数，空或非数字时为0
	 */
	public static int toInt(String str) {
		if (isEmpty(str)) {
			return 0;
		}
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
