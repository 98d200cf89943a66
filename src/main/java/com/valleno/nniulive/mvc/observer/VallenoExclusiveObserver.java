/*
 * Two independent fetch results, exclusive data and web live room hot data, each delivering a
 * HotLiveListResultEntity with pull-to-refresh and load-more flags on success, or an error
 * message.
 */
package com.valleno.nniulive.mvc.observer;

import com.valleno.nniulive.domain.HotLiveListResultEntity;

public interface VallenoExclusiveObserver {
	public void onFetchExclusiveDataSuccess(boolean isPullToRefresh, boolean isLoadMore, HotLiveListResultEntity data);
	
	public void onFetchExclusiveDataFailed(String errorMsg);
	
	public void onFetchWebliveRoomHotSuccess(boolean isPullToRefresh, boolean isLoadMore, HotLiveListResultEntity data);
	
	public void onFetchWebliveRoomHotFailed(String errorMsg);
}
