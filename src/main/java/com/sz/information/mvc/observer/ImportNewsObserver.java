package com.sz.information.mvc.observer;

import java.util.List;

/**
 * Callbacks for the important news list: success or failure with a message.
 */
public interface ImportNewsObserver {

    /***
     * 获取 精要新闻 数据成功
     */
    void onFetchImportNewsSuccess(List<Object> result);

    /***
     * 获取 精要新闻 数据失败
     * @param msg
     */
    void onFetchImportNewsFailed(String msg);
}
