/*
 * Runs a live-room chat against a REST backend and a Pusher socket, and reports results to
 * registered ChatObserver instances through one shared singleton. getWebLiveRoomByRoomNumber is
 * the entry point. On a code-200 reply it caches the room, pulls the latest topic's newest
 * messages, and then calls webLiveAuth, which subscribes the Pusher connection to each channel the
 * server authorizes. sendText, pullLiveMessageByGuid and the paged pull send the cached access
 * token and turn each parsed reply into observer callbacks, and both message pulls cache every
 * sender object keyed by its id. getRecentlyMsg reads the newest messages from the local database
 * instead of the network.
 */
package com.valleno.chat.mvc.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.cache.CacheHelper;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.GetRequest;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.chat.domain.dto.AssembleMessageInfo;
import com.valleno.chat.mvc.observer.ChatObserver;
import com.valleno.chat.pusher.Pusher;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.MessageDao;
import com.valleno.domain.dto.chat.Message;
import com.valleno.domain.dto.live.request.WebliveAuthRequestEntity;
import com.valleno.domain.dto.live.request.WebliveMessageRequestEntity;
import com.valleno.domain.dto.live.response.LiveRoomResultEntity;
import com.valleno.domain.dto.live.response.MessagesResultEntity;
import com.valleno.domain.dto.live.response.PullMessagesResultEntity;
import com.valleno.domain.dto.live.response.WebliveAuthResultEntity;
import com.valleno.domain.dto.live.response.WebliveMessageResultEntity;
import com.valleno.domain.dto.user.signin.TokenEntity;

import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Holds no chat state of its own beyond mMsgList; the observer list comes from BaseLogic, and
 * every notifier below iterates getObservers().
 */
public class OnlineServiceChatLogic extends BaseLogic<ChatObserver> {


    /**
     * Log tag used by every log line in this class.
     */
    private final String TAG = "Pusher";

    /**
     * Returns the instance held by Singlton, so every caller registers observers on, and receives
     * callbacks from, the same object.
     */
    public static OnlineServiceChatLogic getInstance() {
        return Singlton.getInstance(OnlineServiceChatLogic.class);
    }


    /**
     * Loads up to five stored messages and hands them to observers. onBack fills msgList and
     * onFore reads it, so the list is only delivered after the query has run.
     */
    public void getRecentlyMsg(Context context) {
        new BackForeTask(true) {
            private List<Message> msgList;

            @Override
            public void onBack() {
                QueryBuilder<Message> queryBuilder = VallenoDaoFactory.getMessageDao().queryBuilder();
                // The five newest rows by timestamp, newest first.
                queryBuilder.orderDesc(MessageDao.Properties.Timestamp);
                queryBuilder.limit(5);
                msgList = queryBuilder.list();
            }

            @Override
            public void onFore() {
                // A null or empty result sends no callback, so observers hear nothing when the
                // table has no rows.
                if (msgList != null && msgList.size() > 0)
                    fireGetRecentyMsgSuccess(msgList);

            }
        };
    }

    /* 从缓存中取出access_token */
    private String getAccessTokenFromCache() {

        // Returns an empty string when SignInLogic holds no token entity; the requests below still
        // go out with that value as access_token.
        TokenEntity tokenEntity = SignInLogic.getInstance().getTokenEntity();
        String access_token = "";
        if (tokenEntity != null) {
            access_token = tokenEntity.getAccess_token();
            Logging.d(TAG, "----------------getAccessTokenFromCache  tokenEntity.getAccess_token()-------------------");
        }
        return access_token;
    }


