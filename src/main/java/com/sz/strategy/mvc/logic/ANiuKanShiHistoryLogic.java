/*
 * Fetches one page of history and hands it to observers. fetchANiuKanShiHistory signs the page
 * number, page size and a seconds timestamp, then sends a GET request. On a good response it fires
 * success with the page's items, the server's hasNext flag and a load-more flag; otherwise it
 * fires failure with a fixed message. Observers are read from BaseLogic only when the response
 * arrives, so only those present at that moment are told.
 */
package com.sz.strategy.mvc.logic;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.sz.strategy.domain.ANiuKanShiHistoryResultEntity;
import com.sz.strategy.helper.VallenoEncryptHelper;
import com.sz.strategy.mvc.observer.ANiuKanShiHistoryObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ANiuKanShiHistoryLogic extends BaseLogic<ANiuKanShiHistoryObserver> {
    public static ANiuKanShiHistoryLogic getInstance() {
        return Singlton.getInstance(ANiuKanShiHistoryLogic.class);
    }

    /**
     * pageNo is final because the callback reads it to decide whether this is a load-more.
     * pageSize is only used while building the URL.
     */
    public void fetchANiuKanShiHistory(final int pageNo, int pageSize) {
        // Seconds, not milliseconds: dividing by 1000 truncates, and this same string goes into
        // both the signature and the timestamp parameter.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The signed text is the three query values joined by colons. For example, page 2, size 20
        // and timestamp t give "2:20:t".
        String originalData = pageNo + ":" + pageSize + ":" + timestamp;
        NetworkEngine.get(VallenoCommonApiConstants.API_ANIU_LOOK_MARKET_HISTORY
                + "?pageNo=" + pageNo
                + "&pageSize=" + pageSize
                + "&timestamp=" + timestamp
                + "&signature=" + VallenoEncryptHelper.getSignature(originalData))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ANiuKanShiHistoryResultEntity resultEntity = ParseJackson.parseStringToObject(s, ANiuKanShiHistoryResultEntity.class);
                        // Success needs a non-null parse result, code 200 and a non-null data
                        // block. Anything else gets the same failure text as a transport error.
                        if (resultEntity != null && resultEntity.getCode() == 200 && resultEntity.getData() != null) {
                            List<Object> dataList = new ArrayList<>();
                            // Both branches copy the same history into a fresh list, and only the
                            // load-more flag differs. It is true for any page above 1 and false
                            // for page 1, 0 or a negative number, so observers can tell a later
                            // page from the first.
                            if (pageNo > 1) {
                                dataList.addAll(resultEntity.getData().getHistory());
                                fireFetchANiuKanShiHistorySuccess(dataList, resultEntity.getData().isHasNext(), true);
                            } else {
                                dataList.addAll(resultEntity.getData().getHistory());
                                fireFetchANiuKanShiHistorySuccess(dataList, resultEntity.getData().isHasNext(), false);
                            }
                        } else {
                            fireFetchANiuKanShiHistoryFailed("请求出错");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's onError runs first, then observers receive the fixed
                        // failure text.
                        super.onError(call, response, e);
                        fireFetchANiuKanShiHistoryFailed("请求出错");
                    }
                });
    }


    /**
     * Calls every observer present at this moment; loadMore tells them whether result follows an
     * earlier page.
     */
    private void fireFetchANiuKanShiHistorySuccess(List<Object> result, boolean hasNext, boolean loadMore) {
        for (ANiuKanShiHistoryObserver observer : getObservers()) {
            observer.onFetchANiuKanShiHistorySuccess(result, hasNext, loadMore);
        }
    }

    private void fireFetchANiuKanShiHistoryFailed(String errorMsg) {
        for (ANiuKanShiHistoryObserver observer : getObservers()) {
            observer.onFetchANiuKanShiHistoryFailed(errorMsg);
        }
    }
}
