/*
 * Keeps the chat client's state for a teacher's live lecture room and turns network replies into
 * callbacks to the registered ChatObserver instances. Fetch, pull, auth and send each start with
 * an HTTP call through NetworkEngine. Where a room's chat channel id is needed, it first looks the
 * room up by guid, then either chains a second request or reuses the room held in result. Senders
 * of returned messages go into the CacheFactory data cache keyed by their id. History and pull
 * outcomes also step down the Pusher's shared threadCount, so those callbacks and the Pusher share
 * that counter.
 */
package com.valleno.chat.mvc.controller;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.chat.domain.dto.AssembleMessageInfo;
import com.valleno.chat.mvc.observer.ChatObserver;
import com.valleno.chat.pusher.Pusher;
import com.valleno.chat.util.SortUtil;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.live.LiveMsgResultEntity;
import com.valleno.domain.dto.live.SingleLiveVideoResultEntity;
import com.valleno.domain.dto.live.request.Channel;
import com.valleno.domain.dto.live.request.SessionAuthRequestEntity;
import com.valleno.domain.dto.live.request.WebliveMessageRequestEntity;
import com.valleno.domain.dto.live.response.MessagesResultEntity;
import com.valleno.domain.dto.live.response.PullMessagesResultEntity;
import com.valleno.domain.dto.live.response.WebliveAuthResultEntity;
import com.valleno.domain.dto.user.signin.TokenEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 老师讲堂的一些信息处理
 */

public class TeacherInteractionLogic extends BaseLogic<ChatObserver> {

    private final String TAG = "TeacherInteractionLogic";
    /**
     * Set by each historyLiveMsg call from its arguments, together with the two stamps below;
     * static, so they are shared by all instances and hold the most recent request's room and time
     * window.
     */
    public static String sRoomId;
    public static long mBeginStamp;
    public static long mEndStamp;
    /**
     * Room looked up by webLiveAuth or sendText and reused by goToWebliveAuth and sendText2Server
     * for its chat channel id; historyLiveMsg parses into a local of the same name and leaves this
     * field untouched.
     */
    public SingleLiveVideoResultEntity result;

    /**
     * Message list owned by this logic; distinct and reverseDataList rewrite it in place and
     * return the field itself rather than a copy.
     */
    public List<AssembleMessageInfo> mMsgList = new ArrayList<>();

    /**
     * Returns the instance that Singlton.getInstance keeps for this class, so mMsgList, result and
     * count are shared by every caller of getInstance.
     */
    public static TeacherInteractionLogic getInstance() {
        return Singlton.getInstance(TeacherInteractionLogic.class);
    }

