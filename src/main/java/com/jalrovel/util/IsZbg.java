/*
 * Classifies codes by prefix and adds a market prefix to bare codes, with both methods using the
 * same six SH prefixes.
 */
package com.jalrovel.util;

public class IsZbg {
	/**
	 * Returns false for null or for codes shorter than two characters. An SH code matches only the
	 * six prefixes and an SZ code only 399, while a bare code matches any of the seven, so
	 * "SH399001" is false but "399001" is true.
	 */
	public static boolean testzs(String stockcode){
		boolean iszs = false;
		if (stockcode!=null&&stockcode.length()>=2) {
			if (stockcode.startsWith("SH")) {
				String code = stockcode.substring(2, stockcode.length());
				if (code.startsWith("000")||code.startsWith("990")||code.startsWith("88")||code.startsWith("777")||code.startsWith("778")||code.startsWith("779")) {
					iszs = true;
				}
			}else if (stockcode.startsWith("SZ")) {
				String code = stockcode.substring(2, stockcode.length());
				if (code.startsWith("399")) {
					iszs = true;
				}
			}else {
				if (stockcode.startsWith("000")||stockcode.startsWith("990")||stockcode.startsWith("88")||stockcode.startsWith("777")||stockcode.startsWith("778")||stockcode.startsWith("779")) {
					iszs = true;
				}else if (stockcode.startsWith("399")) {
					iszs = true;
				}
			}
		}
		return iszs;
	}
					

	
	/**
	 * code must not be null. Anything outside the six prefixes gets SZ: "880001" becomes
	 * "SH880001" and "600000" becomes "SZ600000".
	 */
	public static String getStartString(String code){
		String stockcode= null;
		if (code.startsWith("000")||code.startsWith("990")||code.startsWith("88")||code.startsWith("777")||code.startsWith("778")||code.startsWith("779")) {
			stockcode = "SH"+code;
		}else {
			stockcode = "SZ"+code;
		}
		return stockcode;
	}
}
