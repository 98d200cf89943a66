/*
 * Receives VIP service data: list items, a state code, a course id and the product price and buy
 * status; the failure path carries the same state, price and buy status alongside the error
 * message.
 */
package com.valleno.nniulive.mvc.observer;

import com.valleno.domain.dto.live.live2.viplive.ProductBuyStatusEntity;
import com.valleno.domain.dto.live.live2.viplive.ProductPriceEntity;

import java.util.List;

public interface LiveVipObserver {
	public void onFetchVipServiceDataSuccess(List<Object> list, int state, String courseId, ProductPriceEntity priceData, 
			ProductBuyStatusEntity buyStatusData);
	public void onFetchVipServiceDataFailed(String errorMsg, int state, ProductPriceEntity priceData, 
			ProductBuyStatusEntity buyStatusData);
}
