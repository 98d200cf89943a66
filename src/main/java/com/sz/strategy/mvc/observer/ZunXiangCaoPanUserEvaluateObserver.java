/*
 * Callbacks with the same three payload-free methods as ZunXiangCaoPanHistoryObserver2: success,
 * no data, or failure with a message.
 */
package com.sz.strategy.mvc.observer;

public interface ZunXiangCaoPanUserEvaluateObserver {
    void onFetchZunXiangCaoPanHistorySuccess();
    void onNoData();
    void onFetchZunXiangCaoPanHistoryFailed(String msg);
}
