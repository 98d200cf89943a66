/*
 * Callbacks for a ZunXiangCaoPan detail fetch: rows plus ZunXiangCaoPanDetailData, or an error.
 * Start and finish signals bracket a profit history request.
 */
package com.sz.strategy.mvc.observer;

import com.sz.strategy.domain.ZunXiangCaoPanDetailData;

import java.util.List;

public interface ZunXiangCaoPanDetailObserver {
    void onFetchZXCPDetailSuccess(List<Object> result, ZunXiangCaoPanDetailData detail);
    void onFetchZXCPDetailFailed(String errorMsg);

    void onFetchProfitHistoryStart();
    void onFetchProfitHistoryFinish();

}
