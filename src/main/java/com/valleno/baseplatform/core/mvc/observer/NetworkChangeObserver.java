package com.valleno.baseplatform.core.mvc.observer;

/**
 * 网络变化
 */
public interface NetworkChangeObserver {

    void onWifi();

    void onMobile();

    /** 有连接但不是 wifi 或移动网络 */
    void onDisConnect();

    /** 没有可用网络 */
    void onNoAvailable();
}
