/*
 * Drives a live room's chat by loading recently stored messages, looking up the web live room,
 * pulling message history, authorizing and subscribing socket channels, and sending text, and
 * reports each outcome to the registered ChatObserver instances. A successful room lookup caches
 * the room entity, then pulls the five latest messages for the room's latest topic and runs
 * webLiveAuth for that same topic id. A successful auth subscribes every returned channel on the
 * Pusher singleton. Shared state includes mMsgList (deduplicated by distinct), the room info that
 * sendText caches in result and resultRoomGuid, and Pusher's threadCount, which is decremented
 * once per finished history pull. Some fire methods post their observer loop through ForeTask,
 * while others loop over the observers directly on whatever thread calls them.
 */
package com.valleno.chat.mvc.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.cache.CacheHelper;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.chat.domain.dto.AssembleMessageInfo;
import com.valleno.chat.mvc.observer.ChatObserver;
import com.valleno.chat.pusher.Pusher;
import com.valleno.chat.util.SortUtil;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.MessageDao;
import com.valleno.domain.dto.chat.Message;
import com.valleno.domain.dto.live.SingleLiveVideoResultEntity;
import com.valleno.domain.dto.live.request.WebliveAuthRequestEntity;
import com.valleno.domain.dto.live.request.WebliveMessageRequestEntity;
import com.valleno.domain.dto.live.response.LiveRoomResultEntity;
import com.valleno.domain.dto.live.response.MessagesResultEntity;
import com.valleno.domain.dto.live.response.PullMessagesResultEntity;
import com.valleno.domain.dto.live.response.WebliveAuthResultEntity;
import com.valleno.domain.dto.live.response.WebliveMessageResultEntity;
import com.valleno.domain.dto.user.signin.TokenEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * This class is 聊天 业务逻辑交互 处理类
 */
public class LiveChatLogic extends BaseLogic<ChatObserver> {
    private final String TAG = "LiveChatLogic";

    /**
     * distinct() removes duplicates here and then replaces the field with SortUtil's return value,
     * so callers should reread the field or use distinct()'s result instead of keeping an earlier
     * reference.
     */
    public List<AssembleMessageInfo> mMsgList = new ArrayList<>();

    /**
     * Incremented and logged on every successful history pull. This class never resets it.
     */
    public int count = 0;

    /**
     * Room info from the last lookup sendText made. It is null until a lookup parses successfully,
     * and sendText2Server reads the chat channel id from it.
     */
    private SingleLiveVideoResultEntity result;

    /**
     * Room guid that result was fetched for. sendText compares it against the requested room to
     * decide whether to look the room up again.
     */
    private String resultRoomGuid;

    public LiveChatLogic() {

    }

    /**
     * The fields above are per instance, so an object built with the public constructor shares
     * neither cached room info nor message list with this shared instance.
     */
    public static LiveChatLogic getInstance() {
        return Singlton.getInstance(LiveChatLogic.class);
    }

