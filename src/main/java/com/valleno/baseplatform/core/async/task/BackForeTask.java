/*
 * Runs onBack on a background pool thread and then posts onFore to the main thread, so onFore sees
 * whatever onBack left in the subclass's fields.
 */
package com.valleno.baseplatform.core.async.task;

import com.valleno.baseplatform.core.async.ThreadUtil;

/**
 * 先在后台线程执行 onBack，完成后在主线程执行 onFore
 */
public abstract class BackForeTask {

    /**
     * @param run 为 true 时构造完成后执行（子类的字段在本构造函数之后才赋值）
     */
    public BackForeTask(boolean run) {
        if (run) {
            // Posting execute to the main handler, instead of calling it here, defers the start
            // until the main looper reaches this message.
            ThreadUtil.runOnFore(new Runnable() {
                @Override
                public void run() {
                    execute();
                }
            });
        }
    }

    public void execute() {
        ThreadUtil.runOnBack(new Runnable() {
            @Override
            public void run() {
                onBack();
                // onFore is posted only after onBack returns; if onBack throws, onFore never runs.
                ThreadUtil.runOnFore(new Runnable() {
                    @Override
                    public void run() {
                        onFore();
                    }
                });
            }
        });
    }

    public abstract void onBack();

    public abstract void onFore();
}
