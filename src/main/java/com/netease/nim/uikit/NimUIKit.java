/*
 * Static entry point for the IM UI kit. init keeps the application context, two setters store the
 * push-content and online-state providers, and doLogin starts a login through the SDK's auth
 * service.
 */
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.im.event.ImOnlineStateContentProvider;
import com.netease.nim.uikit.im.mixpush.ImPushContentProvider;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 云信 UI 组件入口：初始化、登录，以及推送内容和在线状态的提供者
 */
public final class NimUIKit {

    private static Context context;
    private static ImPushContentProvider pushContentProvider;
    private static ImOnlineStateContentProvider onlineStateContentProvider;

    private NimUIKit() {
    }

    public static void init(Context ctx) {
        // Storing the application context rather than the one passed in avoids holding an Activity
        // in a static field.
        context = ctx.getApplicationContext();
    }

    /**
     * 登录云信，结果交给 callback
     */
    public static AbortableFuture<LoginInfo> doLogin(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        // The login runs asynchronously. The callback is attached to the returned future, which
        // the caller can keep in order to abort the attempt.
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(callback);
        return future;
    }

    public static void CustomPushContentProvider(ImPushContentProvider provider) {
        pushContentProvider = provider;
    }

    public static void setOnlineStateContentProvider(ImOnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }
}
