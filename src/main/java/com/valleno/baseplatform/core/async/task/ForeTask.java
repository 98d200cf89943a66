/*
 * Posts onFore to the main thread's queue, from the constructor or through execute; even when
 * posted from the main thread it runs on a later turn of the looper.
 */
package com.valleno.baseplatform.core.async.task;

import com.valleno.baseplatform.core.async.ThreadUtil;

/**
 * 前台任务：onFore 在主线程执行
 */
public abstract class ForeTask {

    /**
     * @param run 为 true 时立即投递到主线程
     */
    public ForeTask(boolean run) {
        if (run) {
            execute();
        }
    }

    public void execute() {
        // Each call posts another run, so calling execute after constructing with true runs onFore
        // twice.
        ThreadUtil.runOnFore(new Runnable() {
            @Override
            public void run() {
                onFore();
            }
        });
    }

    public abstract void onFore();
}
