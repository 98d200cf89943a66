/*
 * Drives a live room's chat over HTTP and reports every outcome to registered ChatObserver
 * listeners. A room lookup by room GUID supplies the chat channel id. That id is used as the ref
 * id for loading history, as the target of sent text, and as the channel to authorize on the
 * Pusher socket. The last lookup made by webLiveAuth or sendText is kept in a field that sending
 * and authorization read later. Message loads cache each sender by id, then notify observers and
 * lower Pusher's threadCount on success or failure. Connection events are forwarded through
 * ForeTask, and the mMsgList buffer can be deduplicated, sorted and reversed.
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
 * Observers come from BaseLogic through getObservers(); every fire and send-result method loops
 * over that list and calls one ChatObserver method per event.
 */
public class LiveInteractionLogic extends BaseLogic<ChatObserver> {

    private final String TAG = "TeacherInteractionLogic";

    /**
     * Holds the room lookup stored by webLiveAuth or by sendText's fallback. goToWebliveAuth and
     * sendText2Server read its chat channel id, so one of those lookups must have stored data
     * first. historyLiveMsg parses into its own local variable and leaves this field unchanged.
     */
    private SingleLiveVideoResultEntity result;

    /**
     * Static, so every instance shares it. It holds the room most recently passed to
     * historyLiveMsg, even if that request later fails.
     */
    public static String mRoomID;

    /**
     * Buffer of assembled messages that is filled by callers. distinct and reverseDataList edit it
     * in place and reassign it to the list returned by SortUtil.
     */
    public List<AssembleMessageInfo> mMsgList = new ArrayList();
    /**
     * Incremented on every successful history or pull delivery and only written to the log;
     * failures leave it unchanged.
     */
    public int count = 0;
    public LiveInteractionLogic(){}

    /**
     * The shared instance is obtained from Singlton by class. The public constructor still permits
     * separate instances, each with its own list and result, but all share the static mRoomID.
     */
    public static LiveInteractionLogic getInstance(){
        return Singlton.getInstance(LiveInteractionLogic.class);
    }

