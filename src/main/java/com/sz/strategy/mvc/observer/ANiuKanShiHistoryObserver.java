/*
 * Callbacks for a paged ANiuKanShi history fetch: the rows with hasNext and loadMore flags, or an
 * error message.
 */
package com.sz.strategy.mvc.observer;

import java.util.List;

public interface ANiuKanShiHistoryObserver {
    void onFetchANiuKanShiHistorySuccess(List<Object> result, boolean hasNext, boolean loadMore);
    void onFetchANiuKanShiHistoryFailed(String errorMsg);

}
