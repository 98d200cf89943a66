/*
 * Callback pair that ContactServiceLogic invokes on each registered observer after a phone-number
 * fetch.
 */
package com.valleno.common.nniu.coreui.mvc.observer;

/**
 * 获取客服电话观察者.
 */
public interface ContactServiceObserver {
    void onGetContactServiceTelSuccess(String serviceTel);

    void onGetContactServiceTelFailed(String errMsg);
}
