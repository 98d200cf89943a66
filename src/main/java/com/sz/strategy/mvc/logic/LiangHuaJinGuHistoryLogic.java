/*
 * Loads pages of past stock selections for one pick, optionally for a given date, and keeps every
 * loaded item in one list across pages. After each successful page, it finds the index where each
 * new date group starts in the full list. It sends observers the whole accumulated list, that
 * index map, whether this was a first-page load, and whether more pages exist. Requesting page 1
 * or lower starts the accumulation again.
 */
package com.sz.strategy.mvc.logic;

import android.text.TextUtils;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.sz.strategy.domain.LiangHuaJinGuHistoryData;
import com.sz.strategy.domain.LiangHuaJinGuHistoryResultEntity;
import com.sz.strategy.helper.VallenoEncryptHelper;
import com.sz.strategy.mvc.observer.LiangHuaJinGuHistoryObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiangHuaJinGuHistoryLogic extends BaseLogic<LiangHuaJinGuHistoryObserver> {

    /**
     * Holds the stocks from every page loaded since the last first-page request. Observers receive
     * all of them, not only the newest page.
     */
    private List<LiangHuaJinGuHistoryData> mDataList = new ArrayList<>();

    public static LiangHuaJinGuHistoryLogic getInstance()
    {
        return Singlton.getInstance(LiangHuaJinGuHistoryLogic.class);
    }

    /**获取量化金股历史股票数据**/
    public void fetchLiangHuaJinGuHistory(final String _id, final String date, final int pageNo, final int pageSize)
    {
        // The list is cleared when the request is sent, not when it returns. A failed first-page
        // request therefore leaves it empty.
        if(pageNo <= 1) {
            mDataList.clear();
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        final String signatureData;
        // The signature leaves out the date field when the date is empty, but the query below
        // always carries a date parameter.
        if(TextUtils.isEmpty(date)) {
            signatureData = _id + ":" + pageNo + ":" + pageSize + ":" + timestamp;
        }else {
            signatureData = _id + ":" + date + ":" + pageNo + ":" + pageSize + ":" + timestamp;
        }
        NetworkEngine.get(VallenoCommonApiConstants.API_STRATEGYS_GOLDSTOCK_HISTORY
                        + "?_id=" + _id
                        + "&date=" + date
                        + "&pageNo=" + pageNo
                        + "&pageSize=" + pageSize
                        + "&timestamp=" + timestamp
                        + "&signature=" + VallenoEncryptHelper.getSignature(signatureData)
        ).execute(new StringCallback() {

            @Override
            public void onSuccess(String response, Call call, Response response1) {
                LiangHuaJinGuHistoryResultEntity resultEntity = ParseJackson.parseStringToObject(response, LiangHuaJinGuHistoryResultEntity.class);
                if(resultEntity != null && resultEntity.getCode() == 200
                        && resultEntity.getData() != null && resultEntity.getData().getRecords() != null
                        && resultEntity.getData().getRecords().size() >= 0) {

                    // True for page 1 or lower, matching the condition that cleared the list.
                    boolean isRefresh = pageNo > 1 ? false : true;

                    //添加股票数据
                    for(int i=0;i<resultEntity.getData().getRecords().size();i++)
                    {
                        mDataList.addAll(resultEntity.getData().getRecords().get(i).getStocks());
                    }

                    List<Object> mRealDataList = new ArrayList<>();

                    //获取所有的时间节点
                    HashMap<Integer, String> keys=new HashMap<>();
                    // Records the index of the first item of each run of equal dates. For dates A,
                    // A, B, B, B, C the map is {0:A, 2:B, 5:C}. Indexes refer to the whole
                    // accumulated list.
                    for(int i=0;i<mDataList.size();i++)
                    {
                        if(i==0) {
                            keys.put(0, mDataList.get(i).getDate());
                        }else {
                            if(!mDataList.get(i).getDate().equals(mDataList.get(i-1).getDate())) {
                                keys.put(i,mDataList.get(i).getDate());
                            }
                        }
                    }

                    // Copied into a List<Object> so observers get a separate list, not the field
                    // itself.
                    mRealDataList.addAll(mDataList);

                    // hasNext comes from the server and is passed through for paging.
                    fireFetchLhjgHistorySuccess(mRealDataList, keys, isRefresh, resultEntity.getData().isHasNext());
                }else {
                    fireFetchLhjgHistoryFailed("请求失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFetchLhjgHistoryFailed("请求失败");
            }
        });
    }

    private void fireFetchLhjgHistorySuccess(List<Object> result, HashMap<Integer, String> keys, boolean isRefresh, boolean hasNext) {
        for(LiangHuaJinGuHistoryObserver observer :getObservers())
        {
            observer.onFetchLhjgHistorySuccess(result, keys, isRefresh, hasNext);
        }
    }

    private void fireFetchLhjgHistoryFailed(String errorMsg) {
        for(LiangHuaJinGuHistoryObserver observer :getObservers())
        {
            observer.onFetchLhjgHistoryFailed(errorMsg);
        }
    }

}
