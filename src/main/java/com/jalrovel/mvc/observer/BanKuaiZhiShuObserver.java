package com.jalrovel.mvc.observer;

import com.jalrovel.model.StockInfoCommen;

import java.util.List;

/**
 * 
 * 板块的指数数据
 */
public interface BanKuaiZhiShuObserver {

	/**
	 * 获取到数据时
	 */
	void onGetBkZhiShuDataSuccess(List<StockInfoCommen> bankuaiZhishuList);
	
	/**
	 * 完成请求时，最终进行处理
	 */
	void onFinishBkZhiShuRequest();
	
	
}
