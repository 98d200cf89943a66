/*
 * Fetches one live room by id using the access token cached by SignInLogic. A response with code
 * 200 is sent to observers as a success; any other outcome is sent as a failure with a fixed
 * message. Keyboard show and hide events and the current program name are also relayed to the same
 * observers, with no state kept here.
 */
package com.valleno.chat.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.chat.mvc.observer.NNiuLiveRoomObserver;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.live.SingleLiveVideoResultEntity;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播间控制逻辑层
 */
public class NNiuLiveRoomLogic extends BaseLogic<NNiuLiveRoomObserver> {


    /**
     * Singleton from Singlton, so UI parts registered as observers all receive these events.
     */
    public static NNiuLiveRoomLogic getInstance() {
        return Singlton.getInstance(NNiuLiveRoomLogic.class);
    }

    public void fetchLiveRoomInfo(String roomId) {
        // URL is the API constant followed by the room id and the cached token as an access_token
        // query parameter.
        NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_BY_ROOM_GUID + roomId + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SingleLiveVideoResultEntity result = ParseJackson.parseStringToObject(s, SingleLiveVideoResultEntity.class);
                        // A body that fails to parse and one whose code is not 200 are treated the
                        // same and reported as a failure.
                        if (result != null && result.getCode() == 200) {
                            onFetchLiveRoomSuccess(result);
                        } else {
                            onFetchLiveRoomFailed("获取失败");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network errors give the same message as a bad response, so observers
                        // cannot tell the two apart.
                        onFetchLiveRoomFailed("获取失败");
                    }
                });

    }


    /**
     * Passes the keyboard height in pixels through to observers unchanged.
     */
    public void fireInpuUp(int keyboardHeightInPx) {
        for (NNiuLiveRoomObserver observer : getObservers()) {
            observer.onInputUp(keyboardHeightInPx);
        }
    }

    public void fireInpuDown() {
        for (NNiuLiveRoomObserver observer : getObservers()) {
            observer.onInputDown();
        }
    }

    public void firePlayNowEpg(String nowEpg) {
        for (NNiuLiveRoomObserver observer : getObservers()) {
            observer.onPlayNowEpg(nowEpg);
        }
    }

    private void onFetchLiveRoomSuccess(SingleLiveVideoResultEntity result) {
        for (NNiuLiveRoomObserver observer : getObservers()) {
            observer.onFetchLiveRoomSuccess(result);
        }
    }

    private void onFetchLiveRoomFailed(String errorMsg) {
        for (NNiuLiveRoomObserver observer : getObservers()) {
            observer.onFetchLiveRoomFailed(errorMsg);
        }
    }


}
