/*
 * Reads device and process details from Android system services and build constants through
 * independent static calls that share no state. Missing services or data give an empty string for
 * the MAC address, null for the process name, and false for the task-stack check.
 */
package com.valleno.baseplatform.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

/**
 * 设备信息
 */
public class DeviceUtils {

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "";
        }
        WifiInfo info = wifi.getConnectionInfo();
        return info == null ? "" : info.getMacAddress();
    }

    /** 当前进程名 */
    public static String getProcessName(Context context) {
        // Looks for the entry in the running-process list whose pid equals this process's pid, and
        // returns null if the list is null or has no such entry.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /** 应用的页面栈里是否已有别的页面（应用已在运行） */
    @SuppressWarnings("deprecation")
    public static boolean stackResumed(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 tasks in the returned list are examined.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks == null) {
            return false;
        }
        String packageName = activity.getPackageName();
        String className = activity.getClass().getName();
        for (ActivityManager.RunningTaskInfo task : tasks) {
            // A task counts when its base activity belongs to this package and the task either
            // holds more than one activity or has a base class other than the caller's. For
            // example, a task whose only activity is this same class, as on a fresh launch of this
            // screen, gives false.
            if (task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName())
                    && (task.numActivities > 1 || !className.equals(task.baseActivity.getClassName()))) {
                return true;
            }
        }
        return false;
    }
}
