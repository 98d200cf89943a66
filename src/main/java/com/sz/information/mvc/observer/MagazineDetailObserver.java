package com.sz.information.mvc.observer;

import com.sz.information.domain.InfoDetailResultEntity;

/**
 * Magazine detail callbacks; they share InfoDetailResultEntity with news detail.
 */
public interface MagazineDetailObserver {

    /***
     * 获取 杂志详情 数据成功
     */
    void onFetchMagazineDetailSuccess(InfoDetailResultEntity result);

    /***
     * 获取 杂志详情 数据失败
     * @param msg
     */
    void onFetchMagazineDetailFailed(String msg);
}
