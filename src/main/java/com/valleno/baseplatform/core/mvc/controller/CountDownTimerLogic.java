/*
 * Singleton 60-second countdown that notifies registered CountDownTimerObservers once per second
 * and once when it ends; starting again cancels any countdown already running.
 */
package com.valleno.baseplatform.core.mvc.controller;

import android.os.CountDownTimer;

import com.valleno.baseplatform.core.mvc.observer.CountDownTimerObserver;
import com.valleno.baseplatform.core.util.Singlton;

/**
 * 获取验证码后的 60 秒倒计时
 */
public class CountDownTimerLogic extends BaseLogic<CountDownTimerObserver> {

    /**
     * 60 * 1000 = 60000 ms in total, ticking every 1000 ms.
     */
    private static final long TOTAL_MILLIS = 60 * 1000;
    private static final long INTERVAL_MILLIS = 1000;

    private CountDownTimer mTimer;

    public static CountDownTimerLogic getInstance() {
        return Singlton.getInstance(CountDownTimerLogic.class);
    }

    /** 重新开始倒计时 */
    public void startCountDownTimer() {
        // Cancelling first keeps a single timer alive, so observers never receive interleaved
        // ticks from two countdowns.
        stopCountDownTimer();
        mTimer = new CountDownTimer(TOTAL_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                for (CountDownTimerObserver observer : getObservers()) {
                    // Remaining milliseconds are floored to whole seconds, e.g. 59400 ms becomes
                    // 59.
                    observer.onTick(millisUntilFinished / 1000);
                }
            }

            @Override
            public void onFinish() {
                // Clearing the field before notifying makes a later stopCountDownTimer a no-op and
                // lets an observer restart the countdown from onCountDownFinished.
                mTimer = null;
                for (CountDownTimerObserver observer : getObservers()) {
                    observer.onCountDownFinished();
                }
            }
        };
        mTimer.start();
    }

    public void stopCountDownTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
