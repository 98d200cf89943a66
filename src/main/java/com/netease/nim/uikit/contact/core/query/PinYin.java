/*
 * Stores the application context at init, and records in valid whether that context exists and GBK
 * is supported.
 */
package com.netease.nim.uikit.contact.core.query;

import android.content.Context;

import java.nio.charset.Charset;

/**
 * 拼音检索的准备：联系人检索按 GBK 编码排序汉字，validate 检查本机是否支持该编码
 */
public class PinYin {

    private static Context context;
    private static boolean valid;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Returns false until init has been called, or when the runtime lacks GBK.
     */
    public static boolean validate() {
        valid = context != null && Charset.isSupported("GBK");
        return valid;
    }
}
