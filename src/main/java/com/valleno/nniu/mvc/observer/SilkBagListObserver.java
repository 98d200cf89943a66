package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.silkbag.SilkBagListEntity;

import java.util.List;

public interface SilkBagListObserver {

    /**
     * type tells which list the rows belong to; isPullToRefresh, hasMore and latest_stamp come
     * alongside the list.
     */
    void onGetSilkBagListSuccess(int type,final List<SilkBagListEntity> list, boolean isPullToRefresh, final boolean hasMore, final String latest_stamp);

    void onGetSilkBagListFailed(String errMsg);

}
