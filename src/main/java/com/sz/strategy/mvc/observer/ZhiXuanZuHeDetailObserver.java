/*
 * Callbacks for a ZhiXuanZuHe detail fetch: rows plus the detail data, or an error. Start and
 * finish signals bracket a profit history request.
 */
package com.sz.strategy.mvc.observer;

import com.sz.strategy.domain.ZhiXuanZuHeDetailResultEntity;

import java.util.List;

public interface ZhiXuanZuHeDetailObserver {
    void onFetchZhiXuanZuHeDetailSuccess(List<Object> result, ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData detail);
    void onFetchZhiXuanZuHeDetailFailed(String errorMsg);

    void onFetchProfitHistoryStart();
    void onFetchProfitHistoryFinish();

}
