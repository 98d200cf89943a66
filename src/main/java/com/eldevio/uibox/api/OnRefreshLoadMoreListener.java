/*
 * Combines the refresh and load-more callbacks in one listener.
 */
package com.eldevio.uibox.api;

/**
 * 下拉刷新和加载更多的回调
 */
public interface OnRefreshLoadMoreListener {

    void onRefresh();

    void onLoadMore();
}
