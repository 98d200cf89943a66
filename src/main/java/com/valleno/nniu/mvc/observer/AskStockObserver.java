/*
 * Single callback delivering ask-stock entries; the contract defines no failure path.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.live.AskStockEntity;

import java.util.List;

/**
 * 直播/个人页 提问板块问股
 */

public interface AskStockObserver {

    void onAskStockDataListSuccess(List<AskStockEntity> askStockEntitys);
}
