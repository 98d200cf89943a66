/*
 * Fetches the strategies the member follows and flattens them into one mixed list for display.
 * fetchConcernStrategy signs the request with a timestamp in seconds. The callback builds a
 * List<Object> with a title row before each non-empty group: the gold stock group as one wrapped
 * item, the operate group as its individual items. A non-empty list goes to the success callback
 * and an empty one to the empty callback. A bad parse, a bad code or missing data goes to the
 * failure callback.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.nniu.domain.MyConcernStrategyResultEntity;
import com.valleno.nniu.mvc.observer.MyConcernStrategyObserver;
import com.sz.strategy.domain.GoldstockListList;
import com.sz.strategy.helper.VallenoEncryptHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我关注的策略
 */
public class MyConcernStrategyLogic extends BaseLogic<MyConcernStrategyObserver> {
    public static MyConcernStrategyLogic getInstance() {
        return Singlton.getInstance(MyConcernStrategyLogic.class);
    }

    //获取我关注的策略
    public void fetchConcernStrategy() {
        // Seconds, not milliseconds; the same string goes into both the timestamp parameter and
        // getSignature, so the two always match.
        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        NetworkEngine.get(VallenoCommonApiConstants.API_QUANT_MEMBER_FOLLOWS
                + "?timestamp=" + timestamp + "&signature=" + VallenoEncryptHelper.getSignature(timestamp) + SignInLogic.getInstance().getTokenKey()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                MyConcernStrategyResultEntity resultEntity = ParseJackson.parseStringToObject(s, MyConcernStrategyResultEntity.class);
                if (resultEntity != null && resultEntity.getCode() == 200
                        && resultEntity.getData() != null) {
                    List<Object> dataList = new ArrayList<>();
                    // A null or empty group adds nothing, not even its title.
                    if (resultEntity.getData().getGoldstockList() != null && resultEntity.getData().getGoldstockList().size() > 0) {
                        // This title also turns off the big line, which the operate title below
                        // leaves at its default.
                        dataList.add(new CommonTitleData("量化金股").setVisiableOfMoreName(false).setVisiableOfMoreIcon(false).setShowBigLine(false));
                        // The whole gold stock list becomes one entry, while operate items are
                        // added one by one.
                        GoldstockListList goldstockListList = new GoldstockListList();
                        goldstockListList.setGoldstockLists(resultEntity.getData().getGoldstockList());
                        dataList.add(goldstockListList);
                    }

                    if (resultEntity.getData().getOperateList() != null && resultEntity.getData().getOperateList().size() > 0) {
                        dataList.add(new CommonTitleData("尊享操盘").setVisiableOfMoreName(false).setVisiableOfMoreIcon(false));
                        // Example: three gold stocks and two operate items give five entries:
                        // title, wrapper, title, item, item.
                        dataList.addAll(resultEntity.getData().getOperateList());
                    }
                    // The empty callback fires only when both groups are null or empty; data
                    // itself being null counts as a failure instead.
                    if (dataList.size() != 0) {
                        fireFetchConcernStrategySuccess(dataList);
                    } else {
                        fireFetchConcernStrategyEmpty();
                    }

                } else {
                    fireFetchConcernStrategyFailed("请求失败，请重试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFetchConcernStrategyFailed("请求失败，请重试");
            }
        });
    }

    //获取我关注的策略
    private void fireFetchConcernStrategySuccess(List<Object> result) {
        for (MyConcernStrategyObserver o : getObservers()) {
            o.onFetchConcernStrategySuccess(result);
        }
    }

    //获取我关注的策略 失败，原因给 errorMsg
    private void fireFetchConcernStrategyFailed(String errorMsg) {
        for (MyConcernStrategyObserver o : getObservers()) {
            o.onFetchConcernStrategyFailed(errorMsg);
        }
    }

    //获取我关注的策略 成功，为空
    private void fireFetchConcernStrategyEmpty() {
        for (MyConcernStrategyObserver o : getObservers()) {
            o.onFetchConcernStrategyEmpty();
        }
    }

}
