package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.silkbag.SilkBagDetailMsgEntity;

import java.util.List;

/**
 * 锦囊消息详情数据回调
 */
public interface SilkBagDetailObserver {

    /**
     * The needScrollToBottom, isLoadMore and msgId values accompany the message list.
     */
    void onGetSilkBagDetailSuccess(final List<SilkBagDetailMsgEntity> list, boolean needScrollToBottom, final boolean isLoadMore, final String msgId);

    void onGetSilkBagDetailFailed(String errMsg);




}
