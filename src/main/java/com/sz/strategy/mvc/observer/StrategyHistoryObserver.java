/*
 * Callbacks for a paged strategy history fetch: StrategyHistoryData rows with hasNext and loadMore
 * flags, a separate empty-result callback, or an error message.
 */
package com.sz.strategy.mvc.observer;

import com.valleno.domain.dto.strategy.StrategyHistoryData;

import java.util.List;

public interface StrategyHistoryObserver {
    void onFetchStrategyHistorySuccess(boolean hasNext, boolean loadMore, List<StrategyHistoryData> result);
    void onFetchStrategyHistoryFailed(String errorMsg);

    void onFetchStrategyHistoryEmpty();
}
