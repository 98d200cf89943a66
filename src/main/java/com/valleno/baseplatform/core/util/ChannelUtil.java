/*
 * Returns the channel name stored as application meta-data in the manifest; String.valueOf also
 * accepts non-string values such as numbers, and missing meta-data or a failed lookup gives an
 * empty string.
 */
package com.valleno.baseplatform.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道名：清单 meta-data UMENG_CHANNEL
 */
public class ChannelUtil {

    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        return "";
    }
}
