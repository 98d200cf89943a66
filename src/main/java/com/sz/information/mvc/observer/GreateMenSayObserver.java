/*
 * Callbacks for list loading: failure passes a message, and success passes the items with
 * isLoadMore and isAppend flags.
 */
package com.sz.information.mvc.observer;

import com.valleno.nniu.domain.home.HomeNiuRenShuoListItem;

import java.util.List;

public interface GreateMenSayObserver {
    /**
     * 失败回调
     *
     * @param msg
     */
    void onGetDataFail(String msg);

    /**
     * 成功回调
     *
     * @param data
     */
    void onGetDataSuccess(List<HomeNiuRenShuoListItem> data, boolean isLoadMore, boolean isAppend);
}
