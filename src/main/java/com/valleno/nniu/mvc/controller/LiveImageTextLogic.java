/*
 * Fetches one member's live room details by guid and reports the outcome to LiveImageTextObserver
 * instances. fetchSingleLiveInfoById issues a GET whose callback parses the body into an
 * AdvisorDetailResultEntity. It then calls fireFetchSingleLiveInfoSuccess or
 * fireFetchSingleLiveInfoFailed; nothing is cached, so every call makes a new request.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.live.AdvisorDetailResultEntity;
import com.valleno.nniu.mvc.observer.LiveImageTextObserver;

import okhttp3.Call;
import okhttp3.Response;

public class LiveImageTextLogic extends BaseLogic<LiveImageTextObserver> {
    public static LiveImageTextLogic getInstance() {
        return Singlton.getInstance(LiveImageTextLogic.class);
    }

    //获取单个直播间信息
    public void fetchSingleLiveInfoById(String member_guid) {
        // The member guid is appended straight after the endpoint constant, followed by the cached
        // access token as a query parameter.
        NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_MEMBERS + member_guid + "?access_token="
                + SignInLogic.getInstance().getAccessTokenFromCache())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AdvisorDetailResultEntity result = ParseJackson.parseStringToObject(s, AdvisorDetailResultEntity.class);
                        // A body that fails to parse and a body with a code other than 200 are
                        // both treated as failure.
                        if (result != null && result.getCode() == 200) {
                            fireFetchSingleLiveInfoSuccess(result);
                        } else {
                            fireFetchSingleLiveInfoFailed("数据获取失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport errors give observers the same message as a bad code, so they
                        // cannot tell the two apart.
                        fireFetchSingleLiveInfoFailed("数据获取失败");
                    }
                });
    }

    //获取单个直播间信息 成功
    private void fireFetchSingleLiveInfoSuccess(AdvisorDetailResultEntity result) {
        for (LiveImageTextObserver o : getObservers()) {
            o.onFetchSingleLiveInfoSuccess(result);
        }
    }

    //获取单个直播间信息 失败
    private void fireFetchSingleLiveInfoFailed(String errorMsg) {
        for (LiveImageTextObserver o : getObservers()) {
            o.onFetchSingleLiveInfoFailed(errorMsg);
        }
    }


}