    /**
     * @param context
     * @describe 获取最近的msg
     */
    public void getRecentlyMsg(Context context) {

        // onBack runs the database query and onFore hands its rows to observers. msgList carries
        // the rows from one step to the other.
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
                // An empty table gives no callback at all, neither success nor failure.
                if (msgList != null && msgList.size() > 0) {
                    fireGetRecentyMsgSuccess(msgList);
                }
            }
        };
    }


    /**
     * @describe 去 重
     */
    public List<AssembleMessageInfo> distinct() {

        // For each position i, j walks from the end down to i+1 and removes later entries with the
        // same msg_id, so the first occurrence survives. Counting down keeps the indexes that are
        // still unvisited valid after a removal. Example: ids [a,b,a,a]: with i=0, j=3 removes an
        // a giving [a,b,a], j=2 removes another giving [a,b], and j=1 keeps b. The entry at i must
        // have a non-null msg_id because equals is called on it.
        if (mMsgList.size() > 0) {
            for (int i = 0; i < mMsgList.size(); i++) {
                for (int j = mMsgList.size() - 1; j > i; j--) {
                    if (mMsgList.get(i).getMessage().getMsg_id().equals(mMsgList.get(j).getMessage().getMsg_id())) {
                        mMsgList.remove(j);
                    }
                }
            }
        }
        // The sort runs even when the list is empty, and its return value becomes the new
        // mMsgList.
        mMsgList = SortUtil.bubbleSort(mMsgList);
        return mMsgList;
    }


    /**
     * Returns an empty string when SignInLogic holds no token entity, so requests are still sent
     * with that value. The log line does not print the token itself.
     */
    private String getAccessTokenFromCache() {
        String access_token = "";
        TokenEntity tokenEntity = SignInLogic.getInstance().getTokenEntity();
        if (tokenEntity != null) {
            access_token = tokenEntity.getAccess_token();
            Logging.d(TAG, "----------------getAccessTokenFromCache  tokenEntity.getAccess_token()-------------------");
        }
        return access_token;
    }

    /**
     * @describe Web直播间（channel）信息
     */
    public void getWebLiveRoomByRoomNumber() {
        // GET request with the access token as a query parameter. Only onSuccess is overridden, so
        // transport errors fall to StringCallback's default handling and no failure reaches
        // observers from here.
        NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_ROOM_NUMBER)
                .params("access_token", getAccessTokenFromCache())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logging.d(TAG, "----------- getWebLiveRoomByRoomNumber ----------  " + s);
                        Logging.d(TAG, "----------- getWebLiveRoomByRoomNumber   response----------  " + response);
                        // A null response or an empty body counts as failure, just like a parsed
                        // body whose code is not 200.
                        if (response != null && !TextUtils.isEmpty(s)) {
                            LiveRoomResultEntity liveRoomResultEntity = ParseJackson.parseStringToObject(s, LiveRoomResultEntity.class);
                            if (liveRoomResultEntity != null && liveRoomResultEntity.getCode() == 200) {
                                fireGetWebLiveRoomByRoomNumberSuccess(liveRoomResultEntity);
                                // Observers are notified before the entity is cached under this
                                // key, so an observer that reads the cache at once will not yet
                                // see the new entity.
                                CacheHelper.getInstance().put("im_liveroom_result_entity_key", liveRoomResultEntity);
                                // Uses the latest topic's id as ref_id with ref_type 3, limit 5
                                // and direction -1 with an empty latest_stamp, so the pull is
                                // reported with isOldData set to true. This line and the next
                                // assume that getData() and getLatest_topic() are non-null.
                                pullLiveMsgsBy_RefId_Limit_Latest_Stamp(liveRoomResultEntity.getData().getLatest_topic().get_id(), 3, 5, -1, "");
                                // The same topic id serves as the channel to authorize. It is
                                // skipped silently when the Pusher singleton is not connected.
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
     * @param channel
     * @describe channel 授权并订阅
     */
    public void webLiveAuth(final String channel) {
        // When the socket is not connected, no request is made and no observer is called. The
        // socket id must exist before auth because the server pairs it with the channel.
        if (Pusher.getInstance().isConnected) {
            final String socketId = Pusher.getInstance().getSocketId();
            WebliveAuthRequestEntity webliveAuthRequestEntity = new WebliveAuthRequestEntity();
            webliveAuthRequestEntity.setAcc_key("YOUR_PUSHER_ACC_KEY");
            webliveAuthRequestEntity.setChannel(channel);
            webliveAuthRequestEntity.setSocket_id(socketId);
            // Unlike the GET calls, the token goes into the URL query string, and the body is the
            // JSON form of the request entity.
            NetworkEngine.post(VallenoCommonApiConstants.API_WEBLIVE_AUTH + "?access_token=" + getAccessTokenFromCache())
                    .upJson(ParseJackson.parseObjectToLightString(webliveAuthRequestEntity))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Logging.d(TAG, "------webLiveAuth-------    " + s);
                            Logging.d(TAG, "------webLiveAuth-------    " + response);
                            if (response != null && !TextUtils.isEmpty(s)) {
                                WebliveAuthResultEntity webliveAuthResultEntity = ParseJackson.parseStringToObject(s, WebliveAuthResultEntity.class);
                                // Success needs only a non-null data list. An empty list still
                                // fires onAuthSuccess but subscribes nothing.
                                if (webliveAuthResultEntity != null && webliveAuthResultEntity.getData() != null) {
                                    fireAuthSuccess(webliveAuthResultEntity);
                                    for (int i = 0; i < webliveAuthResultEntity.getData().size(); i++) {
                                        // Each channel is entered in the subscribe-type map with
                                        // value 1 before subscribe is called with that channel's
                                        // auth string.
                                        Pusher.getInstance().mSubscribeTypeHashMap.put(webliveAuthResultEntity.getData().get(i).getChannel(), 1);
                                        Pusher.getInstance().subscribe(webliveAuthResultEntity.getData().get(i).getAuth(), webliveAuthResultEntity.getData().get(i).getChannel());
                                    }
                                } else {
                                    // Auth failures are reported through the room-lookup failure
                                    // callback, so observers get the same signal for a failed
                                    // lookup and a failed auth.
                                    fireGetWebLiveRoomByRoomNumberFailed();
                                }
                            } else {
                                fireGetWebLiveRoomByRoomNumberFailed();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Transport errors are logged here and reported through the
                            // room-lookup failure callback.
                            super.onError(call, response, e);
                            fireGetWebLiveRoomByRoomNumberFailed();
                            Logging.d(TAG, "------webLiveAuth Error exection-------    " + e.toString());
                            Logging.d(TAG, "------webLiveAuth Error response-------    " + response);
                        }
                    });
        }
    }

    public void uploadSingleImage(String imageUrl) {
    }


    /**
     * @param content 直播聊天消息，发送文字数据
     * @describe sendText
     */
    public void sendText(@NonNull final String room_guid, @NonNull final String content, @NonNull final int type) {
        // Length counts UTF-16 chars. Text over 150 is rejected on the calling thread without a
        // request, and observers get the message asking to stay within 150 characters.
        if (content.length() > 150) {
            onSendTextFailed("输入内容不能超出150字");
        } else {
            // The room info is fetched for each new room_guid and kept in result. Later sends to
            // the same room reuse its chat channel.
            if (result == null || !room_guid.equals(resultRoomGuid)) {
                //先获取聊天室信息,再发送
                NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_BY_ROOM_GUID + room_guid + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                        .execute(new StringCallback() {
                            // The room lookup takes its token from SignInLogic's own
                            // getAccessTokenFromCache, not from this class's private helper.
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // If parsing gives null, nothing is sent and a failure is
                                // reported. Because result stays null, the next call fetches the
                                // room again.
                                result = ParseJackson.parseStringToObject(s, SingleLiveVideoResultEntity.class);
                                if (result != null) {
                                    resultRoomGuid = room_guid;
                                    sendText2Server(room_guid, content, type);
                                } else {
                                    onSendTextFailed("发送失败!请重试");
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // A transport error leaves result and resultRoomGuid as they were.
                                // A retry for the same new room still looks the room up again,
                                // because resultRoomGuid does not match it.
                                onSendTextFailed("发送失败!请重试");
                            }
                        });
            } else {
                // Same room as the cached result, so the message goes out without a second lookup.
                sendText2Server(room_guid, content, type);
            }
        }
    }

    /**
     * Needs result to be non-null and to carry data. sendText calls this only after result has
     * been set for room_guid.
     */
    private void sendText2Server(@NonNull String room_guid, @NonNull String content, @NonNull int type) {
        // The chat channel id from the cached room becomes the message target, while room_guid
        // goes into the URL path.
        String target = result.getData().getChat_channel_id();
        WebliveMessageRequestEntity mWebliveRequestEntity = new WebliveMessageRequestEntity();
        mWebliveRequestEntity.setContent(content);
        mWebliveRequestEntity.setTarget(target);
        mWebliveRequestEntity.setType(type);
        NetworkEngine.post(VallenoCommonApiConstants.API_LIVE_WEBLIVE_MESSAGE + room_guid + "?access_token=" + getAccessTokenFromCache())
                .upJson(ParseJackson.parseObjectToLightString(mWebliveRequestEntity))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        if (response != null && !TextUtils.isEmpty(s)) {
                            WebliveMessageResultEntity webliveResultEntity = ParseJackson.parseStringToObject(s, WebliveMessageResultEntity.class);
                            // Only code 200 counts as sent. The server's body is discarded, and
                            // observers get an empty result entity.
                            if (webliveResultEntity != null && webliveResultEntity.getCode() == 200) {
                                //发送成功,不需要服务器返回的东西,所以直接new 了一个对象
                                onSendTextSuccess(new MessagesResultEntity());
                            } else {
                                onSendTextFailed("发送失败!请重试");
                            }
                        } else {
                            onSendTextFailed("发送失败!请重试");
                        }
                        // Logging runs after the observers have been notified, whichever branch
                        // was taken.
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
     * @param guid
     * @param isFromPusher
     */
    public void pullLiveMessageByGuid(String guid, final boolean isFromPusher) {

        // Fetches one message by appending its guid to the messages path. isFromPusher is passed
        // through unchanged to the observers.
        NetworkEngine.get(VallenoCommonApiConstants.API_MESSAGES + "/" + guid)
                .params("access_token", getAccessTokenFromCache())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logging.d(TAG, "------pullOnlineServiceMessageByGuid -------    " + s);
                        Logging.d(TAG, "------pullOnlineServiceMessageByGuid -------    " + response);
                        if (response != null && !TextUtils.isEmpty(s)) {
                            PullMessagesResultEntity pullMsgsResultEntity = ParseJackson.parseStringToObject(s, PullMessagesResultEntity.class);
                            if (pullMsgsResultEntity != null && pullMsgsResultEntity.getCode() == 200) {
                                // Each message that has a sender stores that sender object in the
                                // data cache, keyed by String.valueOf of the sender's _id. A later
                                // message from the same sender overwrites the earlier entry.
                                if (pullMsgsResultEntity != null && pullMsgsResultEntity.getData() != null && pullMsgsResultEntity.getData().getMessages() != null && pullMsgsResultEntity.getData().getMessages().size() > 0) {
                                    for (int i = 0; i < pullMsgsResultEntity.getData().getMessages().size(); i++) {
                                        if (pullMsgsResultEntity.getData().getMessages().get(i).getFrom() != null) {
                                            CacheFactory.getInstance().buildCanDataCaCheHelper().put(String.valueOf(pullMsgsResultEntity.getData().getMessages().get(i).getFrom().get_id()), pullMsgsResultEntity.getData().getMessages().get(i).getFrom());
                                        }
                                    }
                                }
                                // Fired for any code-200 reply, even one with no messages. A
                                // non-200 code, a parse failure or an empty body notifies nobody.
                                firePullLiveMessageByGuidSuccess(pullMsgsResultEntity, isFromPusher);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logging.d(TAG, "------pullOnlineServiceMessageByGuid   Error   e -------    " + e);
                        // Errors here are only logged, and no observer callback runs.
                        Logging.d(TAG, "------pullOnlineServiceMessageByGuid     Error  response -------    " + response);
                    }
                });

    }

    /**
     * @param REF_ID
     * @param REF_TYPE
     * @param limit
     * @param direction     direction :1 或者 -1 表示对应的limit条数是 大于或者小于 latest_stamp
     * @param latest_stamp
     */
    public void pullLiveMsgsBy_RefId_Limit_Latest_Stamp(String REF_ID, int REF_TYPE, final int limit, final int direction, final String latest_stamp) {
        // The five query parameters are the reference id and type, the page size, the direction
        // relative to latest_stamp, and the token.
        NetworkEngine.get(VallenoCommonApiConstants.API_MESSAGES)
                .tag("im_live_pusher_tag")
                .params("ref_id", REF_ID)
                .params("ref_type", REF_TYPE)
                .params("limit", limit)
                .params("direction", direction)
                .params("latest_stamp", latest_stamp)
                .params("access_token", getAccessTokenFromCache())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Logging.d(TAG, "------pullLiveMsgsBy_RefId_Limit_Latest_Stamp s-------    " + s.toString());
                        Logging.d(TAG, "------pullLiveMsgsBy_RefId_Limit_Latest_Stamp  response-------    " + response);
                        if (response != null && !TextUtils.isEmpty(s)) {
                            PullMessagesResultEntity pullMsgsResultEntity = ParseJackson.parseStringToObject(s, PullMessagesResultEntity.class);
                            if (pullMsgsResultEntity != null && pullMsgsResultEntity.getCode() == 200) {
                                // Senders are cached the same way as in pullLiveMessageByGuid,
                                // before observers see the result.
                                if (pullMsgsResultEntity != null && pullMsgsResultEntity.getData() != null && pullMsgsResultEntity.getData().getMessages() != null && pullMsgsResultEntity.getData().getMessages().size() > 0) {
                                    for (int i = 0; i < pullMsgsResultEntity.getData().getMessages().size(); i++) {
                                        if (pullMsgsResultEntity.getData().getMessages().get(i).getFrom() != null) {
                                            if (pullMsgsResultEntity.getData().getMessages().get(i).getFrom() != null) {
                                                CacheFactory.getInstance().buildCanDataCaCheHelper().put(String.valueOf(pullMsgsResultEntity.getData().getMessages().get(i).getFrom().get_id()), pullMsgsResultEntity.getData().getMessages().get(i).getFrom());
                                            }
                                        }
                                    }
                                }
                                // direction -1 marks the page as older data (isOldData true). Any
                                // other value, 1 included, is reported as false.
                                if (direction == -1) {
                                    firePullLiveMsgsSuccess(pullMsgsResultEntity, limit, true);
                                } else {
                                    firePullLiveMsgsSuccess(pullMsgsResultEntity, limit, false);
                                }
                            } else {
                                // Every failure path, including onError below, goes through
                                // firePullLiveMsgsFailed, so threadCount is decremented once per
                                // finished pull whatever the outcome.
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


    public void uploadRecordFile(String recordUrl) {

    }

    /**
     * @describe 监听Pusher 连接成功
     */
    public void fireOnConnectedSuccess() {
        // The four connection and subscription fire methods each post their observer loop through
        // ForeTask.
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
     * @describe 监听Pusher 连接失败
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
     * @describe 监听Pusher 连接出错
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
     * @param webliveAuthResultEntity auth成功
     */
    private void fireAuthSuccess(WebliveAuthResultEntity webliveAuthResultEntity) {
        // Loops directly without ForeTask, so observers run on the thread that delivers the
        // network callback.
        for (ChatObserver observer : getObservers()) {
            observer.onAuthSuccess(webliveAuthResultEntity);
        }
    }

    /**
     * @param liveRoomResultEntity 获取webLive的所有信息
     */
    private void fireGetWebLiveRoomByRoomNumberSuccess(LiveRoomResultEntity liveRoomResultEntity) {
        for (ChatObserver observer : getObservers()) {
            observer.onGetWebLiveRoomByRoomNumberSuccess(liveRoomResultEntity);
        }
    }


    /**
     * @describe 获取webLive的所有信息 失败
     */
    private void fireGetWebLiveRoomByRoomNumberFailed() {
        for (ChatObserver observer : getObservers()) {
            observer.onGetWebLiveRoomByRoomNumberFailed();
        }
    }

    /**
     * @describe 获取最近的msg（限5条）
     */
    private void fireGetRecentyMsgSuccess(List<Message> list) {
        for (ChatObserver observer : getObservers()) {
            observer.onGetRecentyMsgSuccess(list);
        }
    }


    /**
     * @param pullMessageResultEntity
     * @describe 按 guid 拉取消息成功
     */
    private void firePullLiveMessageByGuidSuccess(final PullMessagesResultEntity pullMessageResultEntity, final boolean isFromPusher) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ChatObserver observer : getObservers()) {
                    observer.onPullLiveMessageByGuidSuccess(pullMessageResultEntity, isFromPusher);
                }
            }
        };

    }

    /**
     * @param webliveResultEntity 发送文本消息成功回调,不需要拿到结果
     */
    private void onSendTextSuccess(final MessagesResultEntity webliveResultEntity) {
        // Success is posted through ForeTask, while onSendTextFailed below loops directly on the
        // caller's thread. A failure from the length check therefore reaches observers at once,
        // inside the sendText call.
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
     * @describe 发送文本消息失败回调
     */
    private void onSendTextFailed(final String errorMsg) {
        // Called from the synchronous length check as well as from the network callbacks.
        for (ChatObserver observer : getObservers()) {
            observer.onSendTextFailed(errorMsg);
        }
    }

    /**
     * @describe 批量获取Message 成功
     */
    private void firePullLiveMsgsSuccess(PullMessagesResultEntity pullMsgsResultEntity, int limit, boolean isOldData) {
        // Each successful pull bumps count and logs it under the tag Mytag.
        count++;
        Logging.i("Mytag", count + "");

        // The Pusher singleton owns threadCount. It is decremented here and in
        // firePullLiveMsgsFailed but never below zero, so a pull finishing while it is already
        // zero leaves it at zero.
        if (Pusher.getInstance().threadCount > 0) {
            Pusher.getInstance().threadCount--;
        }
        for (ChatObserver observer : getObservers()) {
            observer.onPullLiveMsgsSuccess(pullMsgsResultEntity, limit, isOldData);
        }
    }

    /**
     * @describe 批量获取Message 失败
     */
    private void firePullLiveMsgsFailed(String errorMsg) {
        if (Pusher.getInstance().threadCount > 0) {
            Pusher.getInstance().threadCount--;
        }
        for (ChatObserver observer : getObservers()) {
            observer.onPullLiveMsgsFailed(errorMsg);
        }
    }
}
