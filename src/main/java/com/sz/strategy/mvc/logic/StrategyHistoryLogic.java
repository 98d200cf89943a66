/*
 * Loads a strategy's past trades page by page and reports each outcome to the registered
 * StrategyHistoryObserver instances on the main thread. A caller normally starts with
 * fetchStrategyHistoryFromCache, which on a background thread replays the cached first page,
 * flagged as from cache, and then always issues the network request, so observers can get two
 * success calls for one fetch. fetchStrategyHistory builds the GET query, parses the reply, writes
 * the unfiltered first page back to the cache off the calling thread, and fires one of success,
 * empty or failed.
 */
package com.sz.strategy.mvc.logic;

import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.strategy.StrategyDetailResultEntity;
import com.valleno.domain.dto.strategy.StrategyHistoryData;
import com.sz.strategy.mvc.observer.StrategyHistoryObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 过往交易：pages a strategy's past trades, optionally within a month (startDate and endDate as
 * yyyyMMdd, 0 for no limit). The history answers in the detail's shape, the page in history_data;
 * the first page of each strategy is kept in the local cache.
 */
public class StrategyHistoryLogic extends BaseLogic<StrategyHistoryObserver> {
    /**
     * Prefix for the per-strategy cache key; the id is appended, so strategy id 42 is stored under
     * strategy_history_cache_key_42.
     */
    private static final String STRATEGY_HISTORY_CACHE_KEY = "strategy_history_cache_key_";

    /**
     * Callers reach this logic through Singlton rather than constructing it, and register their
     * observers on what it returns.
     */
    public static StrategyHistoryLogic getInstance() {
        return Singlton.getInstance(StrategyHistoryLogic.class);
    }

    /**
     * Shows the cached first page at once, then asks the server for the page.
     */
    public void fetchStrategyHistoryFromCache(final boolean isRefresh, final String id, final int page, final int size,
                                              final int startDate, final int endDate, final String timestamp) {
        // The cache read and parse run on a background thread, and the network call that follows
        // is started from that same thread; every observer callback is posted to the main thread
        // by the fire methods.
        new BackTask(true) {
            @Override
            public void onBack() {
                String data = CacheFactory.getInstance().buildCanDataCaCheHelper().getAsString(STRATEGY_HISTORY_CACHE_KEY + id);
                // A missing or empty cache entry skips straight to the network request.
                if (!TextUtils.isEmpty(data)) {
                    StrategyDetailResultEntity result = ParseJackson.parseStringToObject(data, StrategyDetailResultEntity.class);
                    // A cached reply is replayed only if it parses and holds at least one trade,
                    // so a cached empty page is never shown.
                    if (result != null && result.getData() != null && result.getData().getHistory_data() != null
                            && result.getData().getHistory_data().size() > 0) {
                        fireFetchStrategyHistorySuccess(isRefresh, true, result.getData().getHistory_data());
                    }
                }
                // Runs whether or not the cache had data, so the server result always follows the
                // cached one; observers tell them apart by isFromCache.
                fetchStrategyHistory(isRefresh, id, page, size, startDate, endDate, timestamp);
            }
        };
    }

    /**
     * An empty first page is reported as empty; an empty later page as a short success, which
     * ends paging.
     */
    public void fetchStrategyHistory(final boolean isRefresh, final String id, final int page, int size,
                                     final int startDate, final int endDate, String timestamp) {
        // Values are concatenated straight into the query; e.g. id 42, page 1, size 20, no dates
        // and timestamp T give ?id=42&page=1&size=20&startDate=0&endDate=0&timestamp=T.
        NetworkEngine.get(VallenoCommonApiConstants.API_STRATEGY_HISTORY
                + "?id=" + id + "&page=" + page + "&size=" + size
                + "&startDate=" + startDate + "&endDate=" + endDate + "&timestamp=" + timestamp)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        StrategyDetailResultEntity result = ParseJackson.parseStringToObject(s, StrategyDetailResultEntity.class);
                        // Success needs a parsed reply with code 200, non-null data and a non-null
                        // history list; a body that does not parse, any other code or missing data
                        // all take the failure branch with the same message.
                        if (result != null && result.getCode() == 200 && result.getData() != null
                                && result.getData().getHistory_data() != null) {
                            List<StrategyHistoryData> list = result.getData().getHistory_data();
                            // Only the unfiltered first page stands for the strategy in the cache.
                            if (page <= 1 && startDate == 0 && endDate == 0) {
                                // The raw response text is cached rather than the parsed list, so
                                // the cache path reparses it with the same entity type.
                                saveData2NativeCache(STRATEGY_HISTORY_CACHE_KEY + id, s);
                            }
                            // page <= 1 treats page 0 as a first page too, so page 0 with no
                            // trades fires empty, while page 3 with no trades fires success with
                            // an empty list.
                            if (page <= 1 && list.size() == 0) {
                                fireFetchStrategyHistoryEmpty();
                            } else {
                                fireFetchStrategyHistorySuccess(isRefresh, false, list);
                            }
                        } else {
                            fireFetchStrategyHistoryFailed("请求失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's onError runs first, then observers get the same
                        // message as for a bad reply.
                        super.onError(call, response, e);
                        fireFetchStrategyHistoryFailed("请求失败，请重试");
                    }
                });
    }

    /**
     * Runs the write as its own background task so disk work never blocks the network callback.
     */
    private void saveData2NativeCache(final String key, final String data) {
        new BackTask(true) {
            @Override
            public void onBack() {
                CacheFactory.getInstance().buildCanDataCaCheHelper().put(key, data);
            }
        };
    }

    /**
     * Posts to the main thread and hands the same list instance to each observer in turn;
     * isFromCache is true only for the cached replay.
     */
    private void fireFetchStrategyHistorySuccess(final boolean isRefresh, final boolean isFromCache, final List<StrategyHistoryData> list) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (StrategyHistoryObserver observer : getObservers()) {
                    observer.onFetchStrategyHistorySuccess(isRefresh, isFromCache, list);
                }
            }
        };
    }

    /**
     * Each observer gets the same failure text on the main thread.
     */
    private void fireFetchStrategyHistoryFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (StrategyHistoryObserver observer : getObservers()) {
                    observer.onFetchStrategyHistoryFailed(errorMsg);
                }
            }
        };
    }

    private void fireFetchStrategyHistoryEmpty() {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (StrategyHistoryObserver observer : getObservers()) {
                    observer.onFetchStrategyHistoryEmpty();
                }
            }
        };
    }
}