    /**
     * 同步最近的历史信息（直播间、第几页、情况、上次时间戳、这次时间戳）
     */
    public void historyLiveMsg(final String roomID, final int limit, final int direction, final String latest, final long begin_stamp, final long end_stamp) {
        //将roomID存起来
        mRoomID = roomID;

        // The first request looks up the room by GUID. Only a parsed result with code 200 leads to
        // the message request; any other outcome, including a network error, reports the same
        // failure text.
        NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_BY_ROOM_GUID + roomID + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final SingleLiveVideoResultEntity result = ParseJackson.parseStringToObject(s, SingleLiveVideoResultEntity.class);
                        if (result != null && result.getCode() == 200){

                           // The lookup's chat channel id becomes ref_id, and the other arguments
                           // are concatenated as given. A null latest becomes the text "null" in
                           // the query, while TextUtils.isEmpty(null) still makes isOldData false
                           // below.
                           NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOM_MESSAGES + roomID + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache() + "&ref_id=" + result.getData().getChat_channel_id() + "&limit="  + limit + "&direction=" + direction + "&latest_stamp=" + latest + "&begin_stamp=" + begin_stamp + "&end_stamp=" + end_stamp)
                                   .execute(new StringCallback() {

                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    final LiveMsgResultEntity resultEntity = ParseJackson.parseStringToObject(s, LiveMsgResultEntity.class);
                                    // An empty messages list still counts as success; failure is
                                    // reported only when the parsed entity, its data or its
                                    // messages list is null.
                                    if (resultEntity != null && resultEntity.getData() != null && resultEntity.getData().getMessages() != null){
                                        if (resultEntity.getData().getMessages().size() > 0){
                                            for (int i=0;i<resultEntity.getData().getMessages().size();i++){
                                                if (resultEntity.getData().getMessages().get(i).getFrom() != null){
                                                    if (resultEntity.getData().getMessages().get(i).getFrom() !=null){
                                                        // Each sender is cached under the string form of its
                                                        // id, so a later message from the same sender
                                                        // replaces the earlier cached entry.
                                                        CacheFactory.getInstance().buildCanDataCaCheHelper()
                                                                .put(
                                                                        String.valueOf(resultEntity.getData().getMessages().get(i).getFrom().get_id()),
                                                                        resultEntity.getData().getMessages().get(i).getFrom());
                                                    }
                                                }
                                            }
                                        }
                                        // A non-empty latest stamp marks the page as older data.
                                        // For example, latest "12345" gives true, while "" or null
                                        // gives false.
                                        if (!TextUtils.isEmpty(latest)) {
                                            fireFetchLiveMsgSuccess(resultEntity, limit, true);
                                        } else {
                                            fireFetchLiveMsgSuccess(resultEntity, limit, false);
                                        }
                                    }else {
                                        fireFetchLiveMsgFailed("数据获取失败");
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    fireFetchLiveMsgFailed("数据获取失败");
                                }
                            });
                        }else {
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
     * Runs on the network callback's thread with no ForeTask. threadCount is lowered but never
     * below zero, the same as in fireFetchLiveMsgFailed, so a finished request releases one count
     * whichever way it ends.
     */
    private void fireFetchLiveMsgSuccess(LiveMsgResultEntity resultEntity, int limit, boolean isOldData) {
        count++;
        Logging.i("Mytag","" + count);
        if (Pusher.getInstance().threadCount > 0) {
            Pusher.getInstance().threadCount--;
        }
        for (ChatObserver observer : getObservers()) {
            observer.onFetchLiveMsgSuccess(resultEntity, limit, isOldData);
        }
    }

    private void fireFetchLiveMsgFailed(String errorMsg) {
        if (Pusher.getInstance().threadCount > 0) {
            Pusher.getInstance().threadCount--;
        }
        for (ChatObserver observer : getObservers()) {
            observer.onFetchLiveMsgFailed(errorMsg);
        }
    }

    /**
     * 去重并排序
     */
    public List<AssembleMessageInfo> distinct() {
        // Compares by msg_id and keeps the first occurrence of each. A null message or msg_id at
        // index i would throw here.
        if (mMsgList.size() > 0) {
            for (int i=0;i<mMsgList.size();i++){
                // j walks down from the end, so removing index j never shifts an entry that has
                // not been compared yet. Trace with ids [a,b,a,c,b]: when i=0, index 2 is removed,
                // leaving [a,b,c,b]; when i=1, index 3 is removed, leaving [a,b,c].
                for (int j=mMsgList.size()-1;j>i;j--){
                    if (mMsgList.get(i).getMessage().getMsg_id().equals(mMsgList.get(j).getMessage().getMsg_id())){
                            mMsgList.remove(j);
                    }
                }
            }
        }
        // Sorting runs after deduplication, and the field takes SortUtil's return value, so
        // callers should use the returned list rather than a reference they took earlier.
        mMsgList = SortUtil.bubbleSort(mMsgList);
        return mMsgList;

    }

    /**
     * distinct re-sorts before each reversal, so repeated calls return the same reversed order
     * instead of flipping back and forth.
     */
    public List<AssembleMessageInfo> reverseDataList() {
        distinct();
        Collections.reverse(mMsgList);
        return mMsgList;
    }
    /**
     * Returns the empty string when no token entity is cached, and the query then carries an empty
     * access_token. Requests in this class use either this method or SignInLogic's own
     * getAccessTokenFromCache.
     */
    private String getAccessTokenFromCache() {
        String access_token = "";
        TokenEntity tokenEntity = SignInLogic.getInstance().getTokenEntity();
        if (tokenEntity != null) {
            access_token = tokenEntity.getAccess_token();
            Logging.d(TAG, "----------------getAccessTokenFromCache-------------------");
        }
        return access_token;
    }

    /**
     * 直播认证
     */
    public void webLiveAuth(final String room_guid) {
        // Stores the parsed lookup in the result field, so a later sendText can skip its own
        // lookup when the code is 200. No onError is overridden here, so a failed lookup notifies
        // no observer from this class.
        NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_BY_ROOM_GUID + room_guid + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        result = ParseJackson.parseStringToObject(s, SingleLiveVideoResultEntity.class);
                        Logging.d("WebAuth", "--------webLiveAuth-------" + s);
                        // The response code is not checked here; any parsed result with data moves
                        // on to authorization.
                        if (result != null && result.getData() != null) {
                            goToWebliveAuth();
                        }
                    }

                });
    }

    /**
     * 直播认证
     */
    private void goToWebliveAuth() {
        // Does nothing unless Pusher reports a connection, because the request carries the socket
        // id. Callers therefore need the socket connected before calling webLiveAuth.
        if (Pusher.getInstance().isConnected && result.getData() != null) {
            String socketId = Pusher.getInstance().getSocketId();
            SessionAuthRequestEntity webliveAuthRequestEntity = new SessionAuthRequestEntity();
            List<Channel> channels = new ArrayList<>();
            Channel channel = new Channel();
            // Exactly one channel is authorized: the room's chat channel, with type 1.
            channel.setType(1);
            channel.setChannel(result.getData().getChat_channel_id());
            channels.add(channel);
            webliveAuthRequestEntity.setAcc_key("YOUR_ACC_KEY");
            webliveAuthRequestEntity.setChannels(channels);
            webliveAuthRequestEntity.setSocket_id(socketId);
            Logging.d("WebAuth", "------webLiveAuth   请求参数-------    " + ParseJackson.parseObjectToLightString(webliveAuthRequestEntity));

            // The request entity is serialized to JSON and posted as the body. The token comes
            // from this class's own cache lookup.
            NetworkEngine.post(VallenoCommonApiConstants.API_SESSION_AUTH + "?access_token=" + getAccessTokenFromCache()).upJson(ParseJackson.parseObjectToLightString(webliveAuthRequestEntity)).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Logging.d("WebAuth", "------webLiveAuth   认证返回数据-------    " + s);
                    Logging.d("WebAuth", "------webLiveAuth    认证返回体-------    " + response);
                    if (response != null && !TextUtils.isEmpty(s)) {
                        final WebliveAuthResultEntity webliveAuthResultEntity = ParseJackson.parseStringToObject(s, WebliveAuthResultEntity.class);
                        // fireAuthSuccess runs before any subscribe call, so observers receive the
                        // auth response before subscriptions start.
                        if (webliveAuthResultEntity != null && webliveAuthResultEntity.getData() != null) {
                            fireAuthSuccess(webliveAuthResultEntity);
                            //订阅
                            for (int i = 0; i < webliveAuthResultEntity.getData().size(); i++) {
                                // For each returned channel, the value 1008 is written to Pusher's
                                // subscribe-type map before subscribe is called with that
                                // channel's auth string.
                                Pusher.getInstance().mSubscribeTypeHashMap.put(webliveAuthResultEntity.getData().get(i).getChannel(), 1008);
                                Pusher.getInstance().subscribe(webliveAuthResultEntity.getData().get(i).getAuth(), webliveAuthResultEntity.getData().get(i).getChannel());
                            }
                        } else {
                            // An unparseable body, an empty body and a network error all end in
                            // the same room-lookup failure callback.
                            fireGetWebLiveRoomByRoomNumberFailed();
                        }
                    } else {
                        fireGetWebLiveRoomByRoomNumberFailed();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Logging.d(TAG, "------webLiveAuth Error exection-------    " + e.toString());
                    Logging.d(TAG, "------webLiveAuth Error response-------    " + response);
                    fireGetWebLiveRoomByRoomNumberFailed();
                }
            });
        }
    }


    /**
     * Content must be non-null because length() is read before the emptiness check. A
     * 101-character string fails on length; an empty string passes the length check and fails as
     * empty. Both failures are reported synchronously before any request is made.
     */
    public void sendText(@NonNull final String room_guid, @NonNull final String content, @NonNull final int type) {
        if (content.length() > 100) {
            onSendTextFailed("输入内容不能超出100字");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            onSendTextFailed("输入文字不能为空");
            return;
        }

        // The cached lookup is reused only when its code is 200. Otherwise a fresh lookup replaces
        // the field before sending.
        if (result != null && result.getCode() == 200) {
            sendText2Server(room_guid, content, type);
        } else {
            NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_BY_ROOM_GUID + room_guid + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            result = ParseJackson.parseStringToObject(s, SingleLiveVideoResultEntity.class);
                            // This fallback accepts any parsed result with data and does not check
                            // the code. A failed lookup request also calls the failure callback.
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
        }
    }


    /**
     * 发送聊天
     */
    private void sendText2Server(@NonNull String room_guid, @NonNull String content, @NonNull int type) {
        // Depends on result having data, which both sendText paths ensure before calling this
        // method.
        String target = result.getData().getChat_channel_id();
        WebliveMessageRequestEntity entity = new WebliveMessageRequestEntity();
        entity.setContent(content);
        entity.setTarget(target);
        entity.setType(type);
        NetworkEngine.post(VallenoCommonApiConstants.API_LIVE_WEBLIVE_MESSAGE + room_guid + "?access_token=" + getAccessTokenFromCache())
                .upJson(ParseJackson.parseObjectToLightString(entity))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response != null && !TextUtils.isEmpty(s)) {
                            MessagesResultEntity webliveResultEntity = ParseJackson.parseStringToObject(s, MessagesResultEntity.class);
                            // Code 200 means success. Any other code from a parsed body is turned
                            // into a message text by LocalesStatus, and an unparseable or empty
                            // body gets the generic retry message.
                            if (webliveResultEntity != null && webliveResultEntity.getCode() == 200) {
                                onSendTextSuccess(webliveResultEntity);
                            } else if (webliveResultEntity != null) {
                                onSendTextFailed(LocalesStatus.getInstance().getStatusValue(webliveResultEntity.getCode()));
                            } else {
                                onSendTextFailed("发送失败!请重试");
                            }
                        } else {
                            onSendTextFailed("发送失败!请重试");
                        }
                        // Logging happens after observers have been notified, so it records the
                        // raw body whatever the outcome.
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
     * 分页拉取
     */
    public void pullLiveMsgsBy_RefId_Limit_Latest_Stamp(String ref_id, final int ref_type, final int limit, final int direction, String latest) {
        // Arguments are sent as request params instead of being concatenated into the URL. The tag
        // marks every pull request with the same tag value.
        NetworkEngine.get(VallenoCommonApiConstants.API_MESSAGES)
                .tag("im_live_pusher_tag")
                .params("ref_id", ref_id)
                .params("ref_type", ref_type)
                .params("limit", limit)
                .params("direction", direction)
                .params("latest_stamp", latest)
                .params("access_token", getAccessTokenFromCache())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logging.d(TAG, "------pullLiveMsgsBy_RefId_Limit_Latest_Stamp s-------    " + s.toString());
                        Logging.d(TAG, "------pullLiveMsgsBy_RefId_Limit_Latest_Stamp  response-------    " + response);
                        if (response != null && !TextUtils.isEmpty(s)) {
                            final PullMessagesResultEntity pullMsgsResultEntity = ParseJackson.parseStringToObject(s, PullMessagesResultEntity.class);
                            if (pullMsgsResultEntity != null && pullMsgsResultEntity.getCode() == 200) {
                                // Senders are cached only when the code is 200 and at least one
                                // message is present; the success event still fires for an empty
                                // list.
                                if (pullMsgsResultEntity.getData() != null && pullMsgsResultEntity.getData().getMessages() != null && pullMsgsResultEntity.getData().getMessages().size() > 0) {
                                    for (int i=0;i<pullMsgsResultEntity.getData().getMessages().size();i++){
                                        if (pullMsgsResultEntity.getData().getMessages().get(i).getFrom() != null){
                                            if (pullMsgsResultEntity.getData().getMessages().get(i).getFrom() != null){
                                                CacheFactory.getInstance().buildCanDataCaCheHelper()
                                                        .put(String.valueOf(pullMsgsResultEntity.getData().getMessages().get(i).getFrom().get_id()),
                                                                pullMsgsResultEntity.getData().getMessages().get(i).getFrom());
                                            }
                                        }
                                    }
                                }
                                // Only direction -1 marks the page as older data; any other value,
                                // such as 0 or 1, gives false.
                                if (direction == -1){
                                    firePullLiveMsgsSuccess(pullMsgsResultEntity, limit, true);
                                }else {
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
                        firePullLiveMsgsFailed("请求失败");
                        Logging.d(TAG, "------pullLiveMsgsBy_RefId_Limit_Latest_Stamp error-------    " + e.toString());
                        Logging.d(TAG, "------pullLiveMsgsBy_RefId_Limit_Latest_Stamp error  response-------    " + response);
                    }
                });
    }



    //连接成功
    public void fireOnConnectedSuccess() {
        // Observers are called only from onFore of the ForeTask created here. Constructing the
        // task is the only step this method takes.
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (ChatObserver observer : getObservers()) {
                    observer.onConnectedSuccess();
                }
            }
        };
    }

    public void fireOnConnectedFailed() {
        // Follows the same ForeTask pattern as fireOnConnectedSuccess, for failed connections.
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (ChatObserver observer : getObservers()) {
                    observer.onConnectedFailed();

                }
            }
        };
    }

    public void fireonConnectError() {
        // Connection errors are forwarded the same way, and are kept separate from
        // onConnectedFailed.
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (ChatObserver observer : getObservers()) {
                    observer.onConnectError();
                }
            }
        };
    }


    public void fireSubscribed() {
        // Reports a completed subscription to observers through ForeTask.
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ChatObserver chatObserver : getObservers()) {
                    chatObserver.onSubscriber();
                }
            }
        };
    }


    //direct直播认证成功
    private void fireAuthSuccess(WebliveAuthResultEntity webliveAuthResultEntity) {
        // Called directly on the HTTP callback's thread, before the channel subscriptions are
        // made.
        for (ChatObserver observer : getObservers()) {
            observer.onAuthSuccess(webliveAuthResultEntity);
        }
    }

    //direct直播认证失败
    private void fireGetWebLiveRoomByRoomNumberFailed() {
        // Every authorization failure path in goToWebliveAuth ends here, under the room-lookup
        // failure callback.
        for (ChatObserver observer : getObservers()) {
            observer.onGetWebLiveRoomByRoomNumberFailed();
        }
    }


    private void onSendTextSuccess(final MessagesResultEntity webliveResultEntity) {

        // Success goes through ForeTask, while onSendTextFailed calls observers directly,
        // including for validation errors raised inside sendText.
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (ChatObserver observer : getObservers()) {
                    observer.onSendTextSuccess(webliveResultEntity);
                }
            }
        };
    }

    private void onSendTextFailed(String errorMsg) {
        // Used for validation, lookup, parsing and network failures alike; only the message text
        // differs.
        for (ChatObserver observer : getObservers()) {
            observer.onSendTextFailed(errorMsg);
        }
    }

    private void firePullLiveMsgsSuccess(PullMessagesResultEntity pullMessagesResultEntity, int limit, boolean isOldData) {
        // Applies the same count and threadCount rules as fireFetchLiveMsgSuccess, so history
        // loads and pulls share both counters.
        count++;
        Logging.i("Mytag","" + count);
        if (Pusher.getInstance().threadCount > 0) {
            Pusher.getInstance().threadCount--;
        }
        for (ChatObserver observer : getObservers()) {
            observer.onPullLiveMsgsSuccess(pullMessagesResultEntity, limit, isOldData);
        }
    }

    private void firePullLiveMsgsFailed(String errorMsg) {
        // Releases one threadCount, floored at zero, so a failed pull does not leave Pusher's
        // counter raised.
        if (Pusher.getInstance().threadCount > 0) {
            Pusher.getInstance().threadCount--;
        }
        for (ChatObserver observer : getObservers()) {
            observer.onPullLiveMsgsFailed(errorMsg);
        }
    }

}
