/*
 * Streams a response body to a file on the thread that calls convertResponse, posting throttled
 * progress through ThreadUtil.runOnFore. Directory and name come from the constructor, falling
 * back to the public Downloads folder and the last URL path segment. Subclasses supply onSuccess
 * and may override downloadProgress to watch the transfer.
 */
package com.valleno.baseplatform.core.network.callback;

import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import com.valleno.baseplatform.core.async.ThreadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 把回应存成文件，下载进度在主线程回调
 */
public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        // The no-argument form uses both fallbacks.
        this(null, null);
    }

    /**
     * @param destFileDir  存放目录，为空时为外部存储的下载目录
     * @param destFileName 文件名，为空时取网址最后一段
     */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(Response response) throws Exception {
        String dir = TextUtils.isEmpty(destFileDir)
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() : destFileDir;
        String name = destFileName;
        if (TextUtils.isEmpty(name)) {
            // The encoded path is used, so a URL ending in /files/a%20b.mp3 saves as a%20b.mp3,
            // and a URL ending in / gives an empty name.
            String path = response.request().url().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        File folder = new File(dir);
        // The second exists check covers another thread creating the folder between the first
        // check and mkdirs.
        if (!folder.exists() && !folder.mkdirs() && !folder.exists()) {
            throw new IllegalStateException("can't make dirs in " + dir);
        }
        File file = new File(folder, name);
        // contentLength is -1 when the size is unknown; progress then reports 0 and current never
        // equals total.
        final long total = response.body().contentLength();
        long current = 0;
        long start = SystemClock.elapsedRealtime();
        // Starting at 0 means the first chunk is posted at once, since elapsedRealtime is normally
        // well past 200 ms.
        long lastPost = 0;
        InputStream in = response.body().byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                long now = SystemClock.elapsedRealtime();
                // Progress is posted at most every 200 ms, plus once when the byte count reaches
                // the declared total, so the final update is not lost to the throttle.
                if (now - lastPost >= 200 || current == total) {
                    lastPost = now;
                    // Speed is bytes per second since the start: 2,000,000 bytes after 4000 ms
                    // gives 500,000; with 0 ms elapsed the byte count itself is used to avoid
                    // dividing by zero.
                    postProgress(current, total, (now - start) > 0 ? current * 1000 / (now - start) : current);
                }
            }
            out.flush();
        } finally {
            // Both streams are closed even when reading or writing fails; a partly written file
            // stays on disk.
            out.close();
            in.close();
        }
        return file;
    }

    private void postProgress(final long current, final long total, final long speed) {
        ThreadUtil.runOnFore(new Runnable() {
            @Override
            public void run() {
                // Progress is a fraction from 0 to 1: 500 of 2000 bytes gives 0.25, and an unknown
                // total gives 0.
                downloadProgress(current, total, total > 0 ? current * 1f / total : 0f, speed);
            }
        });
    }
}
