/*
 * Pages through hot live rooms and through the rooms of a category chosen by name.
 * VallenoExclusiveObserver listeners are told whether the load was a pull-to-refresh and whether
 * more pages may follow. The category path is two requests in sequence: fetchWebliveCategory finds
 * the id whose name equals mCategoryName, then fetchExclusiveData loads that category's rooms.
 * hasMore is derived from whether a page came back full.
 */
package com.valleno.nniulive.mvc.controller;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.live.response.LiveCategoryResultEntity;
import com.valleno.nniulive.domain.HotLiveListResultEntity;
import com.valleno.nniulive.mvc.observer.VallenoExclusiveObserver;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Loads the hot room list and the room list of one named category. Results reach
 * VallenoExclusiveObserver through ForeTask.
 */
public class VallenoExclusiveLogic extends BaseLogic<VallenoExclusiveObserver> {
    /**
     * Set once in the constructor and compared by exact String equality against each
     * category_name.
     */
    private String mCategoryName;

    public VallenoExclusiveLogic(String categoryname) {
        this.mCategoryName = categoryname;
    }

    public void fetchWebliveRoomHot(final boolean isPullToRefresh,final int limit,int page) {
        // access_token is appended straight after the base constant with no ? added here. type is
        // fixed at 0, and page is passed through as given.
        NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOM_HOT + "access_token=" + SignInLogic.getInstance().getAccessTokenFromCache() +
                "&limit=" + limit + "&type=0&page=" + page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        HotLiveListResultEntity result =
                                ParseJackson.parseStringToObject(s, HotLiveListResultEntity.class);
                        if (result != null && result.getData() != null) {
                            //判断是否有更过更多
                            if (result.getData().size() < limit) {
                                fireFetchWebliveRoomHotSuccess(isPullToRefresh, false, result);
                            } else {
                                fireFetchWebliveRoomHotSuccess(isPullToRefresh, true, result);
                            }
                        } else {
                            // A null parse result or null data reports 暂无数据, which differs from
                            // the transport failure text.
                            fireFetchWebliveRoomHotFailed("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireFetchWebliveRoomHotFailed("数据获取失败");
                    }
                });
    }

    /**
     * Resolves mCategoryName to a category id, then chains fetchExclusiveData. The limit here
     * applies only to the category request. A failed category request calls
     * fireFetchExclusiveDataFailed from onError.
     */
    public void fetchWebliveCategory(final boolean isPullToRefresh,final int limit) {
        NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_CATEGORY
                + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache() + "&limit=" + limit)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LiveCategoryResultEntity resultEntity = ParseJackson.parseStringToObject(s, LiveCategoryResultEntity.class);
                        if (resultEntity != null && resultEntity.getData() != null) {

                            // The first category whose name matches wins. Every getCategory_name()
                            // checked must be non-null, because equals is called on it.
                            for (int i = 0; i < resultEntity.getData().size(); i++) {
                                if (resultEntity.getData().get(i).getCategory_name().equals(mCategoryName)){
                                    // The follow-up request always asks for 20 rooms, whatever
                                    // limit was given here, and passes isPullToRefresh through.
                                    fetchExclusiveData(isPullToRefresh,resultEntity.getData().get(i).get_id(), 20);
                                    return;
                                }
                            }
                           // Reached only when no category name matched, including when the
                           // category list is empty.
                           fireFetchExclusiveDataFailed("数据为空");
                        } else {
                            fireFetchExclusiveDataFailed("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireFetchExclusiveDataFailed("请求数据失败");
                    }
                });
    }

    public void fetchExclusiveData(final boolean isPullToRefresh,String type, final int limit) {
        NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOM_LIST +
                "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache() + "&type=" + type + "&limit=" + limit + "&title=")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        HotLiveListResultEntity result =
                                ParseJackson.parseStringToObject(s, HotLiveListResultEntity.class);
                        if (result != null && result.getData() != null) {
                            //判断是否有更过更多
                            if (result.getData().size() < limit) {
                                fireFetchExclusiveDataSuccess(isPullToRefresh, false, result);
                            } else {
                                fireFetchExclusiveDataSuccess(isPullToRefresh, true, result);
                            }
                        } else {
                            fireFetchExclusiveDataFailed("数据为空");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireFetchExclusiveDataFailed("请求数据失败");
                    }
                });
    }

    private void fireFetchExclusiveDataSuccess(final boolean isPullToRefresh, final boolean hasMore, final HotLiveListResultEntity result) {
        // The observer loop lives in onFore of an anonymous ForeTask built with true, and no
        // reference to the task is kept.
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (VallenoExclusiveObserver observer : getObservers()) {
                    observer.onFetchExclusiveDataSuccess(isPullToRefresh, hasMore, result);
                }
            }
        };
    }

    private void fireFetchExclusiveDataFailed(final String errorMsg) {
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (VallenoExclusiveObserver observer : getObservers()) {
                    observer.onFetchExclusiveDataFailed(errorMsg);
                }
            }
        };
    }


    /**
     * Unlike the exclusive-data fire methods, this one is public, so code outside the class can
     * push a hot-list result to observers directly.
     */
    public void fireFetchWebliveRoomHotSuccess(final boolean isPullToRefresh, final boolean hasMore, final HotLiveListResultEntity result) {
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (VallenoExclusiveObserver observer : getObservers()) {
                    observer.onFetchWebliveRoomHotSuccess(isPullToRefresh, hasMore, result);
                }
            }
        };
    }

    public void fireFetchWebliveRoomHotFailed(final String errorMsg) {
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (VallenoExclusiveObserver observer : getObservers()) {
                    observer.onFetchWebliveRoomHotFailed(errorMsg);
                }
            }
        };
    }
}
