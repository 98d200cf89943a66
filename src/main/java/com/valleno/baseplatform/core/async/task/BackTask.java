/*
 * Runs onBack on the shared background pool, started either by the constructor or by a later
 * execute call.
 */
package com.valleno.baseplatform.core.async.task;

import com.valleno.baseplatform.core.async.ThreadUtil;

/**
 * 后台任务：onBack 在后台线程执行
 */
public abstract class BackTask {

    /**
     * @param run 为 true 时立即执行
     */
    public BackTask(boolean run) {
        if (run) {
            // Starts inside this constructor, before any subclass constructor body has run.
            execute();
        }
    }

    public void execute() {
        ThreadUtil.runOnBack(new Runnable() {
            @Override
            public void run() {
                onBack();
            }
        });
    }

    public abstract void onBack();
}
