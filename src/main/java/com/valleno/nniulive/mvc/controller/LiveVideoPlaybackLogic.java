/*
 * Fetches one page of playback videos and reports the result to every registered
 * LiveVideoPlaybackObserver. liveType 1 requests by classroom id, and any other value requests by
 * VIP service id. As in the course logic, the instance keeps curPage across calls. A refresh
 * resets it to 1, and each non-empty response body advances it. Observer notifications are built
 * inside ForeTask instances created with true, and the observer loop lives in their onFore method.
 * Success delivers the advisor entity, the videos, the refresh flag and hasMore; failures deliver
 * one message string.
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
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.live.live2.video.LivePlaybackDataEntity;
import com.valleno.domain.dto.live.live2.video.LivePlaybackResultEntity;
import com.valleno.domain.dto.live.live2.video.LiveVideoEntity;
import com.valleno.nniulive.mvc.observer.LiveVideoPlaybackObserver;

import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveVideoPlaybackLogic extends BaseLogic<LiveVideoPlaybackObserver> {
    /**
     * Page size sent as the limit parameter, and the cut-off below which hasMore turns false.
     */
    private int limit;
    /**
     * 1-based page number for the next request; it persists between calls on this instance.
     */
    private int curPage;

    public LiveVideoPlaybackLogic() {
        this.limit = 20;
        this.curPage = 1;
    }

    public static LiveVideoPlaybackLogic getInstance() {
        return Singlton.getInstance(LiveVideoPlaybackLogic.class);
    }

    /**
     * Only one of the two ids is used: classroom_id when liveType is 1, and vip_ser_id for any
     * other value.
     */
    public void fetchVideoPlaybackData(boolean isRefresh, int liveType, String vip_ser_id, String classroom_id) {
        if(isRefresh) {
            this.curPage = 1;
        }

        String requestUrl = null;
        // The two endpoints differ in their path shape. The classroom form puts the token straight
        // after the id, while the VIP form adds "/playback" first. Both then append limit and
        // page.
        if(liveType == 1) {
            requestUrl = VallenoCommonApiConstants.API_NIU_VIDEO_PLAYBACK + classroom_id + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache() + "&limit=" + this.limit + "&page=" + this.curPage;
        } else {
            requestUrl = VallenoCommonApiConstants.API_VIP_VIDEO_PLAYBACK + vip_ser_id + "/playback?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache() + "&limit=" + this.limit + "&page=" + this.curPage;
        }

        // The access token is masked before the URL is logged
        Logging.i("Mytag", "requestUrl--:" + requestUrl.replace("access_token=" + SignInLogic.getInstance().getAccessTokenFromCache(), "access_token=***"));
        NetworkEngine.get(requestUrl).execute(new StringCallback() {
            public void onSuccess(String s, Call call, Response response) {
                // A null or empty body goes to the failure path without touching curPage.
                if(s != null && !TextUtils.equals("", s)) {
                    // The page counter moves forward before the body is parsed, whatever the parse
                    // or the code turns out to be.
                    ++LiveVideoPlaybackLogic.this.curPage;
                    LivePlaybackResultEntity resultEntity = ParseJackson.parseStringToObject(s, LivePlaybackResultEntity.class);
                    // Logs the parsed entity's string form, or "null" when parsing returned
                    // nothing.
                    Logging.i("Mytag", String.valueOf(resultEntity));
                    if(resultEntity != null) {
                        if(resultEntity.getCode() == 200) {
                            LivePlaybackDataEntity dataEntity = resultEntity.getData();
                            List dataList = dataEntity != null ? dataEntity.getLive_playback() : null;
                            // A missing data block and an empty list both end in the same no-data
                            // failure message.
                            if(dataList != null && dataList.size() != 0) {
                                boolean hasMore = true;
                                // Example: with limit 20, 20 videos give hasMore true and 12 give
                                // false.
                                if(dataList.size() < LiveVideoPlaybackLogic.this.limit) {
                                    hasMore = false;
                                }

                                fireVideoPlaybackDataSuccess(dataEntity.getAdvisor(), dataEntity.getLive_playback(), isRefresh, hasMore);
                            } else {
                                fireVideoPlaybackDatafailed("没有数据");
                            }
                        } else {
                            // A non-200 code forwards the server message unchanged.
                            fireVideoPlaybackDatafailed(resultEntity.getMessage());
                        }
                    } else {
                        fireVideoPlaybackDatafailed("抱歉，数据出问题啦！");
                    }
                } else {
                    Logging.i("Mytag", "没有返回任何数据");
                    fireVideoPlaybackDatafailed("数据获取失败");
                }

            }

            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport errors report just the exception class name as the message.
                fireVideoPlaybackDatafailed(e.getClass().getName());
            }
        });
    }

    /**
     * Parameters are final because the anonymous ForeTask below captures them. The task is only
     * constructed here, and no other call is made on it.
     */
    private void fireVideoPlaybackDataSuccess(final AdvisorEntity advisorEntity, final List<LiveVideoEntity> dataList, final boolean isRefresh, final boolean hasMore) {
        new ForeTask(true) {
            public void onFore() {
                Iterator iterator = LiveVideoPlaybackLogic.this.getObservers().iterator();

                while(iterator.hasNext()) {
                    LiveVideoPlaybackObserver observer = (LiveVideoPlaybackObserver)iterator.next();
                    Logging.i("Mytag", "触发回调");
                    observer.onFetchVideoPlaybackDataSuccess(advisorEntity, dataList, isRefresh, hasMore);
                }

            }
        };
    }

    /**
     * Failure counterpart of the success notifier. It captures the message for the ForeTask's
     * onFore loop.
     */
    private void fireVideoPlaybackDatafailed(final String errorMsg) {
        new ForeTask(true) {
            public void onFore() {
                Iterator iterator = LiveVideoPlaybackLogic.this.getObservers().iterator();

                while(iterator.hasNext()) {
                    LiveVideoPlaybackObserver observer = (LiveVideoPlaybackObserver)iterator.next();
                    observer.onFetchVideoPlaybackDataFailed(errorMsg);
                }

            }
        };
    }
}
