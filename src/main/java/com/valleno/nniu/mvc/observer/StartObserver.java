package com.valleno.nniu.mvc.observer;

/**
 * 启动观察者
 */
public interface StartObserver {

}
