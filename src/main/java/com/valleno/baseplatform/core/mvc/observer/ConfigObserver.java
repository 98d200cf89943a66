/*
 * Callback for components that wait until startup configuration has finished.
 */
package com.valleno.baseplatform.core.mvc.observer;

/**
 * 启动配置完成
 */
public interface ConfigObserver {

    void onConfigFinished();
}
