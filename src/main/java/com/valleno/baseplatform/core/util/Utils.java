/*
 * Holds the application context set by init, and getContext throws if init has not run. isForwad
 * is a plain shared flag that this class never sets.
 */
package com.valleno.baseplatform.core.util;

import android.content.Context;

/**
 * 全局上下文
 */
public class Utils {

    private static Context context;

    /** 应用是否在前台 */
    public static boolean isForwad;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("call Utils.init first");
        }
        return context;
    }
}
