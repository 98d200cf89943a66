/*
 * Loads a paged news list for one stock and hands each page to a XinWenDataCallback. A refresh
 * resets paging to the first page, and a load-more asks for whatever page the counter reached
 * after earlier deliveries. Both build a GET URL with pageOn, pageSize and stock, then parse the
 * body. Back on the main thread, they check the result code and the list before reporting. The
 * callback, refresh flag, last result and page counter are instance fields shared by both entry
 * points, so overlapping requests write the same state. Failures reach onFetchDataFiled as a
 * server message, a fixed text or an exception class name.
 */
package com.jalrovel.mvc.controller;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.jalrovel.model.xinwen.XinWenEntity;
import com.jalrovel.model.xinwen.XinWenResultEntity;
import com.jalrovel.util.ServerUrl;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class XinWenDataLogic {

    /**
     * Replaced by each fetch call. getDataProcess and isDataEmpty report through this field rather
     * than a parameter, so their failures go to the callback of the latest call, even when an
     * earlier request answers later.
     */
    private XinWenDataCallback mCallback;

    private String url = "";

    /**
     * Passed on to onFetchDataSuccess so the receiver can tell a refresh page from a load-more
     * page.
     */
    private boolean isPullToRefresh; // 是否是下来刷新

    /**
     * Sent as pageSize and also used as the has-more threshold: a page with fewer than 20 items
     * means there is no further page.
     */
    private final int limit = 20;  // 返回的条数

    private List<XinWenEntity> list;

    /**
     * Next page to request. A refresh resets it to 1, and every page delivered to the callback moves
     * it up by one. For example, after a refresh succeeds it is 2, so the next load-more asks for
     * pageOn=2.
     */
    private int currentPage = 1;  // 当前页数

    /**
     * Last parsed response. onNext sets it on the main thread just before
     * getListDataSuccessOperation reads it.
     */
    private XinWenResultEntity resultEntity;

    public XinWenDataLogic() {

    }

    public interface XinWenDataCallback {
        void onFetchDataSuccess(List<XinWenEntity> data,boolean isPullToRefresh,boolean hasMore);

        void onFetchDataFiled(String msg);
    }


    public void fetchXinWenDataFromServer(@NonNull String stockId, @NonNull final XinWenDataCallback callback) {
        Logging.e("xinwen", "fetchXinWenDataFromServer stock：" + stockId);
        mCallback = callback;
        // Reset before the URL is built so a refresh always asks for pageOn=1. For example, after
        // three delivered pages currentPage is 4, and a refresh sets it back to 1.
        isPullToRefresh = true;
        currentPage = 1;
        url = ServerUrl.STOCK_NEWS_LIST_URL + "?pageOn=" + currentPage
                + "&pageSize=" + limit + "&stock=" + stockId;
        Logging.e("xinwen", "新闻请求url:" + url);
        NetworkEngine.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                // just() takes an already computed value, so getDataProcess parses here on the
                // network callback thread. Only delivery moves to the main thread. The page
                // counter moves only when a page is delivered.
                XinWenResultEntity entity = getDataProcess(response);
                // Nothing is delivered here, because getDataProcess has already reported the
                // failure.
                if (entity == null) {
                    return;
                }
                Observable.just(entity)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<XinWenResultEntity>() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull XinWenResultEntity resultEntity) {
                                // Set again at delivery time because a load-more started after
                                // this refresh may have cleared the shared flag before this result
                                // arrived.
                                isPullToRefresh = true;
                                XinWenDataLogic.this.resultEntity = resultEntity;
                                getListDataSuccessOperation(callback);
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
                // The receiver gets the exception's class name, not a readable message.
                callback.onFetchDataFiled(e.getClass().getName());
            }
        });
    }

    /**
     * 上拉加载更多的网络获取数据
     */
    public void loadMoreDataFromServer(@NonNull String stockId, @NonNull final XinWenDataCallback callback) {
        // No page reset here: the URL uses the counter left by earlier deliveries. For example, a
        // refresh that delivered 20 items leaves currentPage at 2, so this asks for pageOn=2.
        mCallback = callback;
        isPullToRefresh = false;
        url = ServerUrl.STOCK_NEWS_LIST_URL + "?pageOn=" + currentPage
                + "&pageSize=" + limit + "&stock=" + stockId;
        NetworkEngine.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {

                XinWenResultEntity entity = getDataProcess(response);
                if (entity == null) {
                    return;
                }
                Observable.just(entity)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<XinWenResultEntity>() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull XinWenResultEntity resultEntity) {
                                // Cleared again at delivery for the same reason the refresh path
                                // sets it: another call may have changed the shared flag in
                                // between.
                                isPullToRefresh = false;
                                XinWenDataLogic.this.resultEntity = resultEntity;
                                getListDataSuccessOperation(callback);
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
                callback.onFetchDataFiled(e.getClass().getName());
            }
        });
    }

    /**
     * 数据处理
     */
    private XinWenResultEntity getDataProcess(String jsonStr) {
        // Stays null when the body is empty or cannot be parsed. In that case "没有数据" or
        // "json数据解析异常" has already been sent through mCallback.
        XinWenResultEntity dataResult = null;
        // A null or empty body skips parsing and reports "没有数据".
        if (jsonStr != null && !TextUtils.equals("", jsonStr)) {
            try {
                dataResult = ParseJackson.parseStringToObject(jsonStr, XinWenResultEntity.class);
                // A parser result of null is reported the same way as a thrown exception.
                if (dataResult == null && mCallback != null) {
                    mCallback.onFetchDataFiled("json数据解析异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mCallback != null) {
                    mCallback.onFetchDataFiled("json数据解析异常");
                }
            }
        } else if (mCallback != null) {
            mCallback.onFetchDataFiled("没有数据");
        }
        return dataResult;
    }

    /**
     * Returns false only for code 200. Otherwise it reports through mCallback before returning
     * true: the server message for any other code, or "没有数据" for a null result.
     */
    private boolean isDataEmpty(XinWenResultEntity resultEntity) {
        boolean flag = true;
        if (resultEntity != null) {
            if (resultEntity.getCode() == 200) {
                flag = false;
            } else {
                flag = true;
                if (mCallback != null) {
                    mCallback.onFetchDataFiled(resultEntity.getMessage());
                }
            }
        } else {
            flag = true;
            if (mCallback != null) {
                mCallback.onFetchDataFiled("没有数据");
            }
        }
        return flag;
    }

    /**
     * Turns the stored result into one callback call. For example, 20 items give hasMore true and
     * move the page on; 7 items give hasMore false and also move it on; 0 items report "没有数据" and
     * leave the counter unchanged.
     */
    private void getListDataSuccessOperation(@NonNull XinWenDataCallback callback) {
        if (!isDataEmpty(resultEntity)) {
            if (resultEntity.getData() != null) {
                list = resultEntity.getData().getNewsList();
                if (list.size() != 0) {
                    boolean isHasMore = true;
                    // Exactly 20 items still count as has-more, so a final full page is followed
                    // by one more load-more. That load-more gets an empty list and reports "没有数据".
                    if (list.size() < limit) {
                        isHasMore = false;
                    }
                    //数据加载成功之后，页数+1
                    currentPage++;
                    // The counter is raised before this call, so a load-more started from inside
                    // onFetchDataSuccess already asks for the next page.
                    callback.onFetchDataSuccess(list, isPullToRefresh,isHasMore);
                } else {
                    callback.onFetchDataFiled("没有数据");
                }
            } else {
                callback.onFetchDataFiled("没有数据");
            }
        }
    }
}
