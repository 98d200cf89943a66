/*
 * Receives countdown ticks as whole remaining seconds, then one call when it ends.
 */
package com.valleno.baseplatform.core.mvc.observer;

/**
 * 验证码倒计时
 */
public interface CountDownTimerObserver {

    /** 剩余秒数 */
    void onTick(long second);

    void onCountDownFinished();
}
