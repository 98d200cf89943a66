/*
 * Reports a headline-news page with load-more and has-more flags, or a failure message.
 */
package com.jalrovel.mvc.observer;

import com.valleno.domain.dto.FHData;

import java.util.List;

public interface YaoWenObserver {

	void onFetchYaoWenDataSuccess(List<FHData> result, boolean isLoadMore, boolean hasMore);

	void onFetchYaoWenDataFailed(String errorMsg);
}
