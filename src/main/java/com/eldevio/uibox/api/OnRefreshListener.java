/*
 * Single no-argument callback for a pull-to-refresh request.
 */
package com.eldevio.uibox.api;

/**
 * 下拉刷新的回调
 */
public interface OnRefreshListener {

    void onRefresh();
}
