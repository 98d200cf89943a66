package com.sz.information.mvc.observer;

import com.sz.information.domain.CmsCategoryData;

import java.util.List;

/**
 * Magazine category callbacks: a list of CmsCategoryData, or a failure message.
 */
public interface MagazineObserver {

    /***
     * 获取 杂志 数据成功
     */
    void onFetchCmsCategorySuccess(List<CmsCategoryData> result);

    /***
     * 获取 杂志 数据失败
     * @param msg
     */
    void onFetchCmsCategoryFailed(String msg);
}
