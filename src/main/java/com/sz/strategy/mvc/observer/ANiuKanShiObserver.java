/*
 * Callbacks for an ANiuKanShi fetch: the display rows together with the ANiuKanShiResultData
 * behind them, or an error message.
 */
package com.sz.strategy.mvc.observer;

import com.sz.strategy.domain.ANiuKanShiResultData;

import java.util.List;

public interface ANiuKanShiObserver {
    void onFetchANiuKanShiSuccess(List<Object> result, ANiuKanShiResultData aNiuKanShiResultData);
    void onFetchANiuKanShiFailed(String errorMsg);

}
