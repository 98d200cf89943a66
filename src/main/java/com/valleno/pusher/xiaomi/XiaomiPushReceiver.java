package com.valleno.pusher.xiaomi;

/**
 * 小米推送：应用未接入小米推送 SDK，没有小米推送的连接，isConnectServer 一直为 false。
 */
public class XiaomiPushReceiver {

    public static boolean isConnectServer = false;
}
