/*
 * Callbacks for a paged ZunXiangCaoPan history fetch. Success carries the BuyCyclesBean rows
 * together with several values from the same result: the buy-and-sell pace, maxTiaoNum, the last
 * transaction price, the buy price, tiaoNum, a ZunXiangCaoPanTiaoCangData list, an
 * Integer-to-string map, hasNext and loadMore flags and the current page. An empty result goes to
 * onNoData, and a failure gets a message.
 */
package com.sz.strategy.mvc.observer;

import com.sz.strategy.domain.ZunXiangCaoPanHistoryResultEntity;
import com.sz.strategy.domain.ZunXiangCaoPanTiaoCangData;

import java.util.HashMap;
import java.util.List;

public interface ZunXiangCaoPanHistoryObserver {
    void onFetchZunXiangCaoPanHistorySuccess(List<ZunXiangCaoPanHistoryResultEntity.DataBean.BuyCyclesBean> list,
                                             String buyAndSellPace, int maxTiaoNum, String lastTranPrice,
                                             List<ZunXiangCaoPanTiaoCangData> tiaoCangDataList,
                                             HashMap<Integer, String> integerStringHashMap,
                                             boolean hasNext, boolean loadMore,
                                             int curPage, String buyPrice, int tiaoNum);

    void onNoData();

    void onFetchZunXiangCaoPanHistoryFailed(String msg);
}
