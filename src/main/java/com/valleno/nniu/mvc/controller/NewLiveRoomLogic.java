/*
 * Fetches one live room by its guid, using the cached access token, and passes either the parsed
 * result or a fixed failure message to every registered observer. fetchLiveRoomInfo builds the URL
 * and starts the request. The anonymous StringCallback decides success or failure from the reply.
 * The two private fire methods then loop over getObservers to deliver the outcome, and nothing is
 * kept between calls.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.live.SingleLiveVideoResultEntity;
import com.valleno.nniu.mvc.observer.NewLiveRoomObserver;

import okhttp3.Call;
import okhttp3.Response;

public class NewLiveRoomLogic extends BaseLogic<NewLiveRoomObserver> {
    /**
     * Returns the instance that Singlton.getInstance supplies for this class.
     */
    public static NewLiveRoomLogic getInstance(){
        return Singlton.getInstance(NewLiveRoomLogic.class);
    }

    public void fetchLiveRoomInfo(String guid){
        Logging.d("kkkk","fetchLiveRoomInfo");
        // The guid goes straight after the API prefix and the token goes in the query string, so
        // guid "abc" gives prefix + "abc?access_token=" + token.
        NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_BY_ROOM_GUID + guid + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SingleLiveVideoResultEntity result = ParseJackson.parseStringToObject(s, SingleLiveVideoResultEntity.class);
                        // All of these must hold: the reply parsed, its code is 200, its data is
                        // present and it has at least one advisor. A 200 reply with an empty
                        // advisor list still takes the failure path.
                        if (result != null && result.getCode() == 200 && null!=result.getData() &&null!= result.getData().getAdvisor() && result.getData().getAdvisor().size()>0){
                            fireFetchLiveRoomSuccess(result);
                            Logging.d("kkkk","onSuccess");
                        }else {
                            fireFetchLiveRoomFailed("获取失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport and HTTP errors end in the same fixed message as a rejected
                        // reply, so observers cannot tell the two apart.
                        super.onError(call, response, e);
                        fireFetchLiveRoomFailed("获取失败");
                    }
                });
    }


    private void fireFetchLiveRoomSuccess(SingleLiveVideoResultEntity result) {
        for (NewLiveRoomObserver observer : getObservers()) {
            observer.onFetchLiveRoomSuccess(result);
        }
    }

    private void fireFetchLiveRoomFailed(String errorMsg) {
        for (NewLiveRoomObserver observer : getObservers()) {
            observer.onFetchLiveRoomFailed(errorMsg);
        }
    }
}
