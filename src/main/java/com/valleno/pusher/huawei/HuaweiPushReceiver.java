/*
 * Receives Huawei push broadcasts: new tokens, passthrough messages and notification events. A
 * non-empty token is cached under push_token and raises a static flag. Every token result is then
 * forwarded through OneRepeater as a register result. Any passthrough message, whatever its
 * content, sends the FORCE_OFFLINE broadcast. Opened notifications and notification button clicks
 * forward the pushMsg extra as a notification click.
 */
package com.valleno.pusher.huawei;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.pusher.push.OneRepeater;
import com.valleno.pusher.push.core.OnePushCode;
import com.huawei.hms.support.api.push.PushReceiver;

import java.io.UnsupportedEncodingException;

/**
 * 华为推送消息接收器
 */
public class HuaweiPushReceiver extends PushReceiver {
    private static final String TAG = "pusher";
    // 应用启动即接入华为移动服务时，会回调该方法，新token将通过此方法返回。
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // Calls the two-argument super.onToken, so extras is not passed to the base class.
        super.onToken(context, token);
        Log.i(TAG, "onToken() called with: context = [" + context + "], token = [" + token + "], bundle = [" + extras + "]");
        // Caching push_token is what stops HuaweiPushClient.reConnectPushServer from retrying.
        if (!TextUtils.isEmpty(token)) {
            HuaweiPushReceiver.isConnectServer = true;
            //保存设备token
            CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("push_token", token);
        }
        // The result is forwarded as RESULT_OK whatever the token value, empty included.
        String type = "3";
        // 转发token绑定结果
        OneRepeater.transmitCommandResult(context, OnePushCode.TYPE_REGISTER, OnePushCode.RESULT_OK, token, type, null);
    }

    /**
     * 当收到自定义消息
     */
    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        Log.i(TAG, "boolean onPushMsg() called with: context = [" + context + "], bytes = [" + msg + "], bundle = [" + bundle + "]");
        try {
            // The decoded text is only logged; the broadcast below is sent without looking at it.
            String content = new String(msg, "UTF-8");
            Log.i(TAG, "收到了一条透传消息：" + content);
            Log.i(TAG, "收到了一条透传消息：bundle" + bundle.getString("pushMsg"));
            Intent intent = new Intent("com.valleno.pusher.FORCE_OFFLINE");
            //发送强制登出广播
            if (context != null) {
                context.sendBroadcast(intent);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returns false after every message, including one that was handled.
        return false;
    }

    /**
     * Set to true when a non-empty token arrives; nothing in this class sets it back.
     */
    public static boolean isConnectServer = false;

    /**
     * 收到通知消息时，onPushMsg、onEvent两个方法只执行onEvent方法
     */
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {

        // Only opened and button-click events are forwarded; every other event is just logged and
        // passed to super.
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            Log.i(TAG, "Event.NOTIFICATION_OPENED！！");
            String notifyContent = extras.getString("pushMsg");
            Logging.i(TAG, "pushMsg:" + notifyContent);
            // An empty pushMsg extra forwards nothing; in the call, only notifyContent carries
            // data, and the other arguments stay -1 or null.
            if (!TextUtils.isEmpty(notifyContent)) {
                OneRepeater.transmitNotificationClick(context, -1, null, null, null, notifyContent);
            }
        }
        Log.i(TAG, "onEvent() called with: context = [" + context + "], event = [" + event + "], bundle = [" + extras + "]");
        // The base handler runs after the custom handling, for every event.
        super.onEvent(context, event, extras);
    }
}
