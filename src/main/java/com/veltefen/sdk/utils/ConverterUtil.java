/*
 * Formats bytes as uppercase hex, two digits per byte.
 */
package com.veltefen.sdk.utils;

/**
 * 字节转换
 */
public class ConverterUtil {
	/** 前 length 个字节的大写十六进制 */
	public static String getHexString(byte[] bytes, int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length && i < bytes.length; i++) {
			// Masking with 0xFF stops sign extension, so byte -1 becomes "FF"; the loop above
			// stops at the shorter of length and the array.
			sb.append(String.format("%02X", bytes[i] & 0xFF));
		}
		return sb.toString();
	}
}
