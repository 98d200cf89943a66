/*
 * Thin wrappers over android.util.Log that print only while the static isDebug switch is true;
 * setting it false silences all three levels.
 */
package com.valleno.baseplatform.core.log;

import android.util.Log;

/**
 * 日志输出
 */
public class Logging {

    public static boolean isDebug = true;

    public static void i(String tag, String msg) {
        if (isDebug) {
            // String.valueOf prints a null message as the text null rather than passing null on to
            // Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
