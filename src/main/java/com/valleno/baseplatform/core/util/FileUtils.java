/*
 * Helpers for local files: path-to-Uri conversion, size formatting, totalling the three clearable
 * cache directories, reading an asset as text, and naming a timestamped jpg. getFileSize walks
 * each cache directory with the recursive getDirSize and adds up the three totals, which
 * getFormatSize can then show in megabytes. Asset reading goes through the global context from
 * Utils, so Utils.init must have run first.
 */
package com.valleno.baseplatform.core.util;

import android.content.Context;
import android.net.Uri;

import com.valleno.baseplatform.core.cache.CacheFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件
 */
public class FileUtils {

    /** 本地文件路径转 file:// Uri */
    public static Uri getUriByPath(String path) {
        return Uri.fromFile(new File(path));
    }

    /** 字节数显示为兆，如 "1.50M" */
    public static String getFormatSize(double size) {
        // Divides twice by 1024, so 1572864 bytes prints as 1.50M; Locale.US keeps the decimal
        // separator a dot.
        return String.format(Locale.US, "%.2fM", size / 1024 / 1024);
    }

    /** 可清除的缓存（数据、图片、音频）的总字节数 */
    public static long getFileSize(Context context) {
        CacheFactory factory = CacheFactory.getInstance();
        return getDirSize(new File(factory.buildCanDataCaCheHelper().getDataCachePath()))
                + getDirSize(new File(factory.buildCanImageCaCheHelper().getDataCachePath()))
                + getDirSize(new File(factory.buildCanAudioCaCheHelper().getDataCachePath()));
    }

    private static long getDirSize(File dir) {
        long size = 0;
        // listFiles returns null for a missing path or a non-directory, and that counts as 0
        // bytes.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /** 读取 assets 中的文字文件，失败时返回 null */
    public static String getJsonFromAsset(String fileName) {
        try {
            InputStream in = Utils.getContext().getAssets().open(fileName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                // Copies 4096-byte chunks until read returns -1, then decodes the whole buffer at
                // once so multi-byte characters split across chunks stay intact.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** 在 filePath 目录（为空时为应用缓存目录）建一个以时间命名的 jpg 文件 */
    public static File createTmpFile(Context context, String filePath) {
        // A null filePath selects the external cache directory, with a fallback to the internal
        // cache when external storage is unavailable.
        File dir = filePath == null ? context.getExternalCacheDir() : new File(filePath);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names have one-second resolution, so two calls within the same second return the same
        // File.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(dir, "IMG_" + name + ".jpg");
    }
}
