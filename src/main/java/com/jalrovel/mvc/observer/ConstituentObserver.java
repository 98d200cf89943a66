/*
 * Callback that hands a list of constituent stock records to a listener.
 */
package com.jalrovel.mvc.observer;

import com.jalrovel.model.local.ChengFenGuList;

import java.util.List;

/**
 * 成分股票的变化的监听接口
 */
public interface ConstituentObserver {

	void notifyData(List<ChengFenGuList> result);

}
