package com.sz.information.mvc.observer;

import java.util.List;

/**
 * TopicLogic calls these on every registered observer; the failure message is always the same
 * fixed text.
 */
public interface TopicObserver {

    /***
     * 获取 专题 数据成功
     */
    void onFetchTopicSuccess(List<Object> result);

    /***
     * 获取 专题 数据失败
     * @param msg
     */
    void onFetchTopicFailed(String msg);
}
