package com.valleno.baseplatform.coreui.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import java.io.File;

/**
 * 网页缓存清理
 */
public class WebUtils {

    /**
     * 清理网页缓存文件
     */
    public static void clearWebViewCache(Context context) {
        deleteFile(new File(context.getCacheDir(), "org.chromium.android_webview"));
        deleteFile(new File(context.getCacheDir(), "webviewCache"));
        deleteFile(new File(context.getDir("webview", Context.MODE_PRIVATE), "Cache"));
    }

    /**
     * 清理网页缓存、Cookie 与网页存储（换用户时）
     */
    public static void clearAll(Context context) {
        clearWebViewCache(context);
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
    }

    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
