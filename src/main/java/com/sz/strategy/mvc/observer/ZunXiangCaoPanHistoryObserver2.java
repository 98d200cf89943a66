/*
 * Callbacks with no payload: success, no data, or failure with a message.
 */
package com.sz.strategy.mvc.observer;

public interface ZunXiangCaoPanHistoryObserver2 {
    void onFetchZunXiangCaoPanHistorySuccess();
    void onNoData();
    void onFetchZunXiangCaoPanHistoryFailed(String msg);
}
