/*
 * Counts down a fixed duration on a Handler, calling onTick about once per interval and
 * onTimerFinish at the end. start records an end time on the elapsed-realtime clock and posts a
 * message. Each handled message measures the time left and then ticks and reschedules, waits out
 * the remainder, or finishes. Starting this timer stops a linked timer if that one is running.
 */
package com.valleno.baseplatform.core.async.task;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 简单的倒计时，开始计时之后按间隔回调onTick();倒计时结束回调onFinish()
 */
public abstract class BaseCoundownTimer {
    /**
     * Checked first in handleMessage, so a message that is already being handled when cancel runs
     * stops without ticking.
     */
    private boolean mCancelled = false;

    private boolean isRunning = false;

    /**
     * 总时长
     */
    private final long mMillisInFuture;
    /**
     * 设置时间间隔回调一次 onTick()，倒计时结束回调onFinish();
     */
    private final long mCountdownInterval;
    /**
     * 计时结束时间
     */
    private long mStopTimeInFuture;
    /**
     * 开始计时的msg what值
     */
    private static final int MSG = 1;

    /**
     * Optional linked timer that start cancels if it is still running.
     */
    private BaseCoundownTimer mBundleCoundownTimer;


    /**
     * @param millisInFuture    总的时间
     * @param countDownInterval 间隔时间
     */
    public BaseCoundownTimer(long millisInFuture, long countDownInterval) {
        // Field initialisers run before this body, so the Handler binds to the constructing
        // thread's Looper and every callback runs on that thread.
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * 每隔间隔时间调用一次
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * 倒计时结束时调用
     */
    public abstract void onTimerFinish();

    /**
     * 取消倒计时
     */
    public final synchronized void cancel() {
        mCancelled = true;
        isRunning = false;
        mHandler.removeMessages(MSG);
    }

    public final synchronized BaseCoundownTimer start() {

        if (mBundleCoundownTimer != null && mBundleCoundownTimer.isRunning()) {
            mBundleCoundownTimer.cancel();
        }

        mCancelled = false;
        isRunning = true;
        //总毫秒数   小于0直接结束
        if (mMillisInFuture <= 0) {
            // A zero or negative duration finishes synchronously inside start, before it returns,
            // and never ticks.
            onFinish();
        } else {
            //计算结束的时间
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
            //start计时
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
        return this;
    }


    public void bundleCoundownTimer(BaseCoundownTimer coundownTimer) {
        mBundleCoundownTimer = coundownTimer;
    }

    public boolean isRunning() {

        return isRunning;
    }

    /**
     * isRunning is cleared only after onTimerFinish returns, so isRunning() still reads true
     * inside that callback.
     */
    public void onFinish() {
        onTimerFinish();
        isRunning = false;
    }

    /**
     * handler  循环发送msg
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            synchronized (BaseCoundownTimer.this) {
                if (mCancelled) {
                    return;
                }
                //剩余时间
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    // Example: a total of 60000 ms with a 1000 ms interval gives onTick with about
                    // 60000, then about 59000, and so on until under 1000 ms remain.
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += mCountdownInterval;

                    // If onTick took 2500 ms, delay starts at -1500, becomes -500 and then 500, so
                    // the missed ticks are skipped rather than replayed.
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
