/*
 * Callbacks for finance headline loading: network results arrive with load-more and has-more
 * flags, and cached results come through a separate pair, each pair with a success and a failure
 * method.
 */
package com.sz.information.mvc.observer;

import com.valleno.domain.dto.FHData;

import java.util.List;

public interface FinanceHeadlinesObserver {

    /***
     * 获取 财经头头条 数据成功
     */
    void onFetchFHSuccess(List<FHData> result,boolean isLoadMore,boolean hasMore);

    /***
     * 获取 财经头头条 数据失败
     * @param msg
     */
    void onFetchFHFailed(String msg);


    void onFetchFHFromCacheSuccess(List<FHData> result);

    void onFetchFHFromCacheFailed();
}