    /**
     * 查询直播间
     */
    public void getWebLiveRoomByRoomNumber() {

        GetRequest request = NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_ROOM_NUMBER);
        // The token travels as a query parameter on this GET.
        request.params("access_token", getAccessTokenFromCache());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                Logging.d(TAG, "----------- getWebLiveRoomByRoomNumber ----------  " + s);
                Logging.d(TAG, "----------- getWebLiveRoomByRoomNumber   response----------  " + response);
                // The body is parsed only when the response is non-null and non-empty. An empty
                // body, a parse that yields null, or a code other than 200 all report a failed
                // lookup.
                if (response != null && !TextUtils.isEmpty(s)) {
                    LiveRoomResultEntity liveRoomResultEntity = ParseJackson.parseStringToObject(s, LiveRoomResultEntity.class);
                    if (liveRoomResultEntity != null && liveRoomResultEntity.getCode() == 200) {
                        fireGetWebLiveRoomByRoomNumberSuccess(liveRoomResultEntity);
                        // The room is cached under a fixed key before the follow-up calls start,
                        // so it is stored whatever those calls return.
                        CacheHelper.getInstance().put("im_liveroom_result_entity_key", liveRoomResultEntity);
                        // Pulls the topic's newest messages with ref_type 3, limit 5, direction -1
                        // and no timestamp. These reach observers as old data with limit 5.
                        pullLiveMsgsBy_RefId_Limit_Latest_Stamp(liveRoomResultEntity.getData().getLatest_topic().get_id(), 3, 5, -1, "");
                        // Authorization uses the same topic id and does nothing unless the Pusher
                        // socket is already connected.
                        webLiveAuth(liveRoomResultEntity.getData().getLatest_topic().get_id());
                    } else {
                        fireGetWebLiveRoomByRoomNumberFailed();
                    }
                } else {
                    fireGetWebLiveRoomByRoomNumberFailed();

                }

            }
        });
    }

    /**
     * @param channel 拼接的直播间id
     */
    public void webLiveAuth(String channel) {
        // When the socket is not connected, the method returns without a request or any callback.
        if (Pusher.getInstance().isConnected) {
            String socketId = Pusher.getInstance().getSocketId();
            WebliveAuthRequestEntity webliveAuthRequestEntity = new WebliveAuthRequestEntity();
            webliveAuthRequestEntity.setAcc_key("YOUR_ACC_KEY");
            webliveAuthRequestEntity.setChannel(channel);
            webliveAuthRequestEntity.setSocket_id(socketId);
            // The access token goes in the query string and the auth payload goes in the JSON
            // body.
            PostRequest postRequest = NetworkEngine.post(VallenoCommonApiConstants.API_WEBLIVE_AUTH + "?access_token=" + getAccessTokenFromCache());
            postRequest.upJson(ParseJackson.parseObjectToLightString(webliveAuthRequestEntity));
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Logging.d(TAG, "------webLiveAuth-------    " + s);
                    Logging.d(TAG, "------webLiveAuth-------    " + response);
                    if (response != null && !TextUtils.isEmpty(s)) {
                        WebliveAuthResultEntity webliveAuthResultEntity = ParseJackson.parseStringToObject(s, WebliveAuthResultEntity.class);
                        // A reply counts as success when it parses and carries a data list. Unlike
                        // the other requests, the code field is not checked here.
                        if (webliveAuthResultEntity != null && webliveAuthResultEntity.getData() != null) {
                            fireAuthSuccess(webliveAuthResultEntity);
                            // Each returned channel is first marked with type 1 in the Pusher map
                            // and then subscribed with its own auth string. An empty list still
                            // notifies auth success but subscribes to nothing.
                            for (int i = 0; i < webliveAuthResultEntity.getData().size(); i++) {

                                Pusher.getInstance().mSubscribeTypeHashMap.put(webliveAuthResultEntity.getData().get(i).getChannel(), 1);
                                Pusher.getInstance().subscribe(webliveAuthResultEntity.getData().get(i).getAuth(), webliveAuthResultEntity.getData().get(i).getChannel());
                            }

                        } else {
                            // Auth failures reuse the room-lookup failure callback, so observers
                            // cannot tell the two apart.
                            fireGetWebLiveRoomByRoomNumberFailed();
                        }

                    } else {
                        fireGetWebLiveRoomByRoomNumberFailed();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {

                    // Transport errors are logged and reported as a failed room lookup.
                    super.onError(call, response, e);
                    fireGetWebLiveRoomByRoomNumberFailed();
                    Logging.d(TAG, "------webLiveAuth Error exection-------    " + e.toString());
                    Logging.d(TAG, "------webLiveAuth Error response-------    " + response);

                }
            });
        }
    }


    public List<AssembleMessageInfo> mMsgList = new LinkedList<>();


    /**
     * 直播间发送文字消息
     *
     * @param content 发送的内容
     * @param target  接收人
     * @param type    消息类型
     */

    public void sendText(@NonNull String content, @NonNull String target, @NonNull int type) {
        // Length is checked before emptiness and is counted in UTF-16 units. A 151-character text
        // yields the over-150 message and sends no request.
        if (content.length() > 150) {
            onSendTextFailed("文字个数不能超过150");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            onSendTextFailed("输入文字不能为空");
            return;
        }
        // The request body carries content, target and type, while the token is appended to the
        // URL.
        WebliveMessageRequestEntity webliveMessageRequestEntity = new WebliveMessageRequestEntity();
        webliveMessageRequestEntity.setContent(content);
        webliveMessageRequestEntity.setTarget(target);
        webliveMessageRequestEntity.setType(type);
        PostRequest postRequest = NetworkEngine.post(VallenoCommonApiConstants.API_WEBLIVE_MESSAGE + "?access_token=" + getAccessTokenFromCache());
        postRequest.upJson(ParseJackson.parseObjectToLightString(webliveMessageRequestEntity));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                if (response != null && !TextUtils.isEmpty(s)) {
                    WebliveMessageResultEntity webliveResultEntity = ParseJackson.parseStringToObject(s, WebliveMessageResultEntity.class);
                    if (webliveResultEntity != null && webliveResultEntity.getCode() == 200) {
                        // Observers receive a new, empty MessagesResultEntity rather than the
                        // parsed reply, so the success callback carries no server data.
                        onSendTextSuccess(new MessagesResultEntity());
                    } else {
                        onSendTextFailed("发送失败");
                    }
                } else {
                    onSendTextFailed("发送失败");
                }
                // Logging runs after the callback, so it happens once observers have already
                // reacted.
                Logging.d(TAG, "------sendText-------    " + s);
                Logging.d(TAG, "------sendText  response-------    " + response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors are logged and reported to the sender as a failure.
                super.onError(call, response, e);
                onSendTextFailed("发送失败");
                Logging.d(TAG, "------sendText error-------    " + e.toString());
                Logging.d(TAG, "------sendText error  response-------    " + response);
            }
        });
    }


    /**
     * 拉取某条消息详情
     */


    public void pullLiveMessageByGuid(String guid, final boolean isFromPusher) {

        // The guid is appended as a path segment under the messages endpoint.
        GetRequest request = NetworkEngine.get(VallenoCommonApiConstants.API_MESSAGES + "/" + guid);
        request.params("access_token", getAccessTokenFromCache());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logging.d(TAG, "------pullOnlineServiceMessageByGuid -------    " + s);
                Logging.d(TAG, "------pullOnlineServiceMessageByGuid -------    " + response);
                if (response != null && !TextUtils.isEmpty(s)) {
                    PullMessagesResultEntity pullMsgsResultEntity = ParseJackson.parseStringToObject(s, PullMessagesResultEntity.class);
                    // A missing body, a null parse or a non-200 code ends here silently, with no
                    // observer callback.
                    if (pullMsgsResultEntity != null && pullMsgsResultEntity.getCode() == 200) {


                        // Each message that has a sender caches that sender object under
                        // String.valueOf of its id. For example, sender id 42 is stored under the
                        // key "42", which is the same key scheme the paged pull uses.
                        if (pullMsgsResultEntity.getData() != null && pullMsgsResultEntity.getData().getMessages() != null && pullMsgsResultEntity.getData().getMessages().size() > 0) {
                            /* 消息头像缓存 */
                            for (int i = 0; i < pullMsgsResultEntity.getData().getMessages().size(); i++) {
                                if (pullMsgsResultEntity.getData().getMessages().get(i).getFrom() != null) {
                                    CacheHelper.getInstance().put(String.valueOf(pullMsgsResultEntity.getData().getMessages().get(i).getFrom().get_id()), pullMsgsResultEntity.getData().getMessages().get(i).getFrom());
                                }
                            }
                        }


                        // Success fires whenever the code is 200, even when no messages came back,
                        // and isFromPusher is passed through unchanged.
                        firePullLiveMessageByGuidSuccess(pullMsgsResultEntity, isFromPusher);


                    }

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport errors are only logged, and observers get no failure callback.
                super.onError(call, response, e);
                Logging.d(TAG, "------pullOnlineServiceMessageByGuid   Error   e -------    " + e);
                Logging.d(TAG, "------pullOnlineServiceMessageByGuid     Error  response -------    " + response);

            }
        });

    }

    /* 拉取直播间的消息 */

    /**
     * @param refId        直播间id
     * @param ref_type     引用类型
     * @param limit        拉取的条数
     * @param direction    降序-1      升序1
     * @param latest_stamp 最新时间戳
     */


    public void pullLiveMsgsBy_RefId_Limit_Latest_Stamp(String refId, int ref_type, int limit, int direction, String latest_stamp) {

        // The limit value handed to the success callback, so observers know how many messages were
        // asked for.
        final int limit1 = limit;
        // All paging parameters go as query parameters. latest_stamp may be empty, as it is in the
        // first pull from the room lookup.
        GetRequest request = NetworkEngine.get(VallenoCommonApiConstants.API_MESSAGES)
                .params("ref_id", refId)
                .params("ref_type", ref_type)
                .params("limit", limit)
                .params("direction", direction)
                .params("latest_stamp", latest_stamp);
        request.params("access_token", getAccessTokenFromCache());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logging.d(TAG, "------pullLiveMsgsBy_RefId_Limit_Latest_Stamp s-------    " + s.toString());
                Logging.d(TAG, "------pullLiveMsgsBy_RefId_Limit_Latest_Stamp  response-------    " + response);
                if (response != null && !TextUtils.isEmpty(s)) {
                    PullMessagesResultEntity pullMessagesResultEntity = ParseJackson.parseStringToObject(s, PullMessagesResultEntity.class);
                    if (pullMessagesResultEntity != null && pullMessagesResultEntity.getCode() == 200) {


                        // Sender caching happens before observers are notified, so the cached
                        // senders are in place when the success callback runs.
                        if (pullMessagesResultEntity.getData() != null && pullMessagesResultEntity.getData().getMessages() != null && pullMessagesResultEntity.getData().getMessages().size() > 0) {
                            /* 消息头像缓存 */
                            for (int i = 0; i < pullMessagesResultEntity.getData().getMessages().size(); i++) {
                                if (pullMessagesResultEntity.getData().getMessages().get(i).getFrom() != null) {
                                    CacheHelper.getInstance().put(String.valueOf(pullMessagesResultEntity.getData().getMessages().get(i).getFrom().get_id()), pullMessagesResultEntity.getData().getMessages().get(i).getFrom());
                                }
                            }
                        }

                        // direction -1 marks the page as old data. Any other value, such as 1,
                        // marks it as new.
                        if (direction == -1) {
                            firePullLiveMsgsSuccess(pullMessagesResultEntity, limit1, true);
                        } else {
                            firePullLiveMsgsSuccess(pullMessagesResultEntity, limit1, false);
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
                Logging.d(TAG, "------pullLiveMsgsBy_RefId_Limit_Latest_Stamp error-------    " + e.toString());
                Logging.d(TAG, "------pullLiveMsgsBy_RefId_Limit_Latest_Stamp error  response-------    " + response);
                // Transport errors report the same failure text as a bad reply, so observers see
                // one failure path.
                firePullLiveMsgsFailed("请求失败");
            }
        });
    }


    public void fireOnConnectedSuccess() {

        // Connection events are dispatched through a ForeTask's onFore. The private notifiers
        // below instead loop over observers directly wherever their caller runs.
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
     * Same dispatch pattern as the two methods above, calling onConnectError.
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

    public void fireSubscribed() {

        // Calls onSubscriber on each observer through the same ForeTask dispatch.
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
     * Called from the auth reply handler before any channel is subscribed, so observers hear of
     * success before the subscriptions are made.
     */
    private void fireAuthSuccess(WebliveAuthResultEntity webliveAuthResultEntity) {

        for (ChatObserver observer : getObservers()) {
            observer.onAuthSuccess(webliveAuthResultEntity);
        }
    }


    private void fireGetWebLiveRoomByRoomNumberSuccess(LiveRoomResultEntity liveRoomResultEntity) {
        for (ChatObserver observer : getObservers()) {
            observer.onGetWebLiveRoomByRoomNumberSuccess(liveRoomResultEntity);
        }

    }

    /**
     * Shared by room-lookup failures and by every auth failure path in webLiveAuth.
     */
    private void fireGetWebLiveRoomByRoomNumberFailed() {

        for (ChatObserver observer : getObservers()) {
            observer.onGetWebLiveRoomByRoomNumberFailed();
        }

    }


    /**
     * Receives only non-empty lists, because getRecentlyMsg skips the call otherwise.
     */
    private void fireGetRecentyMsgSuccess(List<Message> msgList) {
        for (ChatObserver observer : getObservers()) {
            observer.onGetRecentyMsgSuccess(msgList);
        }
    }

    private void firePullLiveMessageByGuidSuccess(PullMessagesResultEntity pullMessageResultEntity, boolean isFromPusher) {
        for (ChatObserver observer : getObservers()) {
            observer.onPullLiveMessageByGuidSuccess(pullMessageResultEntity, isFromPusher);
        }
    }

    private void onSendTextSuccess(MessagesResultEntity webliveResultEntity) {

        for (ChatObserver observer : getObservers()) {
            observer.onSendTextSuccess(webliveResultEntity);
        }
    }

    private void onSendTextFailed(String errorMsg) {

        for (ChatObserver observer : getObservers()) {
            observer.onSendTextFailed(errorMsg);
        }
    }

    /**
     * isOldData is true only for direction -1 pulls, and limit is the requested page size, not the
     * number of messages returned.
     */
    private void firePullLiveMsgsSuccess(PullMessagesResultEntity pullMessagesResultEntity, int limit, boolean isOldData) {

        for (ChatObserver observer : getObservers()) {
            observer.onPullLiveMsgsSuccess(pullMessagesResultEntity, limit, isOldData);
        }

    }

    private void firePullLiveMsgsFailed(String errorMsg) {

        for (ChatObserver observer : getObservers()) {
            observer.onPullLiveMsgsFailed(errorMsg);
        }
    }

}
