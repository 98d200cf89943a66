/*
 * Callback contract delivering an Alipay payment result to a listener.
 */
package com.valleno.pay.mvc.observer;

import com.valleno.pay.alipay.PayResult;

/**
 * 支付宝支付通知
 */

public interface AliPayObserver {
    public void onAliPayComplete(PayResult payResult);
}
