// Stand-in for the broker SDK's log helper (com.kwl.common.utils): writes to the Android log.
package com.kwl.common.utils;

import android.util.Log;

public class LogUtil {
    public static void i(String msg) {
        Log.i("KwlOpen", String.valueOf(msg));
    }
}
