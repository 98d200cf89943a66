/*
 * Re-initializes OnePush with the given application whenever any one of the Huawei, Xiaomi or
 * Xinge connection flags is false, so it does nothing only when all three report a connection.
 */
package com.valleno.pusher.push.utils;

import android.app.Application;

import com.valleno.pusher.huawei.HuaweiPushReceiver;
import com.valleno.pusher.push.OnePush;
import com.valleno.pusher.xiaomi.XiaomiPushReceiver;
import com.valleno.pusher.xinge.XingePushClient;

/**
 *
 * @Description 判断是否已经联接上Push服务
 */
public class OnePushHelper {
    /**
     * 确保一推送已经与服务连接，如果没有则在init
     * @param application
     */
    public static void makeSureOnePusherConnect(Application application){
        if(!HuaweiPushReceiver.isConnectServer
                || !XiaomiPushReceiver.isConnectServer
                || !XingePushClient.isConnectServer()){
            OnePush.init(application);
        }
    }
}
