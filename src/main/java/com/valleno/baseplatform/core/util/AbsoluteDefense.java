/*
 * Keeps the app running after uncaught exceptions by sending them to a logging handler. install
 * posts a task that reruns Looper.loop() whenever it throws, and replaces the process-wide default
 * uncaught handler after saving the old one. uninstall restores that handler and posts a task that
 * throws QuitAbsoluteDefenseException, the only exception that ends the rerun loop. The flag turns
 * repeated install or uninstall calls into no-ops.
 */
package com.valleno.baseplatform.core.util;

import android.os.Looper;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;

public class AbsoluteDefense {
    private boolean sInstalled = false;
    private ExceptionHandler sExceptionHandler;
    private Thread.UncaughtExceptionHandler sUncaughtExceptionHandler;

    public static AbsoluteDefense getInstance() {
        return Singlton.getInstance(AbsoluteDefense.class);
    }

    public void install() {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        sExceptionHandler = new ExceptionHandler() {

            @Override
            public void handlerException(Thread thread, Throwable throwable) {
                Logging.e("EldeVioException", "出现异常了-->" + thread + "\n" + throwable.toString());
            }
        };
        new ForeTask(true) {
            @Override
            public void onFore() {
                // After a message handler throws and the error is logged, each pass restarts
                // Looper.loop() on the task's thread, so that looper keeps dispatching; errors are
                // reported against the main looper's thread.
                for (; ; ) {
                    try {
                        Looper.loop();
                    } catch (Throwable throwable) {
                        if (throwable instanceof QuitAbsoluteDefenseException) {
                            return;
                        }
                        if (sExceptionHandler != null) {
                            sExceptionHandler.handlerException(Looper.getMainLooper().getThread(), throwable);
                        }
                    }
                }
            }
        };
        // Saved before it is replaced so uninstall can put it back; while installed, it is never
        // called.
        sUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (sExceptionHandler != null) {
                    sExceptionHandler.handlerException(t, e);
                }
            }
        });
    }

    public void uninstall() {
        if (sInstalled) {
            sInstalled = false;
            sExceptionHandler = null;
            Thread.setDefaultUncaughtExceptionHandler(sUncaughtExceptionHandler);
            new ForeTask(true) {
                @Override
                public void onFore() {
                    // When this throw reaches the loop in install, the instanceof check returns
                    // and the rerun loop ends.
                    throw new QuitAbsoluteDefenseException("崩溃了啊，Help.....");
                }
            };
        }
    }

    public interface ExceptionHandler {

        void handlerException(Thread thread, Throwable e);
    }
}
