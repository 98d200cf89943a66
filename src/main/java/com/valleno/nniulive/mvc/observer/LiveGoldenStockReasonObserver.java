/*
 * Same page-result shape as the golden stock callback, for stock reason data: items,
 * pull-to-refresh flag, more-pages flag, or an error.
 */
package com.valleno.nniulive.mvc.observer;

import java.util.List;

public interface LiveGoldenStockReasonObserver {
	public void onGoldenStockReasonSuccess(List<Object> list, boolean isPullToRefresh, boolean hasMore);
	public void onGoldenStockReasonFailed(String errorMsg);
}
