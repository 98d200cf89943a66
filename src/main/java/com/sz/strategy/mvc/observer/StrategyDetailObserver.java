/*
 * Callbacks for a strategy detail screen covering two requests: the detail fetch, which pairs
 * StrategyDetailData with StrategyIsPayData, and a profit fetch that gives ProfitDataBean rows and
 * a total. There is also an onShowLoading signal, and the profit failure carries no message.
 */
package com.sz.strategy.mvc.observer;

import com.valleno.domain.dto.strategy.ProfitDataBean;
import com.valleno.domain.dto.strategy.StrategyDetailData;
import com.sz.strategy.domain.StrategyIsPayData;

import java.util.List;

public interface StrategyDetailObserver {
    void onFetchStrategyDetailSuccess(StrategyDetailData strategyDetailData, StrategyIsPayData isPayData);
    void onFetchStrategyDetailFailed(String errorMsg);

    void onShowLoading();

    void onFetchStrategyProfitSuccess(List<ProfitDataBean> profitDataBean, int total);
    void onFetchStrategyProfitFailed();

}
