/*
 * Pages through a domestic finance news feed and keeps the latest first page in a local cache so
 * it can be shown before the network answers. fetchDomesticFromCache reads and parses the cached
 * body in a BackTask, reports it as a refresh with more data, and then always starts a fresh
 * first-page request. fetchDomesticFinanceData tracks the page number in curPage and saves the raw
 * body of each successful refresh back to the cache. It works out hasMore by comparing the item
 * count with pageSize. Results and failures reach DomesticFinanceObserver listeners through
 * ForeTask wrappers.
 */
package com.sz.information.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.sz.information.domain.DomesticFinanceResultEntity;
import com.sz.information.mvc.observer.DomesticFinanceObserver;

import okhttp3.Call;
import okhttp3.Response;

public class DomesticFinanceLogic extends BaseLogic<DomesticFinanceObserver> {
    /**
     * Number of items asked for per page, and the threshold used for hasMore.
     */
    private int pageSize = 30;
    /**
     * Cache key under which the raw JSON of the last successful refresh is stored.
     */
    private final String DOMESTIC_FINANCE_DATA_KEY = "domestic_finance_data_key";
    /**
     * Next page to request; a refresh resets it to 1 and each parsed response adds one. Before any
     * refresh it holds 0, so a first non-refresh call asks for page 0.
     */
    private int curPage;
    private int totalPager;

    public static DomesticFinanceLogic getInstance() {
        return Singlton.getInstance(DomesticFinanceLogic.class);
    }

    public DomesticFinanceLogic() {
    }

    /**
     * The cached entity is fired with isPullToRefresh and hasMore both true. The network refresh
     * runs whether or not the cache held anything, so observers may see two refresh results in a
     * row.
     */
    public void fetchDomesticFromCache() {
        new BackTask(true) {
            @Override
            public void onBack() {
                String data = CacheFactory.getInstance().buildCanDataCaCheHelper().getAsString(DOMESTIC_FINANCE_DATA_KEY);
                if (!TextUtils.isEmpty(data)) {
                    DomesticFinanceResultEntity result = ParseJackson.parseStringToObject(data, DomesticFinanceResultEntity.class);
                    if (result != null) {
                        fireDomesticFinanceDataSuccess(result, true, true);
                    }
                }
                fetchDomesticFinanceData(true);
            }
        };
    }

    /**
     * Stores the raw body rather than the parsed entity; fetchDomesticFromCache parses it again
     * when it reads it back.
     */
    private void saveData2NativeCache(final String data) {
        new BackTask(true) {
            @Override
            public void onBack() {
                CacheFactory.getInstance().buildCanDataCaCheHelper().put(DOMESTIC_FINANCE_DATA_KEY, data);
            }
        };
    }

    /**
     * @param isPullToRefresh 是否是下拉刷新
     */
    public void fetchDomesticFinanceData(final boolean isPullToRefresh) {
        String requestUrl="http://feed.mix.sina.com.cn/api/roll/get?pageid=155&lid=1686&num=";
        if (isPullToRefresh) {
            curPage = 1;
        }

        NetworkEngine.get(requestUrl + pageSize + "&page=" + curPage).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Advances only once the body has parsed, so a failed page is requested again.
                DomesticFinanceResultEntity resultEntity = ParseJackson.parseStringToObject(s, DomesticFinanceResultEntity.class);
                if (resultEntity != null && resultEntity.getResult() != null && resultEntity.getResult().getData() != null) {
                    curPage++;
                    if (isPullToRefresh) {
                        // Only a refresh writes the cache, and a refresh always requests page 1,
                        // so the cached copy is a first page.
                        saveData2NativeCache(s);
                    }
                    boolean hasMore = true;
                    // With pageSize 30, a page of 30 items leaves hasMore true and a page of 29
                    // sets it false.
                    if(resultEntity.getResult().getData().size()<pageSize){
                        hasMore=false;
                    }

                    fireDomesticFinanceDataSuccess(resultEntity, isPullToRefresh, hasMore);
                } else {
                    fireDomesticFinanceDataFailed("请求失败，请稍后再试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireDomesticFinanceDataFailed("请求失败，请稍后再试");
            }
        });
    }

    /**
     * Observers are notified inside a ForeTask, and the failure path below does the same.
     */
    private void fireDomesticFinanceDataSuccess(final DomesticFinanceResultEntity result, final boolean isPullToRefresh, final boolean hasMore) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (DomesticFinanceObserver observer : getObservers()) {
                    observer.onDomesticFinanceDataSuccess(result, isPullToRefresh, hasMore);
                }
            }
        };
    }

    private void fireDomesticFinanceDataFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (DomesticFinanceObserver observer : getObservers()) {
                    observer.onDomesticFinanceDataFailed(errorMsg);
                }
            }
        };
    }
}
