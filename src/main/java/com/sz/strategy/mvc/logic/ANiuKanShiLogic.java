/*
 * Fetches the screen data from the API_ANIU_LOOK_MARKET endpoint and flattens it into one ordered
 * list of row objects for observers. fetchANiuKanShi signs only a seconds timestamp and sends a
 * GET request. On a parsed code-200 response with data, it passes processFinalData's rows,
 * together with the raw data object, to each observer. A bad response or a network error fires
 * failure instead, with a different message for each case. processFinalData fixes the row order:
 * advice, a chart wrapper around the history, a title, then the optional catch-up and hide-crash
 * sections.
 */
package com.sz.strategy.mvc.logic;

import android.support.annotation.NonNull;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.domain.CommonSubTitleData;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.sz.strategy.R;
import com.sz.strategy.domain.ANiuHistoryChartData;
import com.sz.strategy.domain.ANiuKanShiResultData;
import com.sz.strategy.domain.ANiuKanShiResultEntity;
import com.sz.strategy.domain.UpDownData;
import com.sz.strategy.helper.VallenoEncryptHelper;
import com.sz.strategy.mvc.observer.ANiuKanShiObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ANiuKanShiLogic extends BaseLogic<ANiuKanShiObserver> {
    public static ANiuKanShiLogic getInstance() {
        return Singlton.getInstance(ANiuKanShiLogic.class);
    }

    public void fetchANiuKanShi() {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Unlike the history request, the signed text here is the timestamp alone, so the same
        // string appears twice in the URL.
        NetworkEngine.get(VallenoCommonApiConstants.API_ANIU_LOOK_MARKET + "?timestamp=" + timestamp + "&signature=" + VallenoEncryptHelper.getSignature(timestamp)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ANiuKanShiResultEntity aNiuKanShiResultEntity = ParseJackson.parseStringToObject(s, ANiuKanShiResultEntity.class);
                // A null parse result, a non-200 code and a missing data block all take this
                // failure path with one message. Transport errors reach onError and use a
                // different message.
                if (aNiuKanShiResultEntity != null && aNiuKanShiResultEntity.getCode() == 200 && aNiuKanShiResultEntity.getData() != null) {
                    List<Object> dataList = processFinalData(aNiuKanShiResultEntity);
                    // Observers get both the flattened rows and the original data object, so data
                    // that was not turned into rows is still available to them.
                    fireFetchANiuKanShiSuccess(dataList, aNiuKanShiResultEntity.getData());
                } else {
                    fireFetchANiuKanShiFailed("数据请求出错");

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFetchANiuKanShiFailed("数据请求失败");
            }
        });
    }

    @NonNull
    private List<Object> processFinalData(ANiuKanShiResultEntity aNiuKanShiResultEntity) {
        ANiuKanShiResultData resultData = aNiuKanShiResultEntity.getData();
        List<Object> dataList = new ArrayList<>();
        // Row 0 is always the advice value. It is added without a check, so a null advice becomes
        // a null row.
        dataList.add(resultData.getAdvice());

        // 走势图数据
        ANiuHistoryChartData aNiuHistoryChartData = new ANiuHistoryChartData();
        // The history list is wrapped in one chart object, so the whole series takes a single row
        // instead of one row per point.
        aNiuHistoryChartData.setHistory(resultData.getHistory());
        dataList.add(aNiuHistoryChartData);

        // 历史战绩
        dataList.add(new CommonTitleData("历史战绩"));

        // A section is added only when its list is non-null and non-empty. Otherwise neither its
        // subtitle nor any of its rows appear, so row positions after the title vary from response
        // to response.
        if(resultData.getCatchUp() != null && resultData.getCatchUp().size() > 0) {
            dataList.add(new CommonSubTitleData("抓大涨", R.drawable.catchup_icon, Utils.getContext().getResources().getColor(R.color.catch_up)));

            List<UpDownData> catchUp = new ArrayList<>();
            for (UpDownData upDownData : resultData.getCatchUp()) {
                // setType changes the server objects in place. Catch-up items get 1 and hide-crash
                // items get 2, so rows of the shared UpDownData type can be told apart.
                upDownData.setType(1);
                catchUp.add(upDownData);
            }
            dataList.addAll(catchUp);
        }


        if(resultData.getHideCrash() != null && resultData.getHideCrash().size() > 0) {
            dataList.add(new CommonSubTitleData("躲大跌", R.drawable.hidecrash_icon, Utils.getContext().getResources().getColor(R.color.hide_crash)));
            List<UpDownData> hideCrash = new ArrayList<>();
            for (UpDownData upDownData : resultData.getHideCrash()) {
                upDownData.setType(2);
                hideCrash.add(upDownData);
            }
            dataList.addAll(hideCrash);
        }

        // Example: two catch-up items and one hide-crash item give advice, chart, title, subtitle,
        // two items, subtitle, one item, eight rows in all.
        return dataList;
    }

    /**
     * Each observer present when the response arrives is called once with the rows and the raw
     * data.
     */
    private void fireFetchANiuKanShiSuccess(List<Object> result, ANiuKanShiResultData aNiukanShiResultData) {
        for (ANiuKanShiObserver observer : getObservers()) {
            observer.onFetchANiuKanShiSuccess(result, aNiukanShiResultData);
        }
    }

    private void fireFetchANiuKanShiFailed(String errorMsg) {
        for (ANiuKanShiObserver observer : getObservers()) {
            observer.onFetchANiuKanShiFailed(errorMsg);
        }
    }
}
