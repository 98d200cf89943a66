/*
 * Process-wide static store for the IM account, the application context and the status-bar
 * notification config. Each setter overwrites the previous value, and each getter returns null
 * until its value has been set.
 */
package com.netease.nim.uikit.im;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信数据缓存：当前账号、应用上下文、通知栏配置
 */
public class ImCache {

    private static Context context;
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static String getAccount() {
        return account;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
