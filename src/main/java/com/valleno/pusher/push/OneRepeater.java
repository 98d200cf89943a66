/*
 * Wraps each push channel callback in an entity object and hands it to TransmitDataManager under a
 * matching OnePushAction. Command results become an OnePushCommand. Notifications and notification
 * clicks both become an OnePushMsg and differ only in which of two slots is null.
 */
package com.valleno.pusher.push;

import android.content.Context;

import com.valleno.pusher.push.entity.OnePushCommand;
import com.valleno.pusher.push.entity.OnePushMsg;
import com.valleno.pusher.push.receiver.OnePushAction;
import com.valleno.pusher.push.receiver.TransmitDataManager;

import java.util.Map;

/**
 * 推送数据转发：把各推送渠道接收器收到的结果和消息统一交给 TransmitDataManager。
 */
public class OneRepeater {

    /**
     * 转发命令结果（注册、别名、标签），extraMsg 为推送渠道类型
     */
    public static void transmitCommandResult(Context context, int type, int resultCode, String token, String extraMsg, String error) {
        OnePushCommand command = new OnePushCommand(type, resultCode, token, extraMsg, error);
        // Register, alias and tag results all go through the same action, so the type field inside
        // the command is what tells them apart.
        TransmitDataManager.getInstance().sendPushData(context, OnePushAction.RECEIVE_COMMAND_RESULT, command);
    }

    /**
     * 转发通知栏消息
     */
    public static void transmitNotification(Context context, int notifyId, String title, String content, String extraMsg, Map<String, String> keyValue) {
        // An arriving notification carries the key-value map and no click message, so the fourth
        // argument is null.
        OnePushMsg msg = new OnePushMsg(notifyId, title, content, null, extraMsg, keyValue);
        TransmitDataManager.getInstance().sendPushData(context, OnePushAction.RECEIVE_NOTIFICATION, msg);
    }

    /**
     * 转发通知栏消息的点击，pushMsg 为消息携带的附加参数
     */
    public static void transmitNotificationClick(Context context, int notifyId, String title, String content, String extraMsg, String pushMsg) {
        // A click puts pushMsg in the fourth slot and null for the map, the reverse of
        // transmitNotification.
        OnePushMsg msg = new OnePushMsg(notifyId, title, content, pushMsg, extraMsg, null);
        TransmitDataManager.getInstance().sendPushData(context, OnePushAction.RECEIVE_NOTIFICATION_CLICK, msg);
    }
}
