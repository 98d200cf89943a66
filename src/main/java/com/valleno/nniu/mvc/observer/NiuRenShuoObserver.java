package com.valleno.nniu.mvc.observer;

import com.valleno.nniu.domain.home.HomeNiuRenShuoListItem;

import java.util.List;

public interface NiuRenShuoObserver {
    /**
     * The hasMore and isPullToRefresh flags accompany the list.
     */
    void onGetDataSuccess(List<HomeNiuRenShuoListItem> list, boolean hasMore, boolean isPullToRefresh);
    void onGetDataFail(String msg);
}
