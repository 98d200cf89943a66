/*
 * Wraps the overlay (draw over other apps) permission check and the jump to its system settings
 * page behind a lazily created shared instance. Both methods treat devices below Android 6.0 as
 * needing no runtime grant.
 */
package com.valleno.common.nniu.permission.compat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限
 */
public class SettingsCompat {
    private static SettingsCompat sInstance;

    public static synchronized SettingsCompat getInstance() {
        if (sInstance == null) {
            sInstance = new SettingsCompat();
        }
        return sInstance;
    }

    /**
     * 是否可以显示悬浮窗
     */
    public boolean canDrawOverlays(Context context) {
        // Settings.canDrawOverlays exists only from API 23, so older devices skip it and report
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * 悬浮窗是否需要用户授权（Android 6.0 起）；open 为 true 时打开系统的授权页面
     */
    public boolean manageDrawOverlays(Context context, boolean open) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        if (open) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            // Starting an activity from a context that is not an Activity requires a new task, and
            // the caller may pass any context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }
}
