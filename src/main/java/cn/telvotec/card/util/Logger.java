/*
 * Writes every message at debug level under one fixed tag; null prints as "null".
 */
package cn.telvotec.card.util;

import android.util.Log;

/** 卡接入库日志 */
public class Logger {
	public static void log(String msg) {
		Log.d("telvotec", String.valueOf(msg));
	}
}
