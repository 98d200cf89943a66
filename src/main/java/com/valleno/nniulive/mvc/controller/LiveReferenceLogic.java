/*
 * Loads one page of a VIP service's reference entries and passes the parsed list straight to
 * observers, without regrouping. fetchLiveReferenceData builds the URL from limit and the shared
 * curPage. Both success and failure are dispatched inside a ForeTask rather than directly in the
 * network callback.
 */
package com.valleno.nniulive.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.live.live2.LiveReferenceEntity;
import com.valleno.domain.dto.live.live2.viptab.LiveReferenceResultEntity;
import com.valleno.nniulive.mvc.observer.LiveReferenceObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveReferenceLogic extends BaseLogic<LiveReferenceObserver> {
    private int limit = 20;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced on every non-empty reply
     * body.
     */
    private int curPage = 1;

    public static LiveReferenceLogic getInstance() {
        return Singlton.getInstance(LiveReferenceLogic.class);
    }

    /**
     * isPullToRefresh is captured by the callback and handed back to observers unchanged.
     */
    public void fetchLiveReferenceData(String vipServiceId, boolean isPullToRefresh) {
        if (isPullToRefresh) {
            curPage = 1;
        }
        // Here the token comes before limit and page.
        String requestUrl = VallenoCommonApiConstants.API_VIP_REFERENCE + vipServiceId + "/list?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache() + "&limit=" + limit + "&page=" + curPage;
        NetworkEngine.get(requestUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null && !TextUtils.equals("", s)) {
                    // Advances before parsing and the code check, so any non-empty body, whatever
                    // its code, moves the next request one page on.
                    curPage++;
                    LiveReferenceResultEntity resultEntity = ParseJackson.parseStringToObject(s, LiveReferenceResultEntity.class);
                    if (resultEntity != null) {
                        if (resultEntity.getCode() == 200) {
                            List<LiveReferenceEntity> list = resultEntity.getData();
                            boolean hasMore;
                            if (list != null && list.size() != 0) {
                                // With limit 20, a page of 20 items keeps hasMore true and
                                // anything fewer sets it false. An empty or missing list is
                                // reported as a failure instead.
                                if (list.size() < limit) {
                                    hasMore = false;
                                } else {
                                    hasMore = true;
                                }
                                fireVipServiceDataSuccess(list, isPullToRefresh, hasMore);
                            } else {
                                fireVipServiceDatafailed("没有数据");
                            }
                        } else {
                            fireVipServiceDatafailed(resultEntity.getMessage());
                        }
                    } else {
                        fireVipServiceDatafailed("抱歉，数据出问题啦！");
                    }
                } else {
                    Logging.e("Mytag", "没有返回任何数据");
                    fireVipServiceDatafailed("数据获取失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Observers get only the exception's class name.
                fireVipServiceDatafailed(e.getClass().getName());
            }
        });
    }


    /**
     * Observer calls are made from ForeTask.onFore using the final copies of the arguments, not
     * from the network callback itself.
     */
    private void fireVipServiceDataSuccess(final List<LiveReferenceEntity> list, final boolean isPullToRefresh, final boolean hasMore) {
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (LiveReferenceObserver o : getObservers()) {
                    o.onLiveReferenceSuccess(list, isPullToRefresh, hasMore);
                }
            }
        };
    }

    /**
     * Same dispatch as the success path, carrying only a message.
     */
    private void fireVipServiceDatafailed(final String msg) {
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (LiveReferenceObserver o : getObservers()) {
                    o.onLiveReferenceFailed(msg);
                }
            }
        };
    }
}
