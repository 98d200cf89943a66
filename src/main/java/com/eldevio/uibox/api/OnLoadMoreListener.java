/*
 * Single no-argument callback for a load-more request.
 */
package com.eldevio.uibox.api;

/**
 * 加载更多的回调
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
