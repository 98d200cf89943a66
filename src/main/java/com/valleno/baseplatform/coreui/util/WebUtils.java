/*
 * Clears the app's browser data. clearWebViewCache clears the WebView resource cache through a
 * throwaway WebView and then deletes two cache directories recursively. clearAll also removes
 * cookies and web storage.
 */
package com.valleno.baseplatform.coreui.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.io.File;

/**
 * 网页缓存清理
 */
public class WebUtils {

    /**
     * 清除网页的缓存文件（换账号或令牌失效时）
     */
    public static void clearWebViewCache(Context context) {
        try {
            // clearCache(true) acts on the cache shared by the whole app, so a new WebView is
            // enough, and it removes the files on disk as well.
            new WebView(context).clearCache(true);
        } catch (RuntimeException ignored) {
            // 没有浏览器内核时只删除缓存目录
        }
        deleteDir(new File(context.getCacheDir(), "webviewCache"));
        deleteDir(new File(context.getCacheDir(), "org.chromium.android_webview"));
    }

    /**
     * 清除网页缓存、Cookie 和网页存储
     */
    public static void clearAll(Context context) {
        clearWebViewCache(context);
        CookieManager cookieManager = CookieManager.getInstance();
        // Removal runs without a result callback; flush then writes the cookie store to disk.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        WebStorage.getInstance().deleteAllData();
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // Files are deleted first because a directory must be empty before delete can succeed;
        // failed deletes are ignored.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDir(f);
                } else {
                    f.delete();
                }
            }
        }
        dir.delete();
    }
}
