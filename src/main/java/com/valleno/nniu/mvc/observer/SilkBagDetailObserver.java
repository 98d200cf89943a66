package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.silkbag.SilkBagDetailMsgEntity;

import java.util.List;

/**
 * 锦囊消息详情数据回调
 */
public interface SilkBagDetailObserver {

    /**
     * The isPullToRefresh, hasMore and latest_stamp values accompany the message list.
     */
    void onGetSilkBagDetailSuccess(final List<SilkBagDetailMsgEntity> list, boolean isPullToRefresh, final boolean hasMore, final String latest_stamp);

    void onGetSilkBagDetailFailed(String errMsg);




}
