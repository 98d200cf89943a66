/*
 * Provides the two places the task classes post work to: a lazily built pool of daemon background
 * threads and a Handler on the main looper. runOnBack and runOnFore create these on first use, so
 * init is needed only to pick other pool sizes before any background work runs.
 */
package com.valleno.baseplatform.core.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台线程池与主线程 Handler
 */
public class ThreadUtil {

    private static ExecutorService sBackExecutor;
    private static Handler sMainHandler;

    /**
     * @param corePoolSize 常驻后台线程数
     * @param multiple     最大线程数为常驻线程数的倍数
     */
    public static synchronized void init(int corePoolSize, int multiple) {
        if (sBackExecutor != null) {
            return;
        }
        final AtomicInteger count = new AtomicInteger();
        // Core and maximum size are both max(corePoolSize, corePoolSize * multiple); the default
        // init(3, 2) gives 6 threads, and a multiple of 0 or 1 gives 3. The queue is unbounded, so
        // extra work waits instead of being rejected.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(Math.max(corePoolSize, corePoolSize * multiple), Math.max(corePoolSize, corePoolSize * multiple),
                30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "back-task-" + count.incrementAndGet());
                // Daemon threads do not keep the process's JVM alive on their own.
                thread.setDaemon(true);
                return thread;
            }
        });
        // Lets even core threads end after 30 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        sBackExecutor = executor;
    }

    public static void runOnBack(Runnable runnable) {
        if (sBackExecutor == null) {
            // Lazy default; init rechecks under its lock, so two racing callers still build one
            // pool.
            init(3, 2);
        }
        sBackExecutor.execute(runnable);
    }

    public static void runOnFore(Runnable runnable) {
        synchronized (ThreadUtil.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(runnable);
    }
}
