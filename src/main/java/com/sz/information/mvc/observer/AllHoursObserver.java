package com.sz.information.mvc.observer;

import java.util.List;

/**
 * Callbacks for the all-news list, with separate success and failure paths.
 */
public interface AllHoursObserver {

    /***
     * 获取 全部资讯 数据成功
     */
    void onFetchAllHoursSuccess(List<Object> result);

    /***
     * 获取 全部资讯 数据失败
     * @param msg
     */
    void onFetchAllHoursFailed(String msg);
}
