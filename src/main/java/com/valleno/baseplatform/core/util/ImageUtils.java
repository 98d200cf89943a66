/*
 * Loads, converts, sizes and compresses bitmaps. Both compressImage overloads target a file in the
 * clearable image cache directory and pass the bitmap to writeCompressed, which lowers JPEG
 * quality in steps until the bytes fit or quality reaches 10, then writes them to that file. The
 * file-based overload decodes and recycles its own bitmap, while the bitmap-based one leaves
 * recycling to the caller.
 */
package com.valleno.baseplatform.core.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.valleno.baseplatform.core.cache.CacheFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片
 */
public class ImageUtils {

    /** 缩略图最长边 */
    private static final int THUMB_MAX_SIDE = 480;

    public static Bitmap getBitmap(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Drawable bytes2Drawable(Resources res, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return bitmap2Drawable(res, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    public static Drawable bitmap2Drawable(Resources res, Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(res, bitmap);
    }

    /** 缩略图的 {高, 宽}：最长边不超过 480，保持比例 */
    public static long[] getSuoLueHeightAndWidth(Bitmap bitmap) {
        long width = bitmap.getWidth();
        long height = bitmap.getHeight();
        long max = Math.max(width, height);
        if (max > THUMB_MAX_SIDE) {
            // Scales both sides by 480/max using integer division: 1920x1080 becomes 480x270, and
            // 1000x333 becomes 480x159 after truncation.
            width = width * THUMB_MAX_SIDE / max;
            height = height * THUMB_MAX_SIDE / max;
        }
        return new long[]{height, width};
    }

    /** 压缩图片文件到 maxSize 字节以内，存入可删除的图片缓存目录；不能解码时返回不存在的文件 */
    public static File compressImage(File file, long maxSize) {
        File dest = new File(CacheFactory.getInstance().buildCanImageCaCheHelper().getDataCachePath(), "compress_" + file.getName());
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return dest;
        }
        writeCompressed(bitmap, maxSize, dest);
        // The bitmap is recycled here because this method decoded it itself.
        bitmap.recycle();
        return dest;
    }

    /** 压缩图片到 maxSize 字节以内，以 name 为文件名存入可删除的图片缓存目录 */
    public static File compressImage(Bitmap bitmap, int maxSize, String name) {
        File dest = new File(CacheFactory.getInstance().buildCanImageCaCheHelper().getDataCachePath(), name);
        writeCompressed(bitmap, maxSize, dest);
        return dest;
    }

    private static void writeCompressed(Bitmap bitmap, long maxSize, File dest) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Starting at 100 and stepping down by 10 allows at most ten encodings. At quality 10 the
        // loop stops even if the output is still larger than maxSize, and that larger result is
        // what gets written.
        while (out.size() > maxSize && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try {
            FileOutputStream fos = new FileOutputStream(dest);
            try {
                out.writeTo(fos);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            // If the write fails, the partial file is deleted, so the returned File may not exist.
            dest.delete();
        }
    }
}
