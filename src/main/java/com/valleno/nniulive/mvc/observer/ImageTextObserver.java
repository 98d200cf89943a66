/*
 * Receives the result of a history live fetch: a list of HistoryLiveBean items, or an error
 * message.
 */
package com.valleno.nniulive.mvc.observer;

import com.valleno.nniulive.domain.HistoryLiveBean;

import java.util.List;

public interface ImageTextObserver {
	public void onFetchHistoryLiveSuccess(List<HistoryLiveBean> list);
	public void onFetchHistoryLiveFailed(String errorMsg);
}
