// Stand-in for the NetEase IM SDK entry point: no IM cloud is reached; services answer from local state.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

public final class NIMClient {
    private static Context context;
    private static LoginInfo loginInfo;
    private static SDKOptions options;
    private static boolean notificationOn = true;
    private static StatusBarNotificationConfig statusBarConfig;
    private static NimStrings strings;
    private static final MsgService MSG_SERVICE = new MsgService();
    private static final AuthService AUTH_SERVICE = new AuthService();

    private NIMClient() {
    }

    public static void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        context = ctx;
        loginInfo = info;
        options = sdkOptions;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgService.class) return (T) MSG_SERVICE;
        if (clazz == AuthService.class) return (T) AUTH_SERVICE;
        // Only these two services are served and any other class throws, whereas the SDK returns
        // an implementation for each of its service interfaces.
        throw new IllegalArgumentException("no such service: " + clazz);
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }

    public static void updateStrings(NimStrings nimStrings) {
        strings = nimStrings;
    }
}
