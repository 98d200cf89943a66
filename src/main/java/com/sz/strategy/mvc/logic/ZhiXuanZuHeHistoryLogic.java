/*
 * Fetches a strategy combination's past trades page by page through a signed GET request and
 * builds up the records across pages in one list. After each successful page it scans the whole
 * list and records each index whose date differs from the record before it, so observers can place
 * date headers. Observers receive the list, those markers and the hasNext flag. A pageNo of 1 or
 * less starts a fresh list and later pages append, so pages must be requested in increasing order.
 */
package com.sz.strategy.mvc.logic;

import android.text.TextUtils;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.sz.strategy.domain.ZhiXuanZuHeHistoryResultEntity;
import com.sz.strategy.helper.VallenoEncryptHelper;
import com.sz.strategy.mvc.observer.ZhiXuanZuHeHistoryObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZhiXuanZuHeHistoryLogic extends BaseLogic<ZhiXuanZuHeHistoryObserver> {

    /**
     * The records from every page fetched so far; the list is cleared only when a first page is
     * requested.
     */
    private List<ZhiXuanZuHeHistoryResultEntity.ZhiXuanZuHeHistoryData.RecordsBean> mDataList = new ArrayList<>();

    public static ZhiXuanZuHeHistoryLogic getInstance() {
        return Singlton.getInstance(ZhiXuanZuHeHistoryLogic.class);
    }

    public void fetchZhiXuanZuHeHistory(String strategyID, String date, final int pageNo, int pageSize) {
        // A pageNo of 0 or 1 both count as the first page.
        if (pageNo <= 1) {
            mDataList.clear();
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String unencrypt = null;
        // The date goes into the signed text only when it is non-empty, but the query always
        // carries the date parameter.
        if(TextUtils.isEmpty(date)){
            unencrypt = strategyID + ":" + pageNo + ":" + pageSize + ":" + timestamp;
        }
        else {
            unencrypt = strategyID + ":" + date + ":" + pageNo + ":" + pageSize + ":" + timestamp;
        }
        String api = VallenoCommonApiConstants.API_STRATEGYS_COMBINATION_HISTORY + "?_id=" + strategyID + "&date=" + date
                + "&pageNo=" + pageNo + "&pageSize=" + pageSize + "&timestamp=" + timestamp + "&signature=" + VallenoEncryptHelper.getSignature(unencrypt)+SignInLogic.getInstance().getTokenKey();
        NetworkEngine.get(api).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ZhiXuanZuHeHistoryResultEntity result = ParseJackson.parseStringToObject(s, ZhiXuanZuHeHistoryResultEntity.class);
                if (result != null && result.getCode() == 200) {
                    // The markers are rebuilt from scratch each page over the full list, so the
                    // keys are positions in mDataList. For example, dates A, A, B give {0:A, 2:B},
                    // and a next page adding B, C gives {0:A, 2:B, 4:C}.
                    HashMap<Integer, String> keys = new HashMap<>();
                    // Missing data or a null records list is reported as a failure, not as no
                    // data.
                    if(result.getData() != null && result.getData().getRecords() != null) {
                        mDataList.addAll(result.getData().getRecords());
                        for(int i = 0;i<mDataList.size();i++) {
                            if(i == 0) {
                                keys.put(0, mDataList.get(i).getDate());
                            } else {
                                if (!mDataList.get(i - 1).getDate().equals(mDataList.get(i).getDate())) {
                                    keys.put(i, mDataList.get(i).getDate());
                                }
                            }
                        }
                        // The size check is on the full list, so an empty later page still reports
                        // success with the earlier records. onNoData fires only when nothing has
                        // been collected.
                        if(mDataList.size()>0) {
                            // mDataList itself is passed, so observers that keep it see later
                            // pages appended to it.
                            fireFetchZXZHHistorySuccess(mDataList, keys, result.getData().isHasNext());
                        }else {
                            fireNoData();
                        }
                    }
                    else {
                        fireFetchZXZHHistoryFailed("请求失败");
                    }
                } else {
                    fireFetchZXZHHistoryFailed("请求失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFetchZXZHHistoryFailed("请求失败");
            }
        });

    }


    private void fireFetchZXZHHistorySuccess(List<ZhiXuanZuHeHistoryResultEntity.ZhiXuanZuHeHistoryData.RecordsBean> result, HashMap<Integer, String> dates, boolean hasNext) {
        for (ZhiXuanZuHeHistoryObserver observer : getObservers()) {
            observer.onFetchZXZHHistorySuccess(result, dates, hasNext);
        }
    }

    private void fireFetchZXZHHistoryFailed(String errorMsg) {
        for (ZhiXuanZuHeHistoryObserver observer : getObservers()) {
            observer.onFetchZXZHHistoryFailed(errorMsg);
        }
    }
    private void fireNoData(){
        for (ZhiXuanZuHeHistoryObserver observer : getObservers()) {
            observer.onNoData();
        }
    }
}
