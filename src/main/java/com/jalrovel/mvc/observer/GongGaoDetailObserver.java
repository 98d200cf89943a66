/*
 * Callback that delivers one announcement detail object to its listener.
 */
package com.jalrovel.mvc.observer;

import com.jalrovel.model.sz.GongGaoDetail;

/**
 * @description 公告详情的数据观察者
 */
public interface GongGaoDetailObserver {

	void notifyData(GongGaoDetail result);

}
