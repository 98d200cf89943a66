/*
 * Fetches a room's programme schedule and reports either the parsed list or a failure text to
 * LiveEpgObserver listeners. fetchEpg reads the room record, whose data carries the schedule as a
 * JSON string. That string is parsed a second time into LiveEpgItem objects before
 * fireFetchEpgDetailSuccess runs. Both fire methods call observers directly from within the
 * network callback.
 */
package com.valleno.nniulive.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.live.SingleLiveVideoResultEntity;
import com.valleno.nniulive.domain.LiveEpgItem;
import com.valleno.nniulive.mvc.observer.LiveEpgObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.type.TypeReference;

public class LiveEpgLogic extends BaseLogic<LiveEpgObserver> {

    public static LiveEpgLogic getInstance() {
        return Singlton.getInstance(LiveEpgLogic.class);
    }

    public void fetchEpg(String roomId) {
        NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_BY_ROOM_GUID + roomId + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SingleLiveVideoResultEntity result = ParseJackson.parseStringToObject(s, SingleLiveVideoResultEntity.class);
                        // The inner parse runs only with a parsed result, a data object and a
                        // non-empty schedule string. If any of these is missing, the failure text
                        // is 数据为空.
                        if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getSchedule())) {
                            // The anonymous TypeReference subclass keeps the generic
                            // List<LiveEpgItem> type for Jackson. The list is forwarded exactly as
                            // ParseJackson returns it, with no null check.
                            List<LiveEpgItem> liveEpgList = ParseJackson.parseStringToListObject(result.getData().getSchedule(), new TypeReference<List<LiveEpgItem>>() {
                            });
                            fireFetchEpgDetailSuccess(liveEpgList);
                        } else {
                            fireFetchEpgDetailFailed("数据为空");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Every transport error reports the same fixed text 请求失败, so observers
                        // cannot tell causes apart.
                        fireFetchEpgDetailFailed("请求失败");
                    }
                });
    }

    private void fireFetchEpgDetailSuccess(List<LiveEpgItem> liveEpgList) {
        for (LiveEpgObserver observer : getObservers()) {
            observer.onFetchEpgDetailSuccess(liveEpgList);
        }
    }

    private void fireFetchEpgDetailFailed(String errorMsg) {
        for (LiveEpgObserver observer : getObservers()) {
            observer.onFetchEpgDetailFailed(errorMsg);
        }
    }

}
