/*
 * Null-tolerant closing helper that never throws, so it can be called from finally blocks; close
 * failures are only printed.
 */
package com.valleno.baseplatform.core.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流
 */
public class CloseUtils {

    /** 逐个关闭，跳过 null；一个关闭失败不妨碍其余的 */
    public static void closeIO(final Closeable... closeables) {
        // A null array, as from closeIO((Closeable[]) null), returns at once.
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
