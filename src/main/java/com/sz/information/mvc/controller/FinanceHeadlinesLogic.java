/*
 * Loads the finance headlines feed, serves the last first-page response from a local cache, and
 * builds the list a headline screen shows, with an optional banner at the top. fetchFHData and
 * fetchDataFromServer request a page by limit and latest_stamp. An empty stamp marks a refresh:
 * its raw body is cached and it is reported with isPullToRefresh true. fetchDataFromCache parses
 * that cached body and reports either its items or a cache failure. The banner and the headline
 * items live in static fields shared by every instance, and getDataList rebuilds one shared list
 * from them on each call. All observer notifications go through ForeTask wrappers.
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
import com.valleno.baseplatform.coreui.banner.BannersBean;
import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.FHData;
import com.valleno.domain.dto.ImageSwitcherResultEntity;
import com.sz.information.domain.FinanceHeadlinesResultEntity;
import com.sz.information.mvc.observer.FinanceHeadlinesObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FinanceHeadlinesLogic extends BaseLogic<FinanceHeadlinesObserver> {
    /**
     * Shared output list that getDataList clears and refills; callers holding an earlier result
     * see it change.
     */
    private static List<IRecyclerData> sDataList = new ArrayList<>();
    /**
     * Public static banner holder. setBannerList replaces its data, and getDataList puts it first
     * when that data is non-empty.
     */
    public static BannersBean sBanner = new BannersBean();
    private final String TAG = getClass().getSimpleName();
    /**
     * Key for the raw JSON of the most recent refresh response.
     */
    private final String CACHE_KEY = "api_cms_finace_list";
    /**
     * Headline items supplied through setsFHDataList. getDataList may remove a leading BannersBean
     * from this list, which changes the list object the caller passed in.
     */
    private static List<IRecyclerData> sFHDataList = new ArrayList<>();

    public static FinanceHeadlinesLogic getInstance() {
        return Singlton.getInstance(FinanceHeadlinesLogic.class);
    }

    /**
     * Hands straight off to fetchDataFromServer; pass an empty latest_stamp to get the first page.
     */
    public void fetchFHData(final int limit, final String latest_stamp) {
        fetchDataFromServer(limit, latest_stamp);
    }

    /**
     * A missing or empty cached string and an unparsable one both end in fireFetchFHCacheFailed. A
     * parsed entity is passed on even when its data list is null.
     */
    public void fetchDataFromCache() {
        new BackTask(true) {
            @Override
            public void onBack() {
                String data = CacheFactory.getInstance().buildCanDataCaCheHelper().getAsString(CACHE_KEY);
                if (!TextUtils.isEmpty(data)) {
                    FinanceHeadlinesResultEntity resultEntity = ParseJackson.parseStringToObject(data, FinanceHeadlinesResultEntity.class);
                    if (resultEntity != null) {
                        fireFetchFHFromCacheSuccess(resultEntity.getData());
                    } else {
                        fireFetchFHCacheFailed();
                    }
                } else {
                    fireFetchFHCacheFailed();
                }
            }
        };
    }

    /**
     * This is called from within the cache BackTask's onBack and, like the other fire methods,
     * notifies observers through a ForeTask.
     */
    private void fireFetchFHCacheFailed() {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (FinanceHeadlinesObserver observer : getObservers()) {
                    observer.onFetchFHFromCacheFailed();
                }
            }
        };
    }

    /**
     * 从服务器获取
     */
    private void fetchDataFromServer(final int limit, final String latest_stamp) {
        // limit and latest_stamp are appended to the query exactly as given.
        NetworkEngine.get(VallenoCommonApiConstants.API_CMS_FINACE_LIST + "?limit=" + limit + "&latest_stamp=" + latest_stamp).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The raw body is cached before parsing only on a refresh from the top (no stamp).
                // The cache therefore holds the first-page response that arrived last, whether it
                // parses or not.
                if (TextUtils.isEmpty(latest_stamp)) {
                    saveData2NativeCache(s);
                }
                FinanceHeadlinesResultEntity resultEntity = ParseJackson.parseStringToObject(s, FinanceHeadlinesResultEntity.class);
                onFetchDataSuccess(resultEntity, limit, latest_stamp);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFetchFHFailed("数据获取失败，请稍后再试");
            }
        });
    }

    private void saveData2NativeCache(final String data) {
        new BackTask(true) {
            @Override
            public void onBack() {
                CacheFactory.getInstance().buildCanDataCaCheHelper().put(CACHE_KEY, data);
            }
        };
    }

    /**
     * hasMoreData is false when the page holds no more than limit items. With limit 20, a page of
     * 20 items gives false and one of 21 gives true. An empty stamp marks the result as a refresh.
     */
    private void onFetchDataSuccess(FinanceHeadlinesResultEntity resultEntity, int limit, final String latest_stamp) {
        if (resultEntity != null && resultEntity.getData() != null) {
            boolean hasMoreData = true;

            if (resultEntity.getData().size() <= limit) {
                hasMoreData = false;
            }
            if (TextUtils.isEmpty(latest_stamp)) {
                fireFetchFHSuccess(resultEntity.getData(), true, hasMoreData);
            } else {
                fireFetchFHSuccess(resultEntity.getData(), false, hasMoreData);
            }
        } else {
            fireFetchFHFailed("数据获取失败，请稍后再试");
        }

    }

    /**
     * result must not be null; its data list replaces the banner data shared by all instances.
     */
    public void setBannerList(ImageSwitcherResultEntity result) {
        sBanner.setBannerDataList(result.getData());
    }

    public static void setsFHDataList(List<IRecyclerData> fHDataList) {
        sFHDataList = fHDataList;
    }

    /**
     * Only the first element of sFHDataList is checked, and one leading BannersBean is removed
     * before the items are added after the current banner. For example, banner data plus three
     * items gives four entries with the banner first. With no banner data, only the items are
     * returned.
     */
    public List<IRecyclerData> getDataList() {
        sDataList.clear();
        if (sBanner.getBannerDataList() != null && sBanner.getBannerDataList().size() > 0) {
            sDataList.add(sBanner);
        }
        if (sFHDataList.size() > 0) {
            if (sFHDataList.get(0) instanceof BannersBean) {
                sFHDataList.remove(0);
            }
        }
        sDataList.addAll(sFHDataList);
        return sDataList;
    }

    /**
     * Each registered observer receives the same list object together with the refresh and
     * has-more flags.
     */
    private void fireFetchFHSuccess(final List<FHData> result, final boolean isPullToRefresh, final boolean hasMoreData) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (FinanceHeadlinesObserver observer : getObservers()) {
                    observer.onFetchFHSuccess(result, isPullToRefresh, hasMoreData);
                }

            }
        };
    }

    /**
     * Cache hits carry no refresh or has-more flags, and the list may be null when the cached
     * entity had no data.
     */
    private void fireFetchFHFromCacheSuccess(final List<FHData> result) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (FinanceHeadlinesObserver observer : getObservers()) {
                    observer.onFetchFHFromCacheSuccess(result);
                }
            }
        };
    }

    /**
     * Used both for network errors and for responses that parse to null or have no data.
     */
    private void fireFetchFHFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (FinanceHeadlinesObserver observer : getObservers()) {
                    observer.onFetchFHFailed(errorMsg);
                }
            }
        };
    }
}
