/*
 * Fetches the strategies the signed-in user has bought and reports the outcome to the observers
 * held by BaseLogic. fetchMyStrategyList sends one signed GET. Its callback parses the reply,
 * flattens the two sections into one mixed list of title rows and entries, and then notifies
 * observers of one outcome per response: success with that list, no data, or failure with a
 * message. The fire methods call observers directly from the callback, unlike StrategyDetailLogic,
 * which wraps delivery in a ForeTask.
 */
package com.sz.strategy.mvc.logic;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.sz.strategy.domain.MyStrategyResultEntity;
import com.sz.strategy.helper.VallenoEncryptHelper;
import com.sz.strategy.mvc.observer.MyStrategyObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的策略：the strategies the user has bought, as one list of titled sections.
 */
public class MyStrategyLogic extends BaseLogic<MyStrategyObserver> {

    public static MyStrategyLogic getInstance() {
        return Singlton.getInstance(MyStrategyLogic.class);
    }

    /**
     * Rows: the 智选组合 title and its combinations, then the 尊享操盘 title and its operates, each
     * section only when it has entries. The signature covers the timestamp in seconds.
     */
    public void fetchMyStrategyList() {
        // Computed once and used both in the query and in getSignature, so the two always agree;
        // dividing by 1000 truncates, e.g. 12345678 ms gives "12345".
        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // getTokenKey's result is joined straight onto the signature value with no separator added
        // here, so it becomes part of the query exactly as returned.
        NetworkEngine.get(VallenoCommonApiConstants.API_QUANT_MEMBER_BUYS
                + "?timestamp=" + timestamp + "&signature=" + VallenoEncryptHelper.getSignature(timestamp) + SignInLogic.getInstance().getTokenKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyStrategyResultEntity resultEntity = ParseJackson.parseStringToObject(s, MyStrategyResultEntity.class);
                        // A null parse, a code other than 200 or missing data all count as
                        // failure; only a valid reply goes on to build rows.
                        if (resultEntity != null && resultEntity.getCode() == 200 && resultEntity.getData() != null) {
                            // Object, because the list mixes CommonTitleData title rows with the
                            // entry types of both sections.
                            List<Object> dataList = new ArrayList<>();
                            // A section is added only when its list is non-null and non-empty,
                            // title first, so a title row never appears without entries below it.
                            if (resultEntity.getData().getCombinations() != null && resultEntity.getData().getCombinations().size() > 0) {
                                // Only this first title turns the big line off; the 尊享操盘 title
                                // keeps whatever default CommonTitleData has.
                                dataList.add(new CommonTitleData("智选组合").setVisiableOfMoreName(false).setVisiableOfMoreIcon(false).setShowBigLine(false));
                                dataList.addAll(resultEntity.getData().getCombinations());
                            }
                            if (resultEntity.getData().getOperateList() != null && resultEntity.getData().getOperateList().size() > 0) {
                                dataList.add(new CommonTitleData("尊享操盘").setVisiableOfMoreName(false).setVisiableOfMoreIcon(false));
                                dataList.addAll(resultEntity.getData().getOperateList());
                            }
                            // Empty here means both sections were null or empty, e.g. no
                            // combinations and a null operateList; that is reported as no data
                            // rather than as failure.
                            if (dataList.size() != 0) {
                                fireFetchMyStrategySuccess(dataList);
                            } else {
                                fireFetchMyStrategyNoData();
                            }
                        } else {
                            fireFetchMyStrategyFailed("请求失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base handling runs first, then observers get the same message used
                        // for an invalid reply, so they cannot tell a network error from a bad
                        // response.
                        super.onError(call, response, e);
                        fireFetchMyStrategyFailed("请求失败，请重试");
                    }
                });
    }

    /**
     * Observers are called in the order getObservers returns them, on the thread that runs the
     * network callback.
     */
    private void fireFetchMyStrategySuccess(List<Object> result) {
        for (MyStrategyObserver observer : getObservers()) {
            observer.onFetchMyStrategySuccess(result);
        }
    }

    private void fireFetchMyStrategyFailed(String errorMsg) {
        for (MyStrategyObserver observer : getObservers()) {
            observer.onFetchMyStrategyFailed(errorMsg);
        }
    }

    private void fireFetchMyStrategyNoData() {
        for (MyStrategyObserver observer : getObservers()) {
            observer.onFetchMyStrategyNoData();
        }
    }
}
