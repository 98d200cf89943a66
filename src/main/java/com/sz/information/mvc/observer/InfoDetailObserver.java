package com.sz.information.mvc.observer;

import com.sz.information.domain.InfoDetailResultEntity;

/**
 * Callbacks for a single news detail: the whole entity, or a failure message.
 */
public interface InfoDetailObserver {

    /***
     * 获取 新闻详情 数据成功
     */
    void onFetchInfoDetailSuccess(InfoDetailResultEntity result);

    /***
     * 获取 新闻详情 数据失败
     * @param msg
     */
    void onFetchInfoDetailFailed(String msg);
}
