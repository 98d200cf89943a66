/*
 * Fetches a page of list items from the CMS finance list endpoint and hands them to a
 * YaoWenObserver. Both fetch methods send the same GET request with limit 20 and the caller's
 * latest_stamp, then parse the body into a YaoWenResultEntity. The parsed entity is moved onto the
 * Android main thread through a one-item RxJava Observable. There, the entity and the refresh flag
 * are stored in instance fields, and getListDataSuccessOperation reads them back to choose between
 * the success and failure callbacks. Because the fields are shared, each response's result travels
 * through instance state rather than as an argument.
 */
package com.jalrovel.mvc.controller;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.FHData;
import com.jalrovel.model.YaoWenResultEntity;
import com.jalrovel.mvc.observer.YaoWenObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class YaoWenLogic {
    /**
     * Page size sent as the limit query parameter, and also the threshold for hasMore in
     * getListDataSuccessOperation.
     */
    private static final int limit = 20;
    /**
     * Holds the last URL built by fetchDataFromServer; fetchLoadDataFromServer builds its own
     * local URL and leaves this field unchanged.
     */
    private String url = "";
    private List<FHData> list;
    private boolean isPullToRefresh;
    /**
     * Latest parsed response, written in onNext just before getListDataSuccessOperation reads it.
     */
    private YaoWenResultEntity resultEntity;

    public YaoWenLogic() {
    }

    /**
     * Callers reach the logic through Singlton.getInstance rather than the public constructor, and
     * the fields above live on the instance it returns.
     */
    public static YaoWenLogic getInstance() {
        return Singlton.getInstance(YaoWenLogic.class);
    }

    /**
     * 获取下显要的数据
     *
     * @param lastId
     * @param observerCallback
     */
    public void fetchDataFromServer(final String lastId, final @NonNull YaoWenObserver observerCallback) {
        // This flag is set again when the response is handled, so the observer gets the value of
        // the fetch call that the response answers.
        this.isPullToRefresh = true;
        // Example: with lastId "1500" the query string becomes ?limit=20&latest_stamp=1500; lastId
        // is appended exactly as given, without any encoding.
        this.url = VallenoCommonApiConstants.API_CMS_FINACE_LIST + "?limit=" + limit + "&latest_stamp=" + lastId;
        NetworkEngine.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // When parsing throws, getDataProcess returns null, so this branch reports the
                // same "没有数据" message as a response with no body.
                final YaoWenResultEntity parsed = getDataProcess(result);
                if (parsed == null) {
                    observerCallback.onFetchYaoWenDataFailed("没有数据");
                    return;
                }
                // Wrapping the already parsed entity in Observable.just and observing on
                // AndroidSchedulers.mainThread makes the field writes and observer callbacks below
                // run on the main thread, whatever thread delivered the network callback.
                Observable.just(parsed)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<YaoWenResultEntity>() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull YaoWenResultEntity entity) {
                                // Stored first because getListDataSuccessOperation takes no entity
                                // argument and reads this field instead.
                                resultEntity = entity;
                                isPullToRefresh = true;
                                getListDataSuccessOperation(observerCallback);
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only the exception's fully qualified class name reaches the observer, for
                // example java.io.IOException, not its message.
                observerCallback.onFetchYaoWenDataFailed(e.getClass().getName());
            }
        });
    }

    /**
     * 获取之前的数据
     *
     * @param lastId
     * @param observerCallback
     */
    public void fetchLoadDataFromServer(final String lastId, final @NonNull YaoWenObserver observerCallback) {
        // Sends the same request as fetchDataFromServer; the only difference is that false is
        // passed on as isPullToRefresh, marking the result as a load of earlier data rather than a
        // refresh.
        this.isPullToRefresh = false;
        String url = VallenoCommonApiConstants.API_CMS_FINACE_LIST + "?limit=" + limit + "&latest_stamp=" + lastId;
        NetworkEngine.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                final YaoWenResultEntity parsed = getDataProcess(result);
                if (parsed == null) {
                    observerCallback.onFetchYaoWenDataFailed("没有数据");
                    return;
                }
                Observable.just(parsed)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<YaoWenResultEntity>() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull YaoWenResultEntity entity) {
                                // Set to false again here because a fetchDataFromServer call made
                                // while this request was pending would have switched the shared
                                // flag to true.
                                resultEntity = entity;
                                isPullToRefresh = false;
                                getListDataSuccessOperation(observerCallback);
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                observerCallback.onFetchYaoWenDataFailed(e.getClass().getName());
            }
        });
    }


    /**
     * Turns the raw body into a YaoWenResultEntity with ParseJackson; an exception while parsing
     * is printed and passed to fireFetchHomeFailed, and null is returned so the caller reports no
     * data.
     */
    private YaoWenResultEntity getDataProcess(String result) {
        YaoWenResultEntity entity = null;
        if ((result != null) || (!TextUtils.equals("", result))) {
            //数据处理
            try {
                entity = ParseJackson.parseStringToObject(result, YaoWenResultEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
                fireFetchHomeFailed("json数据解析异常");
            }
        }
        return entity;
    }

    /**
     * Returns true when the entity is null or its code is anything other than 200; in both cases
     * the message goes only to fireFetchHomeFailed, so the observer gets no callback on this path.
     */
    private boolean isDataEmpty(YaoWenResultEntity resultEntity) {
        boolean isResultHandlerFailed = false;
        //如果数据为空，就显示没数据界面；
        if (resultEntity == null) {
            isResultHandlerFailed = true;
            fireFetchHomeFailed("没有数据");
        } else {
            //code为200才成功
            if (resultEntity.getCode() == 200) {
            } else {
                isResultHandlerFailed = true;
                fireFetchHomeFailed(resultEntity.getMessage());
            }
        }
        return isResultHandlerFailed;
    }

    /**
     * Example: with limit 20, a page of 25 items gives hasMore true, a page of exactly 20 gives
     * false, and an empty page is reported as "没有数据" instead of success.
     */
    private void getListDataSuccessOperation(@NonNull YaoWenObserver observerCallback) {
        if (!isDataEmpty(resultEntity)) {
            list = resultEntity.getData();
            if (list.size() != 0) {
                boolean hasMore;
                hasMore = list.size() > limit ? true : false;
                observerCallback.onFetchYaoWenDataSuccess(list, isPullToRefresh, hasMore);
            } else {
                observerCallback.onFetchYaoWenDataFailed("没有数据");
            }
        }
    }


    private void fireFetchHomeSuccess(final List<FHData> result, final boolean isPullToRefresh, final boolean hasMore) {

    }

    private void fireFetchHomeFailed(final String message) {

    }
}
