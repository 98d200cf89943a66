/*
 * Both session starts ignore the account or team id and open the same online-service screen
 * through URLRouter. init does nothing.
 */
package com.netease.nim.uikit.im.session;

import android.content.Context;

import com.valleno.baseplatform.core.router.URLRouter;

/**
 * 会话入口：应用里的单聊和群聊都是在线客服会话，打开在线客服聊天
 */
public class SessionHelper {

    private static final String ONLINE_SERVICE_URL = "ihayner://onlineserviceactivity:10073";

    public static void init() {
    }

    public static void startP2PSession(Context context, String account) {
        URLRouter.from(context).jump(ONLINE_SERVICE_URL);
    }

    public static void startTeamSession(Context context, String tid) {
        URLRouter.from(context).jump(ONLINE_SERVICE_URL);
    }
}
