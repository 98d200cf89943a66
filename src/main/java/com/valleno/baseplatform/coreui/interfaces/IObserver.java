/*
 * Paired hooks for registering and later removing a screen's observers.
 */
package com.valleno.baseplatform.coreui.interfaces;

public interface IObserver {

    /**
     * 添加观察者列表
     */
    void addObserver();

    /**
     * 清除观察者列表
     */
    void removeObserver();
}
