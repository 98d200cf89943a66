/*
 * Picks a push channel for the device: Huawei is tested first, then MIUI, and every other device
 * gets channel 1. Both tests read system properties by reflection on android.os.SystemProperties.
 * Any reflection failure gives null, which TextUtils.isEmpty treats as an absent property.
 */
package com.valleno.pusher.push.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 机型判断：推送渠道类型 1 信鸽，2 小米，3 华为
 */
public class RomUtils {

    public static final int CHANNEL_XINGE = 1;
    public static final int CHANNEL_XIAOMI = 2;
    public static final int CHANNEL_HUAWEI = 3;

    public static int getPushChannelType() {
        // Order matters: a device that passes both tests gets CHANNEL_HUAWEI.
        if (isHuaweiRom()) {
            return CHANNEL_HUAWEI;
        } else if (isMiuiRom()) {
            return CHANNEL_XIAOMI;
        }
        return CHANNEL_XINGE;
    }

    public static boolean isHuaweiRom() {
        // Either a case-insensitive manufacturer match or a non-empty EMUI version property
        // counts, so an EMUI build from another manufacturer also qualifies.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER)
                || !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    public static boolean isMiuiRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            // get is a static method, so the receiver passed to invoke is null.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
