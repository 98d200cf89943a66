package com.valleno.nniu.mvc.observer;

import com.valleno.nniu.domain.home.HomeNiuRenShuoListItem;

import java.util.List;

public interface NiuRenShuoObserver {
    /**
     * The isLoadMore and boolmTitle flags accompany the list.
     */
    void onGetDataSuccess(List<HomeNiuRenShuoListItem> list, boolean isLoadMore, boolean boolmTitle);
    void onGetDataFail(String msg);
}
