/*
 * Logs at error level under the caller's tag; a null message prints as "null".
 */
package com.brirovo.sdk;

import android.util.Log;

/**
 * 开户SDK日志
 */
public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