    /**
     * 根据开始时间和结束时间获取老师讲堂的历史信息
     *
     * @param roomId      房间id
     * @param limit       数量
     * @param direction   方向
     * @param latest      最后的时间
     * @param begin_stamp 开始时间
     * @param end_stamp   结束时间
     */
    public void historyLiveMsg(final String roomId, final int limit, final int direction, final String latest, final long begin_stamp, final long end_stamp) {
        sRoomId = roomId;
        mBeginStamp = begin_stamp;
        mEndStamp = end_stamp;
        // First request looks the room up by guid; the messages request can only be built after it
        // succeeds, because it needs the room's chat channel id as ref_id.
        NetworkEngine
                .get(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_BY_ROOM_GUID + roomId + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SingleLiveVideoResultEntity result = ParseJackson.parseStringToObject(s, SingleLiveVideoResultEntity.class);
                        // Only a parsed reply with code 200 goes on to the messages request; a
                        // null parse or any other code reports the same failure text as a network
                        // error.
                        if (result != null && result.getCode() == 200) {
                            NetworkEngine
                                    .get(VallenoCommonApiConstants.API_WEBLIVE_ROOM_MESSAGES + roomId + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache() + "&ref_id=" + result.getData().getChat_channel_id() + "&limit=" + limit + "&begin_stamp=" + begin_stamp + "&end_stamp=" + end_stamp + "&direction=" + direction + "&latest_stamp=" + latest)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            LiveMsgResultEntity resultEntity = ParseJackson.parseStringToObject(s, LiveMsgResultEntity.class);
                                            // A reply with null data or a null message list is a
                                            // failure, but an empty list is still a success and
                                            // skips the sender caching.
                                            if (resultEntity != null && resultEntity.getData() != null && resultEntity.getData().getMessages() != null) {
                                                if (resultEntity.getData().getMessages().size() > 0) {
                                                    for (int i = 0; i < resultEntity.getData().getMessages().size(); i++) {
                                                        if (resultEntity.getData().getMessages().get(i).getFrom() != null && resultEntity.getData().getMessages().get(i).getFrom() != null) {
                                                            // Each sender is stored under String.valueOf of its
                                                            // id, so a sender seen in several messages is
                                                            // written again and the last copy stays.
                                                            CacheFactory.getInstance().buildCanDataCaCheHelper().put(String.valueOf(resultEntity.getData().getMessages().get(i).getFrom().get_id()), resultEntity.getData().getMessages().get(i).getFrom());
                                                        }
                                                    }
                                                }
                                                // A non-empty latest marks the reply as older data
                                                // for observers; a null or empty latest marks it as
                                                // not old.
                                                if (!TextUtils.isEmpty(latest)) {
                                                    fireFetchLiveMsgSuccess(resultEntity, limit, true);
                                                } else {
                                                    fireFetchLiveMsgSuccess(resultEntity, limit, false);
                                                }
                                            } else {
                                                fireFetchLiveMsgFailed("数据获取失败");
                                            }

                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            fireFetchLiveMsgFailed("数据获取失败");
                                        }
                                    });
                        } else {
                            fireFetchLiveMsgFailed("数据获取失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireFetchLiveMsgFailed("数据获取失败");
                    }
                });
    }

    /**
     * Count of successful history fetches and pulls together, raised and logged by both success
     * callbacks; failures leave it unchanged.
     */
    public int count = 0;

    /**
     * 获取成功回调
     *
     * @param resultEntity
     * @param limit
     * @param isOldData
     */
    private void fireFetchLiveMsgSuccess(final LiveMsgResultEntity resultEntity, final int limit, final boolean isOldData) {
        // Bumps the shared success count before notifying, so the logged value includes this
        // reply.
        count++;
        Logging.i("Mytag", "" + count);
        // The Pusher's threadCount is stepped down once per finished request, success or failure,
        // and the check keeps it from going below zero.
        if (Pusher.getInstance().threadCount > 0) {
            Pusher.getInstance().threadCount--;
        }
        // Observers are called directly on whatever thread runs the network callback, unlike the
        // connection events below, which go through ForeTask.
        for (ChatObserver observer : getObservers()) {
            observer.onFetchLiveMsgSuccess(resultEntity, limit, isOldData);
        }
    }

    /**
     * 获取失败的回调
     *
     * @param errorMsg
     */
    private void fireFetchLiveMsgFailed(final String errorMsg) {
        // Same bounded decrement as on success, so a failed fetch also releases one unit of
        // threadCount.
        if (Pusher.getInstance().threadCount > 0) {
            Pusher.getInstance().threadCount--;
        }
        for (ChatObserver observer : getObservers()) {
            observer.onFetchLiveMsgFailed(errorMsg);
        }
    }

    /**
     * 去掉重复的数据
     *
     * @return
     */
    public List<AssembleMessageInfo> distinct() {
        // Keeps the first entry for each msg_id and drops later ones. For ids a,b,a,c,b: with i=0,
        // j goes 4,3,2 and removes index 2, giving a,b,c,b; with i=1, j=3 removes the second b,
        // giving a,b,c.
        if (mMsgList.size() > 0) {
            for (int i = 0; i < mMsgList.size(); i++) {

                // j runs from the end down to i+1, so removing index j only shifts entries already
                // checked in this pass and the inner loop bound stays correct.
                for (int j = mMsgList.size() - 1; j > i; j--) {

                    // Entries that are null, have a null message or an empty msg_id are never
                    // treated as duplicates and always stay in the list.
                    if (mMsgList.get(i) != null && mMsgList.get(j) != null) {
                        if (mMsgList.get(i).getMessage() != null && mMsgList.get(j).getMessage() != null) {
                            if (!TextUtils.isEmpty(mMsgList.get(i).getMessage().getMsg_id()) && !TextUtils.isEmpty(mMsgList.get(j).getMessage().getMsg_id())) {
                                if (mMsgList.get(i).getMessage().getMsg_id().equals(mMsgList.get(j).getMessage().getMsg_id())) {
                                    mMsgList.remove(j);
                                }
                            }
                        }
                    }

                }
            }
        }

        // The field is replaced by whatever list SortUtil.bubbleSort returns, so callers should
        // use the return value rather than a reference taken before the call.
        mMsgList = SortUtil.bubbleSort(mMsgList);
        return mMsgList;
    }

    /**
     * Dedupes and sorts through distinct, then reverses the field in place, so the result is the
     * sorted order turned around.
     */
    public List<AssembleMessageInfo> reverseDataList() {
        distinct();
        Collections.reverse(mMsgList);
        return mMsgList;

    }

    /**
     * 获取用户的Access Token
     *
     * @return
     */
    private String getAccessTokenFromCache() {
        // Returns an empty string when no token entity is cached, so the query then carries an
        // empty access_token value.
        String access_token = "";
        TokenEntity tokenEntity = SignInLogic.getInstance().getTokenEntity();
        if (tokenEntity != null) {
            access_token = tokenEntity.getAccess_token();
            Logging.d(TAG, "----------------getAccessTokenFromCache  tokenEntity.getAccess_token()-------------------");
        }
        return access_token;
    }

    /**
     * 领取在线讲解房号证书
     *
     * @param room_guid 房间号
     */
    public void webLiveAuth(final String room_guid) {
        // The room is looked up only while result is null or has no data. After that it is reused
        // for every later call, whatever room_guid is passed.
        if (result == null || result.getData() == null) {
            NetworkEngine
                    .get(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_BY_ROOM_GUID + room_guid + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            result = ParseJackson.parseStringToObject(s, SingleLiveVideoResultEntity.class);
                            if (result != null && result.getData() != null) {
                                goToWebliveAuth();
                            }
                        }
                    });
        } else {
            goToWebliveAuth();
        }


    }

    /**
     * 进行授权的操作
     */
    private void goToWebliveAuth() {
        // Auth runs only while the Pusher reports a connection; otherwise nothing is sent and no
        // observer is told, so callers must wait for the connected event.
        if (Pusher.getInstance().isConnected) {
            String socketId = Pusher.getInstance().getSocketId();
            SessionAuthRequestEntity webliveAuthRequestEntity = new SessionAuthRequestEntity();
            List<Channel> channels = new ArrayList<>();
            // Requests a single channel of type 1 for the room's chat channel; this relies on
            // result and its data being non-null, which both callers check first.
            Channel channel = new Channel();
            channel.setType(1);
            channel.setChannel(result.getData().getChat_channel_id());
            channels.add(channel);
            webliveAuthRequestEntity.setAcc_key("YOUR_ACC_KEY");
            webliveAuthRequestEntity.setChannels(channels);
            // The Pusher socket id is sent so the server can tie the channel auth to this live
            // connection.
            webliveAuthRequestEntity.setSocket_id(socketId);
            Logging.d(TAG, "------webLiveAuth   请求参数-------    " + ParseJackson.parseObjectToLightString(webliveAuthRequestEntity));
            NetworkEngine
                    .post(VallenoCommonApiConstants.API_SESSION_AUTH + "?access_token=" + getAccessTokenFromCache())
                    .upJson(ParseJackson.parseObjectToLightString(webliveAuthRequestEntity))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Logging.d(TAG, "------webLiveAuth   认证返回数据-------    " + s);
                            Logging.d(TAG, "------webLiveAuth    认证返回体-------    " + response);
                            // A null response or empty body is reported as a room failure rather
                            // than an auth failure; no code check is made on a parsed reply.
                            if (response != null && !TextUtils.isEmpty(s)) {
                                WebliveAuthResultEntity webliveAuthResultEntity = ParseJackson.parseStringToObject(s, WebliveAuthResultEntity.class);
                                if (webliveAuthResultEntity != null) {
                                    // Observers hear of the auth before any channel is subscribed,
                                    // even when the reply holds no channel data.
                                    fireAuthSuccess(webliveAuthResultEntity);
                                    if (webliveAuthResultEntity.getData() != null) {
                                        for (int i = 0; i < webliveAuthResultEntity.getData().size(); i++) {
                                            // Each returned channel is first recorded in the
                                            // Pusher's type map with 1006 and then subscribed with
                                            // its own auth string, so the map entry is present
                                            // when subscription starts.
                                            Pusher.getInstance().mSubscribeTypeHashMap.put(webliveAuthResultEntity.getData().get(i).getChannel(), 1006);
                                            Pusher.getInstance().subscribe(webliveAuthResultEntity.getData().get(i).getAuth(), webliveAuthResultEntity.getData().get(i).getChannel());
                                        }
                                    }
                                } else {
                                    fireGetWebLiveRoomByRoomNumberFailed();
                                }
                            } else {
                                fireGetWebLiveRoomByRoomNumberFailed();
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // An auth error is logged and reported like the other auth failures.
                            Logging.d(TAG, "------webLiveAuth Error exection-------    " + e.toString());
                            Logging.d(TAG, "------webLiveAuth Error response-------    " + response);
                            fireGetWebLiveRoomByRoomNumberFailed();

                        }
                    });
        }
    }

    public void sendText(@NonNull final String room_guid, @NonNull final String content, @NonNull final int type) {
        // Length is checked before emptiness and counts UTF-16 units: 100 passes, 101 fails with
        // the limit message. An empty string fails with the empty-input message and sends nothing.
        if (content.length() > 100) {
            onSendTextFailed("输入内容不能超出100字");
        } else if (TextUtils.isEmpty(content)) {
            onSendTextFailed("输入文字不能为空");
        } else {
            // Uses the cached room when it has data; otherwise looks the room up first and only
            // sends after that lookup succeeds.
            if (result == null || result.getData() == null) {
                NetworkEngine
                        .get(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_BY_ROOM_GUID + room_guid + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                result = ParseJackson.parseStringToObject(s, SingleLiveVideoResultEntity.class);
                                // A null parse or a room without data stops the send and is
                                // reported as a send failure, as is a failed lookup.
                                if (result != null && result.getData() != null) {
                                    sendText2Server(room_guid, content, type);
                                } else {
                                    onSendTextFailed("发送失败!请重试");
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                onSendTextFailed("发送失败!请重试");
                            }
                        });
            } else {
                sendText2Server(room_guid, content, type);
            }
        }
    }

    /**
     * Posts the message to the room guid's endpoint, with the cached room's chat channel id as
     * target; result must already hold room data.
     */
    private void sendText2Server(@NonNull String room_guid, @NonNull String content, @NonNull int type){
        String target = result.getData().getChat_channel_id();
        WebliveMessageRequestEntity entity = new WebliveMessageRequestEntity();
        entity.setContent(content);
        entity.setTarget(target);
        entity.setType(type);
        NetworkEngine
                .post(VallenoCommonApiConstants.API_LIVE_WEBLIVE_MESSAGE + room_guid + "?access_token=" + getAccessTokenFromCache())
                .upJson(ParseJackson.parseObjectToLightString(entity))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response != null && !TextUtils.isEmpty(s)) {
                            MessagesResultEntity webliveResultEntity = ParseJackson.parseStringToObject(s, MessagesResultEntity.class);
                            // A null parse gets a fixed retry text; any code other than 200 gets
                            // the text LocalesStatus maps to that code, so the observer sees a
                            // server-specific reason.
                            if (webliveResultEntity == null || webliveResultEntity.getCode() != 200) {
                                onSendTextFailed(webliveResultEntity == null ? "发送失败!请重试" : LocalesStatus.getInstance()
                                        .getStatusValue(webliveResultEntity.getCode()));
                            } else {
                                // Only this success path is dispatched through ForeTask; every
                                // send failure calls observers directly on the callback thread.
                                onSendTextSuccess(webliveResultEntity);
                            }
                        } else {
                            onSendTextFailed("发送失败!请重试");
                        }

                        // Body and response are logged after the observers are notified, on both
                        // the success and failure branches.
                        Logging.d(TAG, "------sendText-------    " + s);
                        Logging.d(TAG, "------sendText  response-------    " + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        onSendTextFailed("发送失败!请重试");
                        Logging.d(TAG, "------sendText error-------    " + e.toString());
                        Logging.d(TAG, "------sendText error  response-------    " + response);
                    }
                });
    }

    /**
     * 拉取消息的接口
     *
     * @param refId      房间的参考id
     * @param ref_type   房间的参考类型
     * @param limit      拉取消息的条数
     * @param direction
     * @param latest_stamp
     */
    public void pullLiveMsgsBy_RefId_Limit_Latest_Stamp(String refId, int ref_type, final int limit, int direction, String latest_stamp) {

        ((NetworkEngine
                .get(VallenoCommonApiConstants.API_MESSAGES)
                .tag("im_live_pusher_tag")
                .params("ref_id", refId)
                .params("ref_type", ref_type)
                .params("limit", limit)
                .params("direction", direction))
                .params("latest_stamp", latest_stamp))
                .params("access_token", getAccessTokenFromCache())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // Both the raw body and the response are logged before any check, so every
                        // reply, good or bad, shows up in the log.
                        Logging.d(TAG, "------pullLiveMsgsBy_RefId_Limit_Latest_Stamp s-------    " + s.toString());
                        Logging.d(TAG, "------pullLiveMsgsBy_RefId_Limit_Latest_Stamp  response-------    " + response);
                        if (response != null && !TextUtils.isEmpty(s)) {
                            PullMessagesResultEntity pullMsgsResultEntity = ParseJackson.parseStringToObject(s, PullMessagesResultEntity.class);
                            // Needs a parsed reply with code 200; anything else, as well as a null
                            // response or empty body, reports the same failure text.
                            if (pullMsgsResultEntity != null && pullMsgsResultEntity.getCode() == 200) {
                                // Senders are cached only when the list is non-empty, yet success
                                // is still reported for a 200 reply with no messages or null data.
                                if (pullMsgsResultEntity.getData() != null && pullMsgsResultEntity.getData().getMessages() != null && pullMsgsResultEntity.getData().getMessages().size() > 0) {
                                    for (int i = 0; i < pullMsgsResultEntity.getData().getMessages().size(); i++) {
                                        if (pullMsgsResultEntity.getData().getMessages().get(i).getFrom() != null && pullMsgsResultEntity.getData().getMessages().get(i).getFrom() != null) {
                                            CacheFactory.getInstance().buildCanDataCaCheHelper().put(String.valueOf(pullMsgsResultEntity.getData().getMessages().get(i).getFrom().get_id()), pullMsgsResultEntity.getData().getMessages().get(i).getFrom());
                                        }
                                    }
                                }
                                // A direction of -1 marks the result as older data; any other
                                // value, 1 or 0 included, marks it as not old.
                                if (direction == -1) {
                                    firePullLiveMsgsSuccess(pullMsgsResultEntity, limit, true);
                                } else {
                                    firePullLiveMsgsSuccess(pullMsgsResultEntity, limit, false);

                                }
                            } else {
                                firePullLiveMsgsFailed("请求失败");
                            }
                        } else {
                            firePullLiveMsgsFailed("请求失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Failure is reported first and the error is logged afterwards, so
                        // observers are not held up by the logging.
                        firePullLiveMsgsFailed("请求失败");
                        Logging.d(TAG, "------pullLiveMsgsBy_RefId_Limit_Latest_Stamp error-------    " + e.toString());
                        Logging.d(TAG, "------pullLiveMsgsBy_RefId_Limit_Latest_Stamp error  response-------    " + response);
                    }
                });

    }

    /**
     * Push连接监听
     */
    public void fireOnConnectedSuccess() {
        // Connection events are run through ForeTask's onFore instead of calling observers
        // directly, so they reach observers through that task rather than on the Pusher's calling
        // thread.
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ChatObserver observer : getObservers()) {
                    observer.onConnectedSuccess();
                }
            }
        };
    }

    /**
     * Push连接监听
     */
    public void fireOnConnectedFailed() {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ChatObserver observer : getObservers()) {
                    observer.onConnectedFailed();
                }
            }
        };
    }

    /**
     * Sent for a connection error, which observers receive through a callback separate from
     * onConnectedFailed.
     */
    public void fireonConnectError() {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ChatObserver observer : getObservers()) {
                    observer.onConnectError();
                }
            }
        };
    }

    /**
     * Tells observers through ForeTask that a subscription went through; nothing in this class
     * calls it.
     */
    public void fireSubscribed() {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ChatObserver chatObserver : getObservers()) {
                    chatObserver.onSubscriber();
                }
            }
        };
    }

    /**
     * Called directly from the auth reply callback, before any channel subscription is made.
     */
    private void fireAuthSuccess(final WebliveAuthResultEntity webliveAuthResultEntity) {
        for (ChatObserver observer : getObservers()) {
            observer.onAuthSuccess(webliveAuthResultEntity);
        }
    }

    /**
     * Used for every failed auth: null response, empty body, unparsable reply or network error.
     */
    private void fireGetWebLiveRoomByRoomNumberFailed() {
        for (ChatObserver observer : getObservers()) {
            observer.onGetWebLiveRoomByRoomNumberFailed();
        }
    }

    /**
     * Wraps the notification in a ForeTask, unlike onSendTextFailed, so success and failure may
     * arrive on different threads.
     */
    private void onSendTextSuccess(final MessagesResultEntity webliveResultEntity) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ChatObserver observer : getObservers()) {
                    observer.onSendTextSuccess(webliveResultEntity);
                }
            }
        };
    }

    /**
     * Called on the caller's thread for validation errors and on the network callback thread for
     * lookup or send errors.
     */
    private void onSendTextFailed(String errorMsg) {
        for (ChatObserver observer : getObservers()) {
            observer.onSendTextFailed(errorMsg);
        }
    }

    /**
     * Mirrors fireFetchLiveMsgSuccess: raises the shared count, releases one unit of threadCount
     * when above zero, then notifies observers directly.
     */
    private void firePullLiveMsgsSuccess(PullMessagesResultEntity pullMessagesResultEntity, int limit, boolean isOldData){
        count++;
        Logging.i("Mytag", "" + count);
        if (Pusher.getInstance().threadCount > 0) {
            Pusher.getInstance().threadCount--;
        }
        for (ChatObserver observer : getObservers()) {
            observer.onPullLiveMsgsSuccess(pullMessagesResultEntity, limit, isOldData);
        }
    }

    /**
     * Releases one unit of threadCount like the other failure path, but leaves count unchanged.
     */
    private void firePullLiveMsgsFailed(String errorMsg){
        if (Pusher.getInstance().threadCount > 0) {
            Pusher.getInstance().threadCount--;
        }
        for (ChatObserver observer : getObservers()) {
            observer.onPullLiveMsgsFailed(errorMsg);
        }
    }
}
