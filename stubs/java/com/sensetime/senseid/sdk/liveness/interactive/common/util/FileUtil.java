// Stand-in for the liveness SDK's file helper (com.sensetime): copies an asset to a path, saves bytes to a file.
package com.sensetime.senseid.sdk.liveness.interactive.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：把 assets 中的文件复制到本地路径
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 复制 assets 中的文件到目标路径，目标已存在时不再复制；assets 中没有该文件时返回 false
     */
    public static boolean copyAssetsToFile(Context context, String assetName, String targetPath) {
        File target = new File(targetPath);
        if (target.exists()) {
            return true;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 把数据写入文件，失败时返回 false
     */
    public static boolean saveDataToFile(byte[] data, String path) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
