package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.silkbag.SilkBagListEntity;

import java.util.List;

public interface SilkBagListObserver {

    /**
     * listSize is passed as its own value, alongside the list.
     */
    void onGetSilkBagListSuccess(int listSize,final List<SilkBagListEntity> list, boolean needScrollToBottom, final boolean isLoadMore, final String msgId);

    void onGetSilkBagListFailed(String errMsg);

}
