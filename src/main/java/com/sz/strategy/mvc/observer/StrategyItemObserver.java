/*
 * Callbacks for a paged strategy list fetch: CombinationsBean rows with hasNext and loadMore
 * flags, a separate empty-list callback, or an error string.
 */
package com.sz.strategy.mvc.observer;

import com.valleno.domain.dto.strategy.StrategyListResultEntity;

import java.util.List;

public interface StrategyItemObserver {
    void onFetchStrategyListSuccess(boolean hasNext, List<StrategyListResultEntity.DataBean.CombinationsBean> list, boolean loadMore);
    void onFetchStrategyListFailed(String e);
    void onStrategyListEmpty();
}
