/*
 * Loads a stock's announcement list page by page and reports each page, or a failure message, to
 * every GongGaoObserver. getGongGao resets to page 1 for a refresh, while getMoreGongGaoData
 * requests currentPage, the page after the last one delivered. Both parse the reply with Jackson
 * through getDataProcess, move the result to the Android main thread with RxJava, store it in
 * resultEntity and run getListDataSuccessOperation. That method checks the body code, takes the
 * report list, works out whether more pages exist, advances currentPage and notifies observers.
 * The page counter, flags and latest result live in fields shared by both request paths.
 */
package com.jalrovel.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.jalrovel.model.gonggao.GongGaoEntity;
import com.jalrovel.model.gonggao.GongGaoResultEntity;
import com.jalrovel.mvc.observer.GongGaoObserver;
import com.jalrovel.util.ServerUrl;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Function:公告Logic类
 */
public class GongGaoLogic extends BaseLogic<GongGaoObserver> {

    /**
     * Sent as pageSize and also used as the threshold for deciding whether another page exists.
     */
    private final int limit = 20;

    /**
     * 1-based. It is bumped after each page delivered to observers, so it names the next page to
     * request.
     */
    private int currentPage = 1;

    /**
     * Passed to observers so they can tell a first page (true) from an appended page (false).
     */
    private boolean isPullToRefresh;

    /**
     * Holds only the latest page's reports; pages are not accumulated here.
     */
    private List<GongGaoEntity> list;

    /**
     * Latest parsed reply, set on the main thread in onNext and read right after by
     * getListDataSuccessOperation.
     */
    private GongGaoResultEntity resultEntity;

    private String url = "";


    public static GongGaoLogic getInstance() {
        return Singlton.getInstance(GongGaoLogic.class);
    }

    /**
     * @param code 股票代码
     */
    public void getGongGao(String code) {
        isPullToRefresh = true;
        currentPage = 1;//重置当前页数
        // With currentPage reset, the query reads pageOn=1&pageSize=20&stock= followed by code as
        // given.
        url = ServerUrl.STOCK_GONG_GAO_LIST_URL+"?pageOn=" + currentPage + "&pageSize=" + limit + "&stock="+code;//拼接URL

        NetworkEngine.get(url).execute(new StringCallback() {
            // The page advances only when a page is delivered, so an error code or empty body
            // leaves it.
            @Override
            public void onSuccess(String s, Call call, Response response) {
                //数据处理
                GongGaoResultEntity result = getDataProcess(s);
                if (result == null) {
                    return;
                }
                // The result is already parsed on the callback thread; the chain only hands it to
                // the main thread so onNext and the observers run there.
                Observable.just(result)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<GongGaoResultEntity>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull GongGaoResultEntity gongGaoResultEntity) {
                        resultEntity = gongGaoResultEntity;
                        // Set again here because a getMoreGongGaoData call made after this request
                        // began would have left the field false.
                        isPullToRefresh = true;
                        getListDataSuccessOperation();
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
                // Observers receive the exception's class name, for example
                // java.net.SocketTimeoutException for a timeout.
                getDataFailed(e.getClass().getName());
            }
        });
    }

    /**
     * @param code 股票代码
     */
    public void getMoreGongGaoData(String code) {
        // No reset here: currentPage was already raised after the previous delivery, so once page
        // 1 has arrived this asks for pageOn=2.
        isPullToRefresh = false;
        url = ServerUrl.STOCK_GONG_GAO_LIST_URL+"?pageOn=" + currentPage + "&pageSize=" + limit + "&stock="+code;//拼接URL

        NetworkEngine.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                //数据处理
                GongGaoResultEntity result = getDataProcess(s);
                if (result == null) {
                    return;
                }
                Observable.just(result)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<GongGaoResultEntity>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull GongGaoResultEntity gongGaoResultEntity) {
                        resultEntity = gongGaoResultEntity;
                        // Restored to false in case a getGongGao refresh set it true while this
                        // request was in flight.
                        isPullToRefresh = false;
                        getListDataSuccessOperation();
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
                // Same failure report as the refresh path, by exception class name.
                getDataFailed(e.getClass().getName());
            }
        });
    }

    /**
     * Returns null when the body is empty or cannot be parsed, after having already sent a failure
     * to observers.
     */
    private GongGaoResultEntity getDataProcess(String s) {

        GongGaoResultEntity gongGaoResultEntity = null;

        if (s != null && !TextUtils.equals("", s)) {
            try {
                gongGaoResultEntity = ParseJackson.parseStringToObject(s, GongGaoResultEntity.class);
                // A null parse result and a thrown exception both report the same parse-error
                // message.
                if (gongGaoResultEntity == null) {
                    getDataFailed("json数据解析异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                getDataFailed("json数据解析异常");
            }
        } else {
            getDataFailed("没有数据");
        }

        return gongGaoResultEntity;
    }

    /**
     * 判断返回的数据是否为空或出错
     *
     * @return true为空或出错(里面包含一个失败回调) false数据正常
     */
    private boolean isDataEmpty(GongGaoResultEntity resultEntity) {
        boolean isNull = true;
        if (resultEntity != null) {
            // A reply whose code is not 200 sends the server's own message to observers as the
            // failure.
            if (resultEntity.getCode() == 200) {
                isNull = false;//没有为空
            } else {
                isNull = true;//出现错误判为空
                getDataFailed(resultEntity.getMessage());
            }

        } else {
            Logging.i("Mytag", "接口没有返回任何数据！！！");
            isNull = true;//没有返回数据则判为空
            getDataFailed("没有数据");
        }

        return isNull;
    }

    private void getListDataSuccessOperation() {

        if (!isDataEmpty(resultEntity)) {//判断数据是否为空
            //初始化数据
            if (resultEntity.getData() != null) {
                list = resultEntity.getData().getReportList();

                // An empty list is reported as a failure instead of an empty success.
                if (list.size() != 0) {
                    boolean isHasMore = false;

                    // With limit 20, a page of 20 reports sets hasMore and a page of 7 clears it;
                    // a full last page therefore leads to one more request whose empty list
                    // arrives as a failure.
                    if (list.size() < limit) {
                        //当前页数的数据小于展示的数据条数判断为没有更多数据
                        isHasMore = false;
                    } else {
                        //等于或大于展示的数据条数判断为还有更多数据
                        isHasMore = true;
                    }
                    //如果加载成功将当前页数加1，供下次上拉加载更多使用
                    currentPage++;
                    getDataSuccess(list, isPullToRefresh, isHasMore);
                } else {
                    //如果返回的数据为空提示错误
                    getDataFailed("没有数据");
                }

            } else {
                //如果返回数据对象为空也提示错误
                getDataFailed("没有数据");
            }
        }
    }

    //数据获取成功回调
    private void getDataSuccess(List<GongGaoEntity> list, boolean isPullToRefresh, boolean isHasMore) {
        // Observers are called on the main thread, since this runs from onNext after observeOn.
        for (GongGaoObserver observer : getObservers()) {
            observer.onFetchDataSuccess(list, isPullToRefresh, isHasMore);//数据返回给界面接收
        }
    }

    //数据获取失败回调
    private void getDataFailed(String message) {
        // Also called directly from the network callbacks and getDataProcess, outside the RxJava
        // hand-off, so this class does not move failures to the main thread.
        for (GongGaoObserver observer : getObservers()) {
            observer.onFetchDataFailed(message);//数据返回给界面接收
        }
    }
}
