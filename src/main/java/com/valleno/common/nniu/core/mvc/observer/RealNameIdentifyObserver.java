package com.valleno.common.nniu.core.mvc.observer;

/**
 * 实名认证 回调结果
 */
public interface RealNameIdentifyObserver {
    /**
     * html回调
     * @param method
     * @param result
     */
    void fireWebReturnToJava(String method, String result);

    /**
     * 成功时回调
     * @param identifyResult
     */
    void fireRealNameIdentfySucees(String identifyResult);
}
