/*
 * Fetches the message list of one silk bag identified by guid and reports the result to every
 * registered observer inside a ForeTask. Paging is driven by the caller's latest_stamp; this class
 * keeps no page counter, and pageSize is its only state. The success callback branches on the
 * response code. Code 200 with messages leads to the success notifier, together with a hasMore
 * flag. Code 200 with no messages, code 42906 and every other code each lead to the failure
 * notifier with their own message, and network errors reach the same notifier.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.silkbag.SilkBagDetailMsgEntity;
import com.valleno.domain.dto.silkbag.SilkBagDetailMsgListEntity;
import com.valleno.domain.dto.silkbag.SilkBagDetailMsgListResultEntity;
import com.valleno.nniu.mvc.observer.SilkBagDetailObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SilkBagDetailLogic extends BaseLogic<SilkBagDetailObserver> {
    /**
     * Sent as the limit and reused as the hasMore threshold.
     */
    int pageSize = 20;

    public static SilkBagDetailLogic getInstance() {
        return Singlton.getInstance(SilkBagDetailLogic.class);
    }

    // Hides the access token when a request URL is written to the log
    private static String maskAccessToken(String url) {
        return url == null ? null : url.replaceAll("access_token=[^&]*", "access_token=***");
    }

    public void fetchSilkBagDetailData(String guid, final boolean isPullToRefresh, final String latest_stamp) {
        // Both guid and latest_stamp are concatenated into the URL as given; a null value becomes
        // the literal text "null" through Java string concatenation.
        String requestUrl = VallenoCommonApiConstants.API_SILK_BAG_DETAIL_CONTENT + guid + "/advises?limit=" + pageSize + "&latest_stamp=" + latest_stamp + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        Logging.i("Mytag", "锦囊内容请求:" + maskAccessToken(requestUrl));
        NetworkEngine.get(requestUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                SilkBagDetailMsgListResultEntity detailMsgListResultEntity = ParseJackson.parseStringToObject(s, SilkBagDetailMsgListResultEntity.class);
                int code = detailMsgListResultEntity.getCode();
                // Only code 200 reads the data; the codes handled below each map to their own
                // message.
                if (code == 200) {
                    SilkBagDetailMsgListEntity detailMsgListEntity = detailMsgListResultEntity.getData();
                    List<SilkBagDetailMsgEntity> detailMsgEntities = detailMsgListEntity.getMessages();
                    if (detailMsgEntities.size() == 0) {
                        fireSilkBagDetailFailed("没有数据");
                    } else {
                        // Example: 20 messages give true and 19 give false.
                        boolean hasMore = detailMsgEntities.size() >= pageSize ? true : false;
                        fireSilkBagDetailSuccess(detailMsgEntities, isPullToRefresh, hasMore, latest_stamp);
                    }

                } else if (code == 42906) {
                    // Code 42906 gets the not-purchased message instead of the generic one.
                    fireSilkBagDetailFailed("您尚未购买本产品");
                } else {
                    fireSilkBagDetailFailed("请求失败，请稍后再试");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The exception's class name is passed as the error message.
                fireSilkBagDetailFailed(e.getClass().getName());
            }
        });
    }

    /**
     * Public, so it can also be called from outside this class. Every observer receives the same
     * list reference.
     */
    public void fireSilkBagDetailSuccess(final List<SilkBagDetailMsgEntity> detailMsgEntities, final boolean isPullToRefresh, final boolean hasMore, final String latest_stamp) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (SilkBagDetailObserver observer : getObservers()) {
                    observer.onGetSilkBagDetailSuccess(detailMsgEntities, isPullToRefresh, hasMore, latest_stamp);
                }
            }
        };
    }

    /**
     * Delivers the message to every observer in its own ForeTask.
     */
    public void fireSilkBagDetailFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (SilkBagDetailObserver observer : getObservers()) {
                    observer.onGetSilkBagDetailFailed(errorMsg);
                }
            }
        };
    }
}
