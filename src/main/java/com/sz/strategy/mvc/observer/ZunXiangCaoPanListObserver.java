/*
 * Callbacks for a ZunXiangCaoPan list fetch: the ZunXiangCaoPanList on success, or a message on
 * failure.
 */
package com.sz.strategy.mvc.observer;

import com.sz.strategy.domain.ZunXiangCaoPanListResultEntity;

public interface ZunXiangCaoPanListObserver {
    void onFetchZXCPSuccess(ZunXiangCaoPanListResultEntity.ZunXiangCaoPanList list);
    void onFetchZXCPFailed(String msg);

}
