// Stand-in for the Xinge push SDK: registering hands the device a token derived from the device and app (no push cloud is reached) and tells the app's receiver, as the SDK does by broadcast.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class XGPushManager {
    /** The broadcast action by which the SDK reports results and messages to the app's receiver. */
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";

    private XGPushManager() {
    }

    public static void registerPush(Context context) {
        registerPush(context, (XGIOperateCallback) null);
    }

    public static void registerPush(Context context, String account) {
        registerPush(context, (XGIOperateCallback) null);
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        String token = tokenOf(context);
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
        Intent intent = new Intent(ACTION_FEEDBACK).setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_REGISTER);
        intent.putExtra(XGPushBaseReceiver.EXTRA_CODE, 0);
        intent.putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token);
        context.sendBroadcast(intent);
    }

    public static void unregisterPush(Context context) {
        Intent intent = new Intent(ACTION_FEEDBACK).setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_UNREGISTER);
        intent.putExtra(XGPushBaseReceiver.EXTRA_CODE, 0);
        context.sendBroadcast(intent);
    }

    /** The device token: a digest of the device id and the package, the same on every start. */
    static String tokenOf(Context context) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest((device + "/" + context.getPackageName()).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
