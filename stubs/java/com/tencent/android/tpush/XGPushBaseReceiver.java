// Stand-in for the Xinge push SDK's receiver base: turns the SDK's broadcasts into the seven callbacks.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    static final String EXTRA_TYPE = "type";
    static final String EXTRA_CODE = "code";
    static final String EXTRA_TOKEN = "token";
    static final String TYPE_REGISTER = "register";
    static final String TYPE_UNREGISTER = "unregister";
    /** Message kinds of ACTION_PUSH_MESSAGE: a shown notification, a tapped one, a pass-through text. */
    public static final String EXTRA_KIND = "kind";
    public static final String KIND_SHOWED = "showed";
    public static final String KIND_CLICKED = "clicked";
    public static final String KIND_TEXT = "text";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_ACTION_TYPE = "action_type";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (XGPushManager.ACTION_FEEDBACK.equals(intent.getAction())) {
            int code = intent.getIntExtra(EXTRA_CODE, 0);
            if (TYPE_REGISTER.equals(intent.getStringExtra(EXTRA_TYPE))) {
                onRegisterResult(context, code, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
            } else if (TYPE_UNREGISTER.equals(intent.getStringExtra(EXTRA_TYPE))) {
                onUnregisterResult(context, code);
            }
        } else if (XGPushManager.ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            String kind = intent.getStringExtra(EXTRA_KIND);
            String title = intent.getStringExtra(EXTRA_TITLE);
            String content = intent.getStringExtra(EXTRA_CONTENT);
            String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
            if (KIND_SHOWED.equals(kind)) {
                onNotifactionShowedResult(context, new XGPushShowedResult(intent.getIntExtra(EXTRA_ID, 0), title, content, custom));
            } else if (KIND_CLICKED.equals(kind)) {
                onNotifactionClickedResult(context, new XGPushClickedResult(intent.getLongExtra(EXTRA_ACTION_TYPE, 0L), title, content, custom));
            } else if (KIND_TEXT.equals(kind)) {
                onTextMessage(context, new XGPushTextMessage(title, content, custom));
            }
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    /**
     * This stub's onReceive never calls this or onDeleteTagResult, while the SDK reports tag
     * results through them.
     */
    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}
