/*
 * Callbacks an app implements to get the push token with its channel type, notification extras on
 * arrival and on open, and user login and logout data.
 */
package com.valleno.pusher.push.observer;

public interface PushObserver {

    void onRegPushService(String deviceToken, int type);

    void onNotificationMsgReceived(String pushMsg);

    void onNotificationMsgOpened(String pushMsg);

    /**
     * 登录回调
     */
    void onUserLogin(String userId, int type, String nickName, String headUrl, int age, int level, int vip, String member);

    void onUserLogout(String userId, int type, String nickName, String headUrl, int age, int level, int vip, String member);
}
