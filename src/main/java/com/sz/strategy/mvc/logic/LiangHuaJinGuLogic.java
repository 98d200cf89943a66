/*
 * Fetches one page of the quantitative stock pick list with a signed request over page number,
 * page size and a seconds timestamp. It hands the page's stock pools to observers, together with
 * the caller's refresh flag and the server's hasNext value. Any failure, whether parsing, a
 * non-200 code, missing data or a transport error, reaches observers as a single failure message.
 */
package com.sz.strategy.mvc.logic;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.sz.strategy.domain.LiangHuaJinGuData;
import com.sz.strategy.domain.LiangHuaJinGuResultEntity;
import com.sz.strategy.helper.VallenoEncryptHelper;
import com.sz.strategy.mvc.observer.LiangHuaJinGuObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiangHuaJinGuLogic extends BaseLogic<LiangHuaJinGuObserver> {

    public static LiangHuaJinGuLogic getInstance()
    {
        return Singlton.getInstance(LiangHuaJinGuLogic.class);
    }

    /**获取量化金股列表数据**/
    public void fetchLiangHuaJinGu(final boolean isRefresh, final int pageNo, final int pageSize)
    {
        // The signed text joins page number, page size and timestamp, for example page 1, size 20
        // at 1000 gives "1:20:1000". The query must send the same values.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signatureData = pageNo + ":" + pageSize + ":" + timestamp;
        NetworkEngine.get(VallenoCommonApiConstants.API_STRATEGYS_GOLDSTOCK_LIST
                + "?pageNo=" + pageNo
                + "&pageSize=" + pageSize
                + "&timestamp=" + timestamp
                + "&signature=" + VallenoEncryptHelper.getSignature(signatureData)
        ).execute(new StringCallback() {

            @Override
            public void onSuccess(String response, Call call, Response response1) {
                LiangHuaJinGuResultEntity resultEntity = ParseJackson.parseStringToObject(response, LiangHuaJinGuResultEntity.class);
                // Success needs a parsed response, code 200 and a data object. Without all three,
                // observers get the failure callback.
                if (resultEntity != null && resultEntity.getCode() == 200 && resultEntity.getData() != null) {
                    // isRefresh is the caller's own flag passed back unchanged, so observers can
                    // choose to replace or append.
                    fireFetchLiangHuaJinGuSuccess(resultEntity.getData().getStockPools(), isRefresh, resultEntity.getData().isHasNext());
                }else {
                    fireFetchLiangHuaJinGuFailed("请求出错");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport errors produce the same message as a bad response, so observers cannot
                // tell the two apart.
                fireFetchLiangHuaJinGuFailed("请求出错");
            }
        });
    }

    private void fireFetchLiangHuaJinGuSuccess(List<LiangHuaJinGuData> result, boolean isRefresh, boolean hasNext)
    {
        for(LiangHuaJinGuObserver observer :getObservers())
        {
            observer.onFetchLiangHuaJinGuSuccess(result, isRefresh, hasNext);
        }
    }

    private void fireFetchLiangHuaJinGuFailed(String errorMsg) {
        for(LiangHuaJinGuObserver observer :getObservers())
        {
            observer.onFetchLiangHuaJinGuFailed(errorMsg);
        }
    }
}
