package com.jalrovel.mvp;

/**
 * mvp 框架模式中<br>
 * presenter 必须实现的接口
 */

public interface BasePresenter {

    /**
     * 获取最新数据
     */
    void fetchNewData();

    /**
     * 加载更多数据
     */
    void fetchMoreData();

    /**
     * 销毁
     */
    void destroy();
}
