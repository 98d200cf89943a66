/*
 * Opens the dialer with the number filled in, without placing the call. A context that is not an
 * activity gets FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from
 * outside one.
 */
package com.valleno.baseplatform.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话
 */
public class PhoneUtils {

    /** 打开拨号界面并填好号码 */
    public static void dial(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
