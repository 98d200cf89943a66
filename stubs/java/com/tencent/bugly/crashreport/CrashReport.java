// Stand-in for the Bugly crash-report SDK: no crash server here; crashes stay in the local log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reporting stays local (no crash server)");
    }
}
