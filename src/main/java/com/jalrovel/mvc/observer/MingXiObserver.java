/*
 * Delivers a list of detail records together with a stock message string.
 */
package com.jalrovel.mvc.observer;

import com.jalrovel.model.local.MingXiData;

import java.util.List;

/**
 * 明细数据的监听接口
 */
public interface MingXiObserver {

	void notifyData(List<MingXiData> list, String stockmsg);

}
