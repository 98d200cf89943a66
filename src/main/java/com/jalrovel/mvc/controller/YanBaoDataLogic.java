/*
 * Fetches three kinds of research data for a stock: rating statistics for a chosen period, a
 * profit forecast, and a paged report list. Rating statistics and forecast are sent as POST
 * requests with a fastjson-serialised request body and a 5000 ms connect timeout. Their responses
 * are parsed with ParseJackson and delivered on the main thread to the callback passed with that
 * call. Rating statistics for periods 2, 3 and 4 are kept in fields, so a later request for the
 * same period can skip the network. The report list pages the same way in both directions: a
 * refresh resets the page counter to 1, each delivered page raises it by one, and load-more
 * requests the current counter. All of this is instance state, so cached periods and paging last
 * as long as the object.
 */
package com.jalrovel.mvc.controller;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.jalrovel.model.yangbao.PingJiTongJiEntity;
import com.jalrovel.model.yangbao.PingJiTongJiResultEntity;
import com.jalrovel.model.yangbao.YanBaoEntity;
import com.jalrovel.model.yangbao.YanBaoResultEntity;
import com.jalrovel.model.yangbao.YingLiYuCeEntity;
import com.jalrovel.model.yangbao.YingLiYuCeResultEntity;
import com.jalrovel.model.yangbao.request.PingJiTongJiRequestEntity;
import com.jalrovel.model.yangbao.request.YingLiYuCeRequestEntity;
import com.jalrovel.util.ServerUrl;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class YanBaoDataLogic {

    /**
     * Used only by the report list path. Each list call replaces it, and getDataProcess and
     * isDataEmpty report their failures through it.
     */
    private YanBaoDataCallback mCallback;

    private String url = "";

    /**
     * Passed on to onFetchDataSuccess so the receiver can tell a refresh page from a load-more
     * page.
     */
    private boolean isPullToRefresh; // 是否是下来刷新

    /**
     * Sent as pageSize and used as the has-more threshold: fewer than 20 reports in a page means
     * no further page.
     */
    private final int limit = 20;  // 返回的条数

    /**
     * Last delivered report page. It has package access, unlike the other fields.
     */
    List<YanBaoEntity> dataList;

    /**
     * Next list page to request. Reset to 1 on refresh and moved up by one on every page
     * delivered to the callback.
     */
    private int currentPage = 1;  // 当前页数

    /**
     * Last parsed report list response, written in onNext right before getListDataSuccessOperation
     * reads it.
     */
    private YanBaoResultEntity resultEntity;

    /**
     * Last profit forecast response. It is overwritten by every forecast response, including
     * non-200 ones.
     */
    private YingLiYuCeResultEntity yingLiResult;

    /**
     * Data of the last forecast response with code 200.
     */
    private YingLiYuCeEntity yingLiEntity;

    /**
     * Last rating statistics response, whatever its period. It is overwritten by every response
     * that gets as far as onNext.
     */
    private PingJiTongJiResultEntity pingJiResult = null;

    /**
     * Statistics from the last rating response with code 200 and non-null data, before they are
     * copied into a period slot.
     */
    private PingJiTongJiEntity pingJiEntity = null;

    /**
     * Cache slot for period 2. This slot and the next two are filled only after a code 200
     * response with non-null data. Nothing in this class clears them. The key is the period alone,
     * not stockCode.
     */
    private PingJiTongJiEntity threeMonthData;

    /**
     * Cache slot for period 3.
     */
    private PingJiTongJiEntity sixMonthData;

    /**
     * Cache slot for period 4.
     */
    private PingJiTongJiEntity oneYearData;


    public YanBaoDataLogic() {

    }

    /**
     * Receives rating statistics for one period, from the cache or from the server.
     */
    public interface PingJiDataCallback {
        void onFetchPingJiDataSuccess(PingJiTongJiEntity data);

        void onFetchPingJiDataFailed(String msg);
    }

    /**
     * Periods 2, 3 and 4 are served from their cache slot when it is filled, and from the server
     * when it is not. Any other period does nothing, and the callback is not called. For example,
     * the first call with period 3 posts a request; once that succeeds, sixMonthData is set, and
     * the next call with period 3 calls onFetchPingJiDataSuccess at once on the caller's thread.
     */
    public void fetchPingJiDataFromCacheOrServer(@NonNull int stockCode, int currentPeriod, PingJiDataCallback callback) {
        switch (currentPeriod) {
            case 2:
                if (threeMonthData == null) {
                    fetchPingJiDataFromServer(stockCode, currentPeriod, callback);
                } else {
                    callback.onFetchPingJiDataSuccess(threeMonthData);
                }
                break;
            case 3:
                if (sixMonthData == null) {
                    fetchPingJiDataFromServer(stockCode, currentPeriod, callback);
                } else {
                    callback.onFetchPingJiDataSuccess(sixMonthData);
                }
                break;
            case 4:
                if (oneYearData == null) {
                    fetchPingJiDataFromServer(stockCode, currentPeriod, callback);
                } else {
                    callback.onFetchPingJiDataSuccess(oneYearData);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Always posts a request, even when a cache slot is filled, and refills the matching slot on
     * success. The request body is PingJiTongJiRequestEntity serialised by fastjson.
     */
    public void fetchPingJiDataFromServer(@NonNull int stockCode, int currentPeriod, PingJiDataCallback callback) {
        PingJiTongJiRequestEntity requestEntity = new PingJiTongJiRequestEntity(stockCode, currentPeriod);
        NetworkEngine.post(ServerUrl.STOCK_YAN_BAO_RATING_STATISTICS_URL)
                .upJson(JSON.toJSONString(requestEntity))
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        if (response != null || !TextUtils.equals("", response)) {
                            try {
                                // Parsing runs while just() is being built, inside the try. A
                                // parse exception therefore lands in the catch below. So does a
                                // null parse result, because RxJava 2 just() rejects null with a
                                // NullPointerException. Both report "json数据解析异常".
                                Observable.just(ParseJackson.parseStringToObject(response, PingJiTongJiResultEntity.class))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<PingJiTongJiResultEntity>() {
                                            @Override
                                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                                            }

                                            @Override
                                            public void onNext(@io.reactivex.annotations.NonNull PingJiTongJiResultEntity resultEntity) {
                                                pingJiResult = resultEntity;
                                                if (pingJiResult != null) {
                                                    // Any code other than 200 reports the server message
                                                    // instead of data.
                                                    if (pingJiResult.getCode() == 200) {
                                                        if (pingJiResult.getData() != null) {
                                                            pingJiEntity = pingJiResult.getData().getStatistics();
                                                            if (resultEntity != null) {

                                                                // 按统计周期缓存结果
                                                                switch (currentPeriod) {
                                                                    // Only periods 2, 3 and 4 have a slot; other periods
                                                                    // are delivered without caching. The slot is written
                                                                    // before the callback, so a request made from inside
                                                                    // the callback is already served from cache.
                                                                    case 2:
                                                                        threeMonthData = pingJiEntity;
                                                                        break;
                                                                    case 3:
                                                                        sixMonthData = pingJiEntity;
                                                                        break;
                                                                    case 4:
                                                                        oneYearData = pingJiEntity;
                                                                        break;
                                                                }

                                                                callback.onFetchPingJiDataSuccess(pingJiEntity);
                                                            } else {
                                                                callback.onFetchPingJiDataFailed("没有数据");
                                                            }
                                                        } else {
                                                            callback.onFetchPingJiDataFailed("没有数据");
                                                        }
                                                    } else {
                                                        if (callback != null) {
                                                            callback.onFetchPingJiDataFailed(pingJiResult.getMessage());
                                                        }
                                                    }
                                                } else {
                                                    if (callback != null) {
                                                        callback.onFetchPingJiDataFailed("没有数据");
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            } catch (Exception e) {
                                // Reached for parser exceptions, for a null parse result rejected
                                // by just(), and for any other exception thrown while the chain is
                                // built.
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onFetchPingJiDataFailed("json数据解析异常");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (callback != null) {
                            // The receiver gets the exception's class name, not a readable
                            // message.
                            callback.onFetchPingJiDataFailed(e.getClass().getName());
                        }
                    }
                });
    }

    /**
     * Receives the profit forecast for one stock.
     */
    public interface YingLiDataCallback {
        void onFetchYingLiDataSuccess(YingLiYuCeEntity entity);

        void onFetchYingLiDataFailed(String msg);
    }

    /**
     * Has no cache: every call posts a new request built from YingLiYuCeRequestEntity.
     */
    public void fetchYingLiDataFromServer(@NonNull int stockCode, YingLiDataCallback callback) {
        YingLiYuCeRequestEntity requestEntity = new YingLiYuCeRequestEntity(stockCode);
        NetworkEngine.post(ServerUrl.STOCK_YAN_BAO_PROFIT_FORECAST_URL)
                .upJson(JSON.toJSONString(requestEntity))
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        if (response != null || !TextUtils.equals("", response)) {
                            try {
                                // As with rating statistics, parsing happens inside the try while
                                // just() is built. A parse failure or null result reports
                                // "json数据解析异常" from the catch.
                                Observable.just(ParseJackson.parseStringToObject(response, YingLiYuCeResultEntity.class))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<YingLiYuCeResultEntity>() {
                                            @Override
                                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                                            }

                                            @Override
                                            public void onNext(@io.reactivex.annotations.NonNull YingLiYuCeResultEntity resultEntity) {
                                                yingLiResult = resultEntity;
                                                if (yingLiResult != null) {
                                                    if (yingLiResult.getCode() == 200) {
                                                        // With code 200, whatever getData() returns is
                                                        // delivered, null included. Only a non-200 code or a
                                                        // null response gives a failure here.
                                                        yingLiEntity = yingLiResult.getData();
                                                        if (resultEntity != null) {
                                                            callback.onFetchYingLiDataSuccess(yingLiEntity);
                                                        } else {
                                                            callback.onFetchYingLiDataFailed("没有数据");
                                                        }
                                                    } else {
                                                        if (callback != null) {
                                                            // A non-200 code passes the server message through
                                                            // as the failure text.
                                                            callback.onFetchYingLiDataFailed(yingLiResult.getMessage());
                                                        }
                                                    }

                                                } else {
                                                    if (callback != null) {
                                                        callback.onFetchYingLiDataFailed("没有数据");
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onFetchYingLiDataFailed("json数据解析异常");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (callback != null) {
                            callback.onFetchYingLiDataFailed(e.getClass().getName());
                        }
                    }
                });
    }

    /**
     * Receives report list pages. Success carries the page, whether it came from a refresh, and
     * whether another page is expected.
     */
    public interface YanBaoDataCallback {
        void onFetchDataSuccess(List<YanBaoEntity> data, boolean isPullToRefresh, boolean hasMore);

        void onFetchDataFiled(String msg);
    }


    /**
     * Refresh: starts paging again from page 1 and sends pageNum, pageSize and stockCode as query
     * parameters.
     */
    public void fetchYanBaoDataFromServer(@NonNull String stockId, @NonNull final YanBaoDataCallback callback) {
        mCallback = callback;
        isPullToRefresh = true;
        // Reset before the URL is built. For example, after two delivered pages currentPage is 3,
        // and a refresh sets it back to 1.
        currentPage = 1;
        url = ServerUrl.STOCK_YAN_BAO_LIST_URL + "?pageNum=" + currentPage
                + "&pageSize=" + limit + "&stockCode=" + stockId;
        // On success the body is parsed and the result is delivered on the main thread. The page
        // counter moves when a page is delivered.
        NetworkEngine.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                YanBaoResultEntity result = getDataProcess(response);
                // Nothing is delivered when parsing gave null, because getDataProcess has already
                // sent "json数据解析异常".
                if (result == null) {
                    return;
                }
                Observable.just(result)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<YanBaoResultEntity>() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull YanBaoResultEntity resultEntity) {
                                YanBaoDataLogic.this.resultEntity = resultEntity;
                                // Set again at delivery because a load-more started after this
                                // refresh may have cleared the shared flag before this result
                                // arrived.
                                isPullToRefresh = true;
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
    public void loadMoreDataFromServer(@NonNull String stockId, @NonNull final YanBaoDataCallback callback) {
        // Load-more: no reset, so the request uses the counter left by the last delivery. For
        // example, a refresh that delivered 20 reports leaves currentPage at 2, so this asks for
        // pageNum=2.
        mCallback = callback;
        isPullToRefresh = false;
        url = ServerUrl.STOCK_YAN_BAO_LIST_URL + "?pageNum=" + currentPage
                + "&pageSize=" + limit + "&stockCode=" + stockId;
        NetworkEngine.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {

                // Parsing already ran on the network callback thread before just() was built.
                // newThread only changes where the ready value is emitted.
                YanBaoResultEntity result = getDataProcess(response);
                if (result == null) {
                    return;
                }
                Observable.just(result)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<YanBaoResultEntity>() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull YanBaoResultEntity resultEntity) {
                                YanBaoDataLogic.this.resultEntity = resultEntity;
                                // Cleared again at delivery for the same reason the refresh path
                                // sets it: another call may have changed the shared flag in
                                // between.
                                isPullToRefresh = false;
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
     * 数据处理
     */
    private YanBaoResultEntity getDataProcess(String jsonStr) {
        // Stays null when the body cannot be parsed. In that case "json数据解析异常" has already been
        // sent through mCallback.
        YanBaoResultEntity dataResult = null;
        if (jsonStr != null || !TextUtils.equals("", jsonStr)) {
            try {
                dataResult = ParseJackson.parseStringToObject(jsonStr, YanBaoResultEntity.class);
                if (dataResult == null && mCallback != null) {
                    mCallback.onFetchDataFiled("json数据解析异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mCallback != null) {
                    mCallback.onFetchDataFiled("json数据解析异常");
                }
            }
        }
        return dataResult;
    }

    /**
     * Returns false only for code 200. Otherwise it reports through mCallback and returns true:
     * the server message for any other code, or "没有数据" for a null result.
     */
    private boolean isDataEmpty(YanBaoResultEntity resultEntity) {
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
     * Turns the stored result into one callback call. For example, 20 reports give hasMore true
     * and raise the counter; 12 reports give hasMore false and also raise it; 0 reports or missing
     * data report "没有数据" and leave the counter unchanged.
     */
    private void getListDataSuccessOperation(@NonNull YanBaoDataCallback callback) {
        if (!isDataEmpty(resultEntity)) {
            if (resultEntity.getData() != null) {
                dataList = resultEntity.getData().getReports();
                if (dataList.size() != 0) {
                    boolean isHasMore = true;
                    // Exactly 20 reports still count as has-more, so a final full page is followed
                    // by one more load-more. That load-more gets an empty list and reports "没有数据".
                    if (dataList.size() < limit) {
                        isHasMore = false;
                    }
                    //数据加载成功之后，页数+1
                    currentPage++;
                    // The counter is raised before this call, so a load-more started from inside
                    // onFetchDataSuccess already asks for the next page.
                    callback.onFetchDataSuccess(dataList, isPullToRefresh, isHasMore);
                } else {
                    callback.onFetchDataFiled("没有数据");
                }
            } else {
                callback.onFetchDataFiled("没有数据");
            }
        }
    }

}
