/*
 * Market-quote callbacks: sector and stock lists arrive with an int flag naming their category,
 * while index lists and the suggested position arrive without one.
 */
package com.jalrovel.mvc.observer;

import com.jalrovel.model.BanKuaiCommen;
import com.jalrovel.model.StockInfoCommen;
import com.jalrovel.model.SuggestCangweiModel;
import com.jalrovel.model.ZhiShuCommen;

import java.util.List;

/**
 * 
 * 行情监听返回接口
 */
public interface HqObserver {

	
	/**
	 * 根据种类标识，获取到对应板块的数据
	 * @param  infoList  板块数据
	 * @param flag 种类标识
	 */
	public void onGetHyDataSucess(List<BanKuaiCommen> infoList,int flag);
	
	/**
	 * 指数的列表数据
	 */
    void onGetHqDataSucess(List<ZhiShuCommen> zhishuList);
	
    /**
     * 股票列表的数据
     */
    void onGetListDataSucess(List<StockInfoCommen> stockList,int flag);
    
    /**
     * Receives the nested SuggestCangwei type of SuggestCangweiModel, not the outer model.
     */
    void onGetSuggestDataSucess(SuggestCangweiModel.SuggestCangwei suggestCangwei);
    
    
    
}
