package com.sz.information.mvc.observer;

import java.util.List;

/**
 * RecommendLogic calls these on every registered observer; the failure message is always the same
 * fixed text.
 */
public interface RecommendObserver {

    /***
     * 获取 牛牛新闻 数据成功
     */
    void onFetchRecommendSuccess(List<Object> result);

    /***
     * 获取 牛牛新闻 数据失败
     * @param msg
     */
    void onFetchRecommendFailed(String msg);
}
