package com.sz.information.mvc.observer;

import com.sz.information.domain.NNiuResultEntity;

import java.util.List;

/**
 * News search callbacks; empty results get their own callback, separate from success and failure.
 */
public interface NNiuNewsObserver {

    /***
     * 获取 牛牛新闻 数据成功
     */
    void onFetchNNiuNewsSuccess(List<NNiuResultEntity.DataBean.NewsBean> result, boolean isLoadMore);

    /***
     * 获取 牛牛新闻 数据失败
     * @param msg
     */
    void onFetchNNiuNewsFailed(String msg);

    /***
     * 搜索 牛牛新闻 数据为空
     */
    void onNNiuNewsEmpty();
}
