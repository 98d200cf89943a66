/*
 * Receives a golden stock page as mixed items, flagged as pull-to-refresh or not and whether more
 * pages exist, or an error.
 */
package com.valleno.nniulive.mvc.observer;

import java.util.List;

public interface LiveGoldenStockObserver {
	public void onGoldenStockSuccess(List<Object> list, boolean isPullToRefresh, boolean hasMore);
	public void onGoldenStockFailed(String errorMsg);
}
