package com.sz.information.mvc.observer;

import com.sz.information.domain.IShowEntity;

import java.util.List;

/**
 * Finance calendar callbacks: success, failure and a separate refresh notice.
 */
public interface FinanceCalendarObserver {

    /***
     * 获取 财经日历 数据成功
     */
    void onFetchFCSuccess(List<IShowEntity> result);

    /***
     * 获取 财经日历 数据失败
     * @param msg
     */
    void onFetchFCFailed(String msg);

    /***
     * 刷新 财经日历 成功
     */
    void onRefresh();
}
