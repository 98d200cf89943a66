/*
 * Loads one page of strategy combinations for a chosen sort order and reports it to this
 * instance's StrategyItemObserver instances on the main thread. getSortType turns a tab title into
 * the sort code that both fetch methods take; fetchStrategyListFromCache replays the stored first
 * page of that sort on a background thread and then always calls fetchStrategyList.
 * fetchStrategyList signs the query values, requests the page, caches any successful first page,
 * and fires success, empty or failed.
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
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.strategy.StrategyListResultEntity;
import com.sz.strategy.helper.VallenoEncryptHelper;
import com.sz.strategy.mvc.observer.StrategyItemObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 智选组合列表：one page of combinations sorted by one figure. Each tab holds its own instance;
 * the first page of each sort is kept in the local cache.
 */
public class StrategyItemLogic extends BaseLogic<StrategyItemObserver> {
    /**
     * Prefix for the per-sort cache key; sort 3 is stored under strategy_list_cache_key_3, so the
     * four sorts keep separate first pages.
     */
    private static final String STRATEGY_LIST_CACHE_KEY = "strategy_list_cache_key_";

    /**
     * The tab title names the figure to sort by: 1 annual return, 2 total return, 3 success rate,
     * 4 max drawdown. Any other title sorts by annual return.
     */
    public int getSortType(String title) {
        // A null title is accepted and gives the default sort.
        if (title == null) {
            return 1;
        } else if (title.startsWith("总收益")) {
            return 2;
        } else if (title.startsWith("成功率")) {
            return 3;
        } else if (title.startsWith("最大回撤")) {
            return 4;
        }
        return 1;
    }

    /**
     * Shows the cached first page of this sort at once, then asks the server for the page.
     */
    public void fetchStrategyListFromCache(final boolean isRefresh, final int sort, final int page, final int size, final String timestamp) {
        // Runs on a background thread; the network call that follows is started from it as well.
        new BackTask(true) {
            @Override
            public void onBack() {
                String data = CacheFactory.getInstance().buildCanDataCaCheHelper().getAsString(STRATEGY_LIST_CACHE_KEY + sort);
                if (!TextUtils.isEmpty(data)) {
                    StrategyListResultEntity result = ParseJackson.parseStringToObject(data, StrategyListResultEntity.class);
                    // Only a cached page with at least one combination is replayed, so a cached
                    // empty first page shows nothing until the server answers.
                    if (result != null && result.getData() != null && result.getData().getCombinations() != null
                            && result.getData().getCombinations().size() > 0) {
                        fireFetchStrategyListSuccess(isRefresh, result.getData().getCombinations(), true);
                    }
                }
                // Called whether or not the cache hit, so observers may get a cached success and
                // then a fresh one, told apart by isFromCache.
                fetchStrategyList(isRefresh, sort, page, size, timestamp);
            }
        };
    }

    /**
     * The signature covers "sort:pageNo:pageSize:timestamp", the timestamp in seconds.
     */
    public void fetchStrategyList(final boolean isRefresh, final int sort, final int page, final int size, String timestamp) {
        // The signed string uses the same values in the same order as the query; sort 2, page 1,
        // size 20 and timestamp T give 2:1:20:T. A parameter added to or changed in the query
        // without the same change here leaves the signature covering different values.
        String signatureData = sort + ":" + page + ":" + size + ":" + timestamp;
        // The signature is VallenoEncryptHelper.getSignature of that string, sent as the last
        // query parameter.
        NetworkEngine.get(VallenoCommonApiConstants.API_STRATEGYS_COMBINATION_LIST
                + "?sort=" + sort
                + "&pageNo=" + page
                + "&pageSize=" + size
                + "&timestamp=" + timestamp
                + "&signature=" + VallenoEncryptHelper.getSignature(signatureData)
        ).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                StrategyListResultEntity result = ParseJackson.parseStringToObject(s, StrategyListResultEntity.class);
                // Code 200 with non-null data and a non-null combinations list counts as success;
                // anything else, including a body that does not parse, reports the same failure
                // message.
                if (result != null && result.getCode() == 200 && result.getData() != null && result.getData().getCombinations() != null) {
                    List<StrategyListResultEntity.DataBean.CombinationsBean> list = result.getData().getCombinations();
                    // There is no filter to check here, so every first page (page 0 or 1) is
                    // cached, even an empty one, which the cache path then skips by its size
                    // check.
                    if (page <= 1) {
                        saveData2NativeCache(STRATEGY_LIST_CACHE_KEY + sort, s);
                    }
                    // An empty first page fires empty; an empty later page goes out as a success
                    // with no items, which observers see as the end of paging.
                    if (page <= 1 && list.size() == 0) {
                        fireStrategyListEmpty();
                    } else {
                        fireFetchStrategyListSuccess(isRefresh, list, false);
                    }
                } else {
                    fireFetchStrategyListFailed("请求失败，请重试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base callback handles the error first, then observers get the same message
                // as for a bad reply.
                super.onError(call, response, e);
                fireFetchStrategyListFailed("请求失败，请重试");
            }
        });
    }

    /**
     * Stores the raw response text on a background thread so the cache path can reparse it later.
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
     * Each observer receives the same list instance on the main thread; isFromCache is true only
     * for the replay.
     */
    private void fireFetchStrategyListSuccess(final boolean isRefresh, final List<StrategyListResultEntity.DataBean.CombinationsBean> list, final boolean isFromCache) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (StrategyItemObserver observer : getObservers()) {
                    observer.onFetchStrategyListSuccess(isRefresh, list, isFromCache);
                }
            }
        };
    }

    private void fireFetchStrategyListFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (StrategyItemObserver observer : getObservers()) {
                    observer.onFetchStrategyListFailed(errorMsg);
                }
            }
        };
    }

    private void fireStrategyListEmpty() {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (StrategyItemObserver observer : getObservers()) {
                    observer.onStrategyListEmpty();
                }
            }
        };
    }
}
