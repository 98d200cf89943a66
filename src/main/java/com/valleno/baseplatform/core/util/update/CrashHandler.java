/*
 * Installs itself as the default uncaught-exception handler. For each crash it writes the app
 * version, OS and device details and the stack trace to a timestamped file in the given directory,
 * then passes the exception to the handler that was in place before. init must be called with the
 * directory first; until then nothing is registered.
 */
package com.valleno.baseplatform.core.util.update;

import android.content.Context;
import android.os.Build;

import com.valleno.baseplatform.core.util.AppUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常写入崩溃日志目录，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;
    private String mPath;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String path) {
        mContext = context.getApplicationContext();
        mPath = path;
        // Saving the previous handler before replacing it lets uncaughtException forward to it, so
        // the usual crash handling still runs.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(mPath);
            if (dir.exists() || dir.mkdirs()) {
                // Names have one-second resolution, and FileWriter overwrites, so two crashes
                // within the same second share one file.
                String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
                PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".log")));
                try {
                    writer.println("time: " + time);
                    writer.println("version: " + AppUtils.getVersionName(mContext) + " (" + AppUtils.getVersionCode(mContext) + ")");
                    writer.println("os: " + Build.VERSION.RELEASE + " sdk " + Build.VERSION.SDK_INT);
                    writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL);
                    ex.printStackTrace(writer);
                } finally {
                    writer.close();
                }
            }
        } catch (Exception ignored) {
            // 写日志失败时照常交给原来的处理器
        }
        // Forwarding happens even when writing fails, because the catch swallows every Exception.
        // mDefaultHandler is null if no handler was set before init.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
