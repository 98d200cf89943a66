package com.sz.information.mvc.observer;

import com.sz.information.domain.FlashNewsResultEntity;

/**
 * Flash news callbacks: success, failure and a separate refresh notice.
 */
public interface FlashNewsObserver {

    /***
     * 获取 快讯 数据成功
     */
    void onFetchFlashNewsSuccess(FlashNewsResultEntity result);

    /***
     * 获取 快讯 数据失败
     * @param msg
     */
    void onFetchFlashNewsFailed(String msg);

    /***
     * 刷新 快讯 成功
     */
    void onRefresh();
}
