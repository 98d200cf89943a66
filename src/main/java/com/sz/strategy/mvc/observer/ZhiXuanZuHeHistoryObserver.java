/*
 * Callbacks for a ZXZH history fetch: RecordsBean rows, a map from Integer keys to strings, and a
 * hasNext flag, with no loadMore flag as other paged callbacks have. onNoData reports an empty
 * result.
 */
package com.sz.strategy.mvc.observer;

import com.sz.strategy.domain.ZhiXuanZuHeHistoryResultEntity;

import java.util.HashMap;
import java.util.List;

public interface ZhiXuanZuHeHistoryObserver {
    void onFetchZXZHHistorySuccess(List<ZhiXuanZuHeHistoryResultEntity.ZhiXuanZuHeHistoryData.RecordsBean> recordsBeen, HashMap<Integer, String> integerStringHashMap, boolean hasNext);
    void onFetchZXZHHistoryFailed(String errorMsg);
    void onNoData();

}
