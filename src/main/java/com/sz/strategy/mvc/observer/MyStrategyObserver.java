/*
 * Callbacks for a my-strategy fetch, with a separate no-data callback alongside success and
 * failure.
 */
package com.sz.strategy.mvc.observer;

import java.util.List;

public interface MyStrategyObserver {
    void onFetchMyStrategySuccess(List<Object> result);
    void onFetchMyStrategyFailed(String errorMsg);


    void onFetchMyStrategyNoData();
}
