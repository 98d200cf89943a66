/*
 * Reports an announcement list page with load-more and has-more flags, or a failure message.
 */
package com.jalrovel.mvc.observer;

import com.jalrovel.model.gonggao.GongGaoEntity;

import java.util.List;

public interface GongGaoObserver {

	void onFetchDataSuccess(List<GongGaoEntity> result, boolean isLoadMore, boolean hasMore);

	void onFetchDataFailed(String errorMsg);
}
