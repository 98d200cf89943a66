/*
 * Process-wide singleton that routes parcelled push data by action string to one registered
 * PushObserver. Command results become token registration calls. Notification arrivals and clicks
 * become extras-string callbacks. When no observer is set, every event is only logged.
 */
package com.valleno.pusher.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.pusher.push.core.OnePushCode;
import com.valleno.pusher.push.entity.OnePushCommand;
import com.valleno.pusher.push.entity.OnePushMsg;
import com.valleno.pusher.push.observer.PushObserver;

public class TransmitDataManager {
    private static TransmitDataManager instance;

    private static final String TAG = "pusher";

    //Intent Push Data
    private static final String INTENT_DATA_PUSH = "one_push_data";

    /**
     * Holds at most one observer; setObserver replaces it.
     */
    private PushObserver mPushObserver;

    /**
     * Double-checked locking creates the instance lazily, once.
     */
    public static TransmitDataManager getInstance() {
        if (instance == null) {
            synchronized (TransmitDataManager.class) {
                if (instance == null) {
                    instance = new TransmitDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 分发推送数据
     *
     * @param context
     * @param action
     * @param data
     */
    public void sendPushData(Context context, String action, Parcelable data) {
        Log.i(TAG, "TransmitDataManager，发送消息：action=[" + action + "],data=[" + data + "]");

        // A null action becomes "", so equals() below cannot throw, and the event falls to the
        // message branch.
        action = (action == null || TextUtils.isEmpty(action)) ? "" : action;

        if (action.equals(OnePushAction.RECEIVE_COMMAND_RESULT)) {
            //命令结果
            OnePushCommand onePushCommand = (OnePushCommand) data;
            String token = onePushCommand.getToken();
            // The extra message holds the channel type as decimal text, e.g. "3" gives 3. Text
            // that is null or not a number throws NumberFormatException.
            int channelType = Integer.parseInt(onePushCommand.getExtraMsg());
            Log.i(TAG, "token:" + token);
            Log.i(TAG, "channelType:" + channelType);
            Log.i(TAG, "resultCode:" + onePushCommand.getResultCode());
            // Only successful register results reach the observer; the rest are just logged.
            if (onePushCommand.getType() == OnePushCode.TYPE_REGISTER
                    && onePushCommand.getResultCode() == OnePushCode.RESULT_OK) {
                Log.i(TAG, "是注册推送服务！！开始注册推送");
                //开始注册
                regPushService(token, channelType);
            }
        } else {
            // Every other action, including RECEIVE_MESSAGE, is cast to OnePushMsg. Only the
            // notification and click actions reach the observer.
            OnePushMsg onePushMsg = (OnePushMsg) data;

            Log.i(TAG, "onePushMsg：" + onePushMsg.toString());

            if (OnePushAction.RECEIVE_NOTIFICATION.equals(action)) {
                // 获取通知栏消息
                showNotificationMsg(onePushMsg);
            } else if (OnePushAction.RECEIVE_NOTIFICATION_CLICK.equals(action)) {
                // 通知栏消息点击事件
                onNotificationClicked(onePushMsg);
            }
        }
    }


    /**
     * Replaces any earlier observer. The log only notes whether the same instance was passed
     * again.
     */
    public void setObserver(PushObserver observer) {
        if (mPushObserver == observer) {
            Log.i("hehe", "是同一个observer");
        } else {
            Log.i("hehe", "不是同一个observer");
        }
        this.mPushObserver = observer;
    }

    /**
     * 解析Intent中的推送透传类
     *
     * @param intent
     * @param <T>
     * @return
     */
    public static <T extends Parcelable> T parsePushData(Intent intent) {
        // Reads the "one_push_data" extra. The type is inferred at the call site, so a mismatch
        // fails at the caller's assignment.
        return intent.getParcelableExtra(INTENT_DATA_PUSH);
    }

    /**
     * 推送服务注册
     *
     * @param deviceToken
     */
    private void regPushService(String deviceToken, int channelType) {
        if (mPushObserver != null) {
            mPushObserver.onRegPushService(deviceToken, channelType);
        } else {
            Log.e(TAG, "mPushObserver是空的！！");
        }
    }

    /**
     * 获取通知栏接收消息
     *
     * @param onePushMsg
     */
    private void showNotificationMsg(OnePushMsg onePushMsg) {
        Log.i(TAG, "TransmitDataManager收到了通知栏消息：" + onePushMsg.toString());

        //获取提交的附加参数
        String extras = ParseJackson.parseObjectToLightString(onePushMsg.getKeyValue());
        Log.i(TAG, "推送的附加参数：" + extras);

        if (mPushObserver != null) {
            mPushObserver.onNotificationMsgReceived(extras);
        } else {
            Log.e(TAG, "mPushObserver是空的！！");
        }
    }

    /**
     * 通知栏消息点击事件
     *
     * @param onePushMsg
     */
    private void onNotificationClicked(OnePushMsg onePushMsg) {
        Log.i(TAG, "TransmitDataManager收到了通知栏消息被点击事件：" + onePushMsg.toString());

        //获取提交的附加参数
        String extras = onePushMsg.getPushMsg();
        Log.i(TAG, "推送的附加参数：" + extras);

        if (mPushObserver != null) {
            mPushObserver.onNotificationMsgOpened(extras);
        } else {
            Log.e(TAG, "mPushObserver是空的！！");
        }
    }
}
