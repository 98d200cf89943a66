/*
 * Callback pair, one for pull-to-refresh and one for load-more requests.
 */
package com.valleno.baseplatform.coreui.recyclerview.callback;

public interface OnRefreshLoadMoreListener {

    void onRefresh();

    void onLoadMore();

}
