/*
 * Holds two helpers: the current local time as a 14-digit string, and a test that every given
 * string is non-null and non-empty.
 */
package com.veltefen.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 开户签名用到的小工具
 */
public class Utils {
	/** 业务时间：yyyyMMddHHmmss */
	public static String getBizTime() {
		// SimpleDateFormat is not thread-safe, so a new one per call avoids sharing.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}

	/** 全部非空（非null且非空串） */
	public static boolean isAllNotNull(String... values) {
		// With no arguments the loop does not run and the method returns true.
		for (String value : values) {
			if (value == null || value.isEmpty()) {
				return false;
			}
		}
		return true;
	}
}
