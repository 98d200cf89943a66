package com.jalrovel.mvc.observer;

import com.jalrovel.model.StockInfoCommen;

import java.util.List;

/**
 * 
 * 自选股的获取数据的接口
 */
public interface StockMoneyObserver {
	
	/**
	 * 获取数据成功，返回获取到的列表数据
	 */
	void onGetDataSucess(List<StockInfoCommen> list);
	
	
	/**
	 * 获取数据失败或结束后，取消界面卡片UI的数据获取
	 */
	void onGetDataFinish();
	
}
