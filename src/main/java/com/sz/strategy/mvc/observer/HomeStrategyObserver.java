/*
 * Callbacks for a home strategy fetch: a list of rows on success, or a message on failure.
 */
package com.sz.strategy.mvc.observer;

import java.util.List;

public interface HomeStrategyObserver {
    void onFetchHomeStrategySuccess(List<Object> resultData);
    void onFetchHomeStrategyFailed(String msg);
}
