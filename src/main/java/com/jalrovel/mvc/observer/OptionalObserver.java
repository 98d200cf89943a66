/*
 * Callbacks through which watchlist loading and add or remove actions push rows and list-state
 * changes back to the UI.
 */
package com.jalrovel.mvc.observer;

import com.jalrovel.model.sz.STList;

import java.util.List;

public interface OptionalObserver {

	/**
	 * 处理完从数据库得到的自选股数据
	 */
	void onDealData(List<STList> result);

	/**
	 * 从数据库获取数据完成,通知UI更新
	 */
	void onFinishGetData();

	/**
	 * 添加自选股成功后,通知UI
	 */
	void haveListData();

	/**
	 * 删除自选股成功后,通知UI界面
	 */
	void haveNoListData();

}
