/*
 * Callbacks for push events: plain messages, shown notifications, notification clicks, and results
 * of client commands, each with a context.
 */
package com.valleno.pusher.push.core;

import android.content.Context;

import com.valleno.pusher.push.entity.OnePushCommand;
import com.valleno.pusher.push.entity.OnePushMsg;

/**
 * Push回调
 */

public interface IPushReceiver {
    void onReceiveMessage(Context context, OnePushMsg onePushMsg);

    void onReceiveNotification(Context context, OnePushMsg onePushMsg);

    void onReceiveNotificationClick(Context context, OnePushMsg onePushMsg);

    void onCommandResult(Context context, OnePushCommand onePushCommand);
}
