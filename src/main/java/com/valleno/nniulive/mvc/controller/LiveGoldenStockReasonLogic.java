/*
 * Loads the reason entries attached to one golden stock, page by page, and hands them to
 * observers. On a refresh the stock itself is the leading item. The caller must set the public
 * goldenStockEntity first, because both fetch methods read its id to build the URL.
 * fetchNewStockReasonData rewinds to page 1 and fetchMoreStockReasonData continues from curPage.
 * Both route the reply through dataFinallyOperation, which parses with getDataProcess, checks the
 * code with isDataEmpty and then builds the list. isPullToRefresh and resultEntity are fields
 * shared between each request and its callback.
 */
package com.valleno.nniulive.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.live.live2.LiveGoldenStockEntity;
import com.valleno.domain.dto.live.live2.viptab.GoldenStockReasonDataEntity;
import com.valleno.domain.dto.live.live2.viptab.GoldenStockReasonResultEntity;
import com.valleno.nniulive.mvc.observer.LiveGoldenStockReasonObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveGoldenStockReasonLogic extends BaseLogic<LiveGoldenStockReasonObserver> {
    private final static String TAG = "Mytag";
    /**
     * Page size. A reply shorter than this ends paging through hasMore false.
     */
    private int limit = 20;
    /**
     * Next page to request. It is reset to 1 only by fetchNewStockReasonData.
     */
    private int curPage = 1;
    private String url = VallenoCommonApiConstants.API_VIP_GOLDEN_STOCK_REASON;
    private GoldenStockReasonResultEntity resultEntity;
    /**
     * Set by the fetch methods and read later in dataFinallyOperation, so it reflects whichever
     * fetch ran most recently when the reply arrives.
     */
    private boolean isPullToRefresh;
    /**
     * Stock whose reasons are loaded, and the head of a refreshed list. It must be non-null before
     * either fetch, or get_id() throws.
     */
    public LiveGoldenStockEntity goldenStockEntity;

    public static LiveGoldenStockReasonLogic getInstance() {
        return Singlton.getInstance(LiveGoldenStockReasonLogic.class);
    }

    /**
     * Starts over from page 1 and marks the reply as a refresh, so the stock is prepended to the
     * result.
     */
    public void fetchNewStockReasonData() {
        isPullToRefresh = true;
        curPage = 1;
        String huQuUrl = url + "?golden_stock_guid=" + goldenStockEntity.get_id() + "&limit=" + limit + "&page=" + curPage + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        // log the url without the access token
        Logging.i(TAG, "金股建议requestUrl：" + huQuUrl.substring(0, huQuUrl.indexOf("&access_token=")));
        NetworkEngine.get(huQuUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dataFinallyOperation(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireGoldenStockReasonDetailFailed(e.getClass().getName());
            }
        });
    }

    /**
     * Requests curPage without resetting it, so loading continues after the last page answered
     * with code 200.
     */
    public void fetchMoreStockReasonData() {
        isPullToRefresh = false;
        String huQuUrl = url + "?golden_stock_guid=" + goldenStockEntity.get_id() + "&limit=" + limit + "&page=" + curPage + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        // log the url without the access token
        Logging.i(TAG, "金股建议requestUrl：" + huQuUrl.substring(0, huQuUrl.indexOf("&access_token=")));
        NetworkEngine.get(huQuUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dataFinallyOperation(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireGoldenStockReasonDetailFailed(e.getClass().getName());
            }
        });
    }

    /**
     * Returns null for a null or empty body, or when parsing throws. In the throwing case
     * observers are told of a parse error here.
     */
    private GoldenStockReasonResultEntity getDataProcess(String s) {
        GoldenStockReasonResultEntity resultEntity = null;
        Logging.i(TAG, "数据：" + s);
        if (s != null && !TextUtils.equals("", s)) {
            try {
                resultEntity = ParseJackson.parseStringToObject(s, GoldenStockReasonResultEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
                fireGoldenStockReasonDetailFailed("json数据解析异常");
            }
        }
        return resultEntity;
    }

    /**
     * Returns false only for a non-null result with code 200. In every other case it has already
     * notified observers, so the caller just stops.
     */
    private boolean isDataEmpty(GoldenStockReasonResultEntity resultEntity) {
        boolean isEmpty = false;
        if (resultEntity != null) {
            if (resultEntity.getCode() == 200) {
                isEmpty = false;
            } else {
                isEmpty = true;
                fireGoldenStockReasonDetailFailed(resultEntity.getMessage());
            }
        } else {
            Logging.i(TAG, "接口没有返回任何数据！！！");
            isEmpty = true;
            fireGoldenStockReasonDetailFailed("没有数据");
        }
        return isEmpty;
    }

    private void dataFinallyOperation(String s) {
        resultEntity = getDataProcess(s);
        if (!isDataEmpty(resultEntity)) {
            // The page advances only on a reply with code 200, even an empty one.
            curPage++;
            // Example with limit 20: a refresh reply of 5 reasons gives hasMore false and a list
            // of 6, the stock followed by the 5 reasons. A load-more reply of 20 gives hasMore
            // true and only the 20 reasons.
            List<GoldenStockReasonDataEntity> data = resultEntity.getData();
            if (data.size() != 0) {
                boolean hasMore = true;
                if (data.size() < limit) {
                    hasMore = false;
                }
                List<Object> list = new ArrayList<>();
                if (isPullToRefresh) {
                    list.add(goldenStockEntity);
                }
                list.addAll(resultEntity.getData());
                fireGoldenStockReasonDetailSuccess(list, isPullToRefresh, hasMore);
            } else {
                // An empty page after a code-200 reply is reported as a failure, which is how
                // loading more past the last page ends.
                fireGoldenStockReasonDetailFailed("没有数据");
            }
        }
    }

    /**
     * Delivers the built list to every observer from getObservers(), with the refresh flag that
     * decided whether the stock was prepended.
     */
    private void fireGoldenStockReasonDetailSuccess(List<Object> list, boolean isPullToRefresh, boolean hasMore) {
        for (LiveGoldenStockReasonObserver o : getObservers()) {
            o.onGoldenStockReasonSuccess(list, isPullToRefresh, hasMore);
        }
    }

    private void fireGoldenStockReasonDetailFailed(String msg) {
        for (LiveGoldenStockReasonObserver o : getObservers()) {
            o.onGoldenStockReasonFailed(msg);
        }
    }
}
