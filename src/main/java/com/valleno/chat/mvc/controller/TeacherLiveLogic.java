/*
 * Fetches a live room's message history and authorizes the push socket for that room's channel,
 * reporting results to registered TeacherLiveObserver instances. historyLiveMsg chains two GETs:
 * it reads room info for its channel id, then asks for a page of messages using that id as ref_id.
 * webLiveAuth may send a join PUT, then takes room info from the cached result field or fetches
 * it, and hands off to goToWebliveAuth. goToWebliveAuth posts a session-auth request and
 * subscribes the Pusher to each channel returned. The static sRoomId, mBeginStamp and mEndStamp
 * hold the latest arguments passed to these calls.
 */
package com.valleno.chat.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.chat.mvc.observer.TeacherLiveObserver;
import com.valleno.chat.pusher.Pusher;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.live.LiveMsgResultEntity;
import com.valleno.domain.dto.live.SingleLiveVideoResultEntity;
import com.valleno.domain.dto.live.request.Channel;
import com.valleno.domain.dto.live.request.SessionAuthRequestEntity;
import com.valleno.domain.dto.live.response.WebliveAuthResultEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TeacherLiveLogic extends BaseLogic<TeacherLiveObserver> {

    private static final String TAG ="TeacherLiveLogic";

    /**
     * Written at the start of every webLiveAuth call, before any sign-in check or network work, so
     * it holds the latest room requested even when authorization never completes; this class does
     * not read it.
     */
    public static String sRoomId;

    /**
     * Page size sent as the limit query value and compared with the returned count to decide
     * hasMore.
     */
    private static final int limit = 20;

    /**
     * Static copies of the window last passed to historyLiveMsg, overwritten as soon as a call
     * starts; with overlapping calls they hold the latest call's values, not those of the response
     * being handled. This class does not read them.
     */
    public static long mBeginStamp = 0;
    public static long mEndStamp = 0;

    /**
     * The cache in result and resultRoomGuid only carries across calls made on the same object, so
     * callers reach this logic through here.
     */
    public static TeacherLiveLogic getInstance() {
        return Singlton.getInstance(TeacherLiveLogic.class);
    }

    /**
     * Room info cached by webLiveAuth. Later webLiveAuth calls for the same room reuse it without
     * fetching again.
     */
    private SingleLiveVideoResultEntity result;

    /**
     * The room_guid whose info is held in result.
     */
    private String resultRoomGuid;

    /**
     * 获取历史直播消息
     * @param pullType  用于判断是上拉加载还是下拉刷新
     * @param room_guid 聊天室
     * @param direction 方向
     * @param stamp     时间
     */
    public void historyLiveMsg(final int pullType, final String room_guid, int direction, final String stamp, long begin_stamp, long end_stamp) {
        mBeginStamp = begin_stamp;
        mEndStamp = end_stamp;

        Logging.d("LQJ_Time", "historyLiveMsg begin_stamp--- >  " + begin_stamp);
        Logging.d("LQJ_Time", "historyLiveMsg end_stamp--- >  " + end_stamp);

        /**
         * 先查询room 下的channel 信息
         */
        NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_BY_ROOM_GUID + room_guid
                + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String responseStr, Call call, Response response) {
                        // This local shadows the result field, so historyLiveMsg never fills or
                        // reads the cache and fetches room info again on each call.
                        final SingleLiveVideoResultEntity result = ParseJackson.parseStringToObject(
                                responseStr, SingleLiveVideoResultEntity.class);
                        // A body that fails to parse or has no data ends the chain with a failure
                        // callback, and no message request is sent; otherwise the channel id from
                        // this response becomes ref_id and direction, stamp and the window are
                        // passed through as given.
                        if (result != null && result.getData() != null) {

                            /**
                             * 根据channel 信息查询历史数据 （上拉下拉）
                             */
                            NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOM_MESSAGES + room_guid
                                    + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()
                                    + "&ref_id=" + result.getData().getChannel_id() + "&direction="
                                    + direction + "&latest_stamp=" + stamp + "&begin_stamp=" + begin_stamp +
                                    "&end_stamp=" + end_stamp + "&limit=" + limit)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String responseStr, Call call, Response response) {
                                            LiveMsgResultEntity resultEntity = ParseJackson.parseStringToObject(responseStr, LiveMsgResultEntity.class);
                                            // A null entity, data or message list counts as a
                                            // failure, but an empty list passes and is reported as
                                            // success with hasMore false.
                                            if (resultEntity != null && resultEntity.getData() != null && resultEntity.getData().getMessages() != null) {
                                                // Example: 12 messages gives 12 < 20, so hasMore is
                                                // false; a full page of 20 gives true, so a history
                                                // that ends at exactly 20 reports more and the next
                                                // call comes back short.
                                                if (resultEntity.getData().getMessages().size() < limit) {
                                                    fireFetchLiveMsgSuccess(pullType, resultEntity, false);
                                                } else {
                                                    fireFetchLiveMsgSuccess(pullType, resultEntity, true);
                                                }
                                            } else {
                                                // All four failure paths send the same text, so an
                                                // observer cannot tell which of the two requests
                                                // failed.
                                                fireFetchLiveMsgFailed("数据获取失败");
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception exception) {
                                            super.onError(call, response, exception);
                                            fireFetchLiveMsgFailed("数据获取失败");
                                        }
                                    });
                        } else {
                            fireFetchLiveMsgFailed("数据获取失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        super.onError(call, response, exception);
                        fireFetchLiveMsgFailed("数据获取失败");
                    }
                });
    }

    /**
     * 授权
     */
    public void webLiveAuth(final String room_guid) {
        sRoomId = room_guid;
        // The join PUT is sent only for a signed-in user, its response is ignored, and it runs
        // alongside the room-info step below with no ordering between them.
        if (SignInLogic.getInstance().checkIfSignIn(null)) {
            NetworkEngine.put(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_BY_ROOM_GUID_JOIN + room_guid
                    + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String responseStr, Call call, Response response) {

                        }
                    });
        }

        // The first call for a room fetches room info and caches it. Auth runs only if parsing
        // succeeds. A failed fetch is silent, and the next call tries again because the field stays null.
        if (result == null || !TextUtils.equals(room_guid, resultRoomGuid)) {
            NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_BY_ROOM_GUID + room_guid
                    + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()).execute(new StringCallback() {
                @Override
                public void onSuccess(String responseStr, Call call, Response response) {
                    // The field is assigned even when parsing returns null, so a failed parse
                    // leaves the cache empty for the next call.
                    result = ParseJackson.parseStringToObject(
                            responseStr, SingleLiveVideoResultEntity.class);
                    resultRoomGuid = room_guid;
                    if (result != null) {
                        // goToWebliveAuth reads the field rather than an argument, which is why
                        // the assignment above must come first.
                        goToWebliveAuth();
                    }
                }
            });
        } else {
            // The cached path skips the fetch but goes through the same preconditions in
            // goToWebliveAuth.
            goToWebliveAuth();
        }

    }

    /**
     * Does nothing, with no callback and no retry, unless the Pusher is connected and room info
     * with data is cached. Otherwise it posts one channel, built from the room's channel id,
     * together with the current socket id.
     */
    private void goToWebliveAuth() {
        if (Pusher.getInstance().isConnected && result != null && result.getData() != null) {
            String sockedId = Pusher.getInstance().getSocketId();
            SessionAuthRequestEntity webliveAuthRequestEntity = new SessionAuthRequestEntity();
            List<Channel> channels = new ArrayList<Channel>();
            Channel channel = new Channel();
            channel.setType(1);
            channel.setChannel(result.getData().getChannel_id());
            channels.add(channel);
            webliveAuthRequestEntity.setAcc_key("YOUR_ACC_KEY");
            webliveAuthRequestEntity.setChannels(channels);
            webliveAuthRequestEntity.setSocket_id(sockedId);
            // The request is serialized twice, once here for the log and again below for the body.
            Logging.d(TAG, "------webLiveAuth   请求参数-------    " + ParseJackson.parseObjectToLightString(webliveAuthRequestEntity));
            NetworkEngine.post(VallenoCommonApiConstants.API_SESSION_AUTH
                    + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                    .upJson(ParseJackson.parseObjectToLightString(webliveAuthRequestEntity)).execute(new StringCallback() {
                @Override
                public void onSuccess(String paramT, Call call, Response response) {
                    /**
                     * 认证返回
                     */
                    Logging.d(TAG, "------webLiveAuth   认证返回数据-------    " + paramT);
                    Logging.d(TAG, "------webLiveAuth    认证返回体-------    " + response);
                    // A null response or empty body ends silently, with no observer callback.
                    if (response != null && !TextUtils.isEmpty(paramT)) {
                        WebliveAuthResultEntity webliveAuthResultEntity = ParseJackson.parseStringToObject(paramT, WebliveAuthResultEntity.class);
                        if (webliveAuthResultEntity != null) {
                            // Observers are told of success before any subscription happens, and
                            // even when the returned data list is null.
                            fireAuthSuccess(webliveAuthResultEntity);
                            if (webliveAuthResultEntity.getData() != null) {
                                for (int i = 0; i < webliveAuthResultEntity.getData().size(); i++) {
                                    //解析出auth 和 channel 分别调用pusher 的subscribe
                                    Pusher.getInstance().mSubscribeTypeHashMap.put(webliveAuthResultEntity.getData().get(i).getChannel(), 1007);
                                    Pusher.getInstance().subscribe(webliveAuthResultEntity.getData().get(i).getAuth(),
                                            webliveAuthResultEntity.getData().get(i).getChannel());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception exception) {
                    // Errors are only logged; observers receive no callback for a failed auth
                    // request.
                    super.onError(call, response, exception);
                    Logging.d(TAG, "------webLiveAuth Error exection-------    " + exception.toString());
                    Logging.d(TAG, "------webLiveAuth Error response-------    " + response);
                }

            });
        }
    }

    /**
     * Passes pullType through unchanged from the historyLiveMsg caller, so observers can tell
     * which pull direction the page answers.
     */
    private void fireFetchLiveMsgSuccess(int pullType, LiveMsgResultEntity resultEntity, boolean hasMore) {
        for (TeacherLiveObserver observer : getObservers()) {
            observer.onFetchLiveMsgSuccess(pullType, resultEntity, hasMore);
        }
    }

    private void fireFetchLiveMsgFailed(String errorMsg) {
        for (TeacherLiveObserver observer : getObservers()) {
            observer.onFetchLiveMsgFailed(errorMsg);
        }
    }

    private void fireAuthSuccess(WebliveAuthResultEntity webliveAuthResultEntity) {
        for (TeacherLiveObserver observer : getObservers()) {
            observer.onAuthSuccess(webliveAuthResultEntity);
        }
    }


}
