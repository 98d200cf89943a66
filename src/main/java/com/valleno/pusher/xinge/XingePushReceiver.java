/*
 * Receives the XG push SDK's callbacks and turns the ones that matter into OneRepeater calls, only
 * logging the rest. Shown notifications are forwarded with their custom content parsed into a map,
 * while clicks forward the raw custom string. A registration result caches a non-empty token under
 * "push_token", which stops XingePushClient's reconnect retries, then reports success or failure
 * to OneRepeater. Unregister results, tag results and pass-through text messages are only logged,
 * each final text going through both Log and the Logging-based show helper.
 */
package com.valleno.pusher.xinge;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.pusher.push.OneRepeater;
import com.valleno.pusher.push.core.OnePushCode;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承XGPushBaseReceiver的类,用于接收反馈消息
 */
public class XingePushReceiver extends XGPushBaseReceiver {
    public static final String LogTag = "pusher";

    /**
     * Writes to Logging.i rather than showing anything on screen; the result callbacks route their
     * final text through it.
     */
    private void show(Context context, String text) {
        Logging.i(LogTag, text);
    }

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        // Either argument missing drops the event silently, with nothing forwarded.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        Log.i(LogTag, "您有1条新消息, 通知被展示 ， " + notifiShowedRlt.toString());
        // The custom content JSON string becomes a String map, sent along with the notification
        // id, title and content, with null in the slot before the map.
        Map<String, String> customContentMap = ParseJackson.paeseStringToMap(notifiShowedRlt.getCustomContent());
        Log.i(LogTag , "哈哈哈-->:"+customContentMap.toString());
        OneRepeater.transmitNotification(context, notifiShowedRlt.getNotifactionId(), notifiShowedRlt.getTitle(),
                notifiShowedRlt.getContent(), null ,customContentMap);
    }

    // 通知点击回调
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        Logging.i(LogTag , "牛牛推送消息:" + message.getCustomContent());
        // 0：通知被点击
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击，转发点击事件
            text = "通知被打开 :" + message;
            Log.i(LogTag,text);
            OneRepeater.transmitNotificationClick(context,0, message.getTitle(), message.getContent(), null ,message.getCustomContent());
        // 2：通知被清除
        } else if (message.getActionType() == 2L) {
            text = "通知被清除 :" + message;
            Log.i(LogTag,text);
        }
    }

    // 反注册
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        Log.i(LogTag,"注销："+errorCode);
        // The error code is logged before the context check, so it appears even when context is
        // null.
        if (context == null) {
            return;
        }
        String text = "";
        // Code 0 means success; any other code is appended to the failure text.
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    // 设置tag
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        // Same pattern as the unregister result, with the tag name quoted in the text.
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    // 删除tag
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        // Mirrors onSetTagResult, using the delete wording.
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    // 注册结果
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        Log.i(LogTag ,"注册结果回调,message--：" + message.toString());
        String token = message.getToken();
        // The token is cached only when non-empty, but both branches below forward whatever
        // getToken returned.
        if (!TextUtils.isEmpty(token)) {
            // 把当前推送 token 缓存起来
            CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("push_token", token);
        }
        // The same type string goes with both the success and the failure result.
        String type = "1";
        // The success branch forwards code 200; the failure branch logs the error code and forwards 400.
        if (errorCode == 0) {
            OneRepeater.transmitCommandResult(context,OnePushCode.TYPE_REGISTER,OnePushCode.RESULT_OK,token,type,null);
        } else {
            Log.i(LogTag, "onRegisterResult-->注册失败，错误码：" + errorCode);
            OneRepeater.transmitCommandResult(context,OnePushCode.TYPE_REGISTER,OnePushCode.RESULT_ERROR,token,type,null);
        }
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到透传消息:" + message.toString();
        Log.i(LogTag,text);
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // A null or empty custom content skips the JSON parsing entirely.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // The "key" field is read only to log it; a malformed string is printed by the
                // catch and otherwise ignored, so the message is still logged below.
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The same text is logged again at debug level and once more through show.
        Log.d(LogTag, text);
        show(context, text);
    }

}
