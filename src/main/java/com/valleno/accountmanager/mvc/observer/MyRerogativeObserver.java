/*
 * Paged callbacks: MyOrderMsgEntity rows arrive with reset and load-more flags, and failure
 * carries an info string.
 */
package com.valleno.accountmanager.mvc.observer;

import com.valleno.domain.dto.myrerogative.MyOrderMsgEntity;

import java.util.List;

public interface MyRerogativeObserver {
    void onGetPropertyListDataSuccess(List<MyOrderMsgEntity> myRerogativeEntity,
                                      boolean isResetReq, boolean hasloadMoreData);
    void onGetPropertyListDataFailed(String info);
}
