/*
 * Reads and writes IM user settings in a private preferences file. When no value is stored, the
 * notification toggle reads as on and the ignore flag as off. The status-bar config is stored as
 * one JSON string of seven fields: setStatusConfig writes it and getStatusConfig rebuilds it.
 */
package com.netease.nim.uikit.im.preferences;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valleno.baseplatform.core.util.Utils;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云信用户设置的本地保存：消息提醒开关、通知栏配置、是否忽略群头像变更等消息
 */
public class ImUserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "status_bar_notification_config";
    private static final String KEY_MSG_IGNORE = "msg_ignore";

    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static boolean getMsgIgnore() {
        return getSharedPreferences().getBoolean(KEY_MSG_IGNORE, false);
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        // A missing or empty stored string gives null, not a default config.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            StatusBarNotificationConfig config = new StatusBarNotificationConfig();
            // getBoolean and getInt throw when a key is missing or has the wrong type, so a
            // partial JSON string gives null through the catch below. Only notificationSound may
            // be absent.
            config.notificationFolded = o.getBoolean("notificationFolded");
            config.notificationColor = o.getInt("notificationColor");
            config.notificationSmallIconId = o.getInt("notificationSmallIconId");
            // When the key is absent this returns the null fallback, matching a sound that was
            // null when saved.
            config.notificationSound = o.optString("notificationSound", null);
            config.ledARGB = o.getInt("ledARGB");
            config.ledOnMs = o.getInt("ledOnMs");
            config.ledOffMs = o.getInt("ledOffMs");
            return config;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // A null config leaves the stored one unchanged.
        if (config == null) {
            return;
        }
        try {
            JSONObject o = new JSONObject();
            o.put("notificationFolded", config.notificationFolded);
            o.put("notificationColor", config.notificationColor);
            o.put("notificationSmallIconId", config.notificationSmallIconId);
            // Putting a null value removes the key instead of storing it; getStatusConfig then
            // reads the sound back as null.
            o.put("notificationSound", config.notificationSound);
            o.put("ledARGB", config.ledARGB);
            o.put("ledOnMs", config.ledOnMs);
            o.put("ledOffMs", config.ledOffMs);
            getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, o.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static SharedPreferences getSharedPreferences() {
        return Utils.getContext().getSharedPreferences("im_user_preferences", android.content.Context.MODE_PRIVATE);
    }
}
