/*
 * Shows toasts through one shared static reference, cancelling the previous toast before each new
 * one so messages replace each other rather than queue. showToastByTime uses LENGTH_LONG for
 * messages longer than 15 characters.
 */
package com.valleno.baseplatform.core.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具：同一时间只显示一个
 */
public class ToastUtils {

    private static Toast mToast;

    public static void showShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /** 按文字长短决定显示时长 */
    public static void showToastByTime(Context context, String msg) {
        show(context, msg, msg != null && msg.length() > 15 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        cancelToast();
        // Uses the application context, so the toast does not hold the caller's activity.
        mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        mToast.show();
    }
}
