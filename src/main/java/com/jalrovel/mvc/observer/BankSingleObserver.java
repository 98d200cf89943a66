package com.jalrovel.mvc.observer;

import com.jalrovel.model.BanKuaiTopCommen;
import com.jalrovel.model.StockInfoCommen;

import java.util.List;

/**
 * 单个板块信息的
 */
public interface BankSingleObserver {

	/**
	 * 获取到板块主要信息的的数据
	 */
	void onGetBkInfoDataSucess(BanKuaiTopCommen banKuai);
	
	/**
	 * 获取到股票的列表数据
	 */
	void onGetBKListDataSuccess(List<StockInfoCommen> infoList);
	
	/**
	 * 完成请求时通知主线程改变状态数据
	 */
	void onFinishBkRequest();
	
	
	
}
