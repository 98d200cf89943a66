/*
 * Runs the online customer-service chat: it pages a conversation's stored messages out of the
 * local greenDAO database, calls the chat HTTP API to clear unread state, authorise pusher
 * subscriptions, pull messages, and send or resend text, and reports results to the registered
 * OnlineServiceObserver list. A single shared instance holds the paging state (curPage,
 * hasMoreData), lastRowId and the last page read, so getMsgsFromDB must first run with isFirstInto
 * true and then continue page by page. Sending follows a fixed path: a local Message is built with
 * status 2 and handed to OnlineServiceMessageHelperLogic, posted after a short background delay,
 * then marked 1 and given to observers on success, or marked 0 and handed back to the helper on
 * failure. The subscription calls need the pusher's socket id and, on code 200, register the
 * returned channel with the pusher.
 */
package com.valleno.chat.mvc.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.GetRequest;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.chat.mvc.observer.OnlineServiceObserver;
import com.valleno.chat.pusher.Pusher;
import com.valleno.chat.util.ChatMsgCache;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.MessageDao;
import com.valleno.domain.dto.chat.Message;
import com.valleno.domain.dto.live.request.Channel;
import com.valleno.domain.dto.live.request.WebliveMessageRequestEntity;
import com.valleno.domain.dto.live.response.MessagesEntity;
import com.valleno.domain.dto.live.response.MessagesResultEntity;
import com.valleno.domain.dto.live.response.PullMessagesEntity;
import com.valleno.domain.dto.live.response.PullMessagesResultEntity;
import com.valleno.domain.dto.onlineservice.SessionAuthRequestEntity;
import com.valleno.domain.dto.onlineservice.SessionAuthResultEntity;
import com.valleno.domain.dto.onlineservice.SessionAuthSelfResultListEntity;
import com.valleno.domain.dto.onlineservice.request.SessionAuthReqestSelfEntitty;
import com.valleno.domain.dto.user.signin.TokenEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 在线客服相关的逻辑层，负责网络控制及数据缓存处理
 *
 */
public class OnlineServiceLogic extends BaseLogic<OnlineServiceObserver> {
    private final String TAG = "OnlineServiceLogic";
    /**
     * Seeded only by a first-entry database load, from that conversation's newest row, so it
     * follows whichever conversation was opened last; getImLastRowId hands out the values after
     * it.
     */
    private long lastRowId;//消息的数据库最后一条id
    public int sessiontype = -1;

    public List<Message> mMsgsListFromDB = new ArrayList<>();        //从数据库取出的消息

    /**
     * Returns the instance held by Singlton, so the paging state and message lists below are
     * shared by all callers of this class.
     */
    public static OnlineServiceLogic getInstance() {
        return Singlton.getInstance(OnlineServiceLogic.class);
    }

    //生成下一条消息的rowId
    public long getImLastRowId() {
        // Pre-increments: after a first load whose newest row has rowId 42, the first call returns
        // 43 and the next returns 44. For an empty conversation the first value is 1.
        return ++lastRowId;
    }

    //每页查询的数量
    public final int pageSize = 10;
    //当前页
    private int curPage;
    /**
     * Becomes false once a page returns fewer than 10 rows, and later non-first loads then skip
     * the query. A first-entry load sets it back to true and resets curPage to 0.
     */
    private boolean hasMoreData = true;

    public ChatMsgCache mMsgList = new ChatMsgCache();

    public int memorySizeChange = 0;
    public int unReadNumber = 0;
    public int upDateSize;


    /**
     * 清除未读状态
     *
     */
    public void messageUnreadClear(final String ref_id){
         // The URL is built by plain concatenation with ref_type fixed at 2. ref_id and the token
         // are not encoded, and with no signed-in token the access_token value is empty.
         String url = VallenoCommonApiConstants.API_SESSION_UNREAD_CLEAR+"?ref_id="+ref_id+"&ref_type=2&access_token="+getAccessTokenFromCache();

        // The server's answer is only logged. No observer learns whether the clear succeeded or
        // failed.
        NetworkEngine.put(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logging.d(TAG, "messageUnreadClear    " + s);
                Logging.d(TAG, "messageUnreadClear    " + response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logging.d(TAG, "messageUnreadClear    " + (e != null?e.getMessage() : e));
            }
        });
    }

    /**
     * 从数据库获取聊天记录
     * @param conversation_id 会话id
     * @param isFirstInto 是否第一次进入
     */
    public void getMsgsFromDB(final Context context, final String conversation_id, final boolean isFirstInto){
        //开启异步
        new BackForeTask(true) {
            @Override
            public void onBack() {
                // A first entry restarts paging from the newest rows of the conversation. Later
                // calls continue from where the previous page ended.
                if (isFirstInto) {
                    hasMoreData = true;
                    curPage = 0;
                }
                //如果有多的消息
                if (hasMoreData) {
                    // One page per call: at most pageSize rows, skipping the pages already read.
                    // With curPage 2 the offset is 20, so rows 21 to 30 counted from the newest
                    // are returned.
                    QueryBuilder<Message> queryBuilder = VallenoDaoFactory.getMessageDao().queryBuilder();
                    queryBuilder.limit(pageSize);
                    // The raw condition text ends the WHERE clause with the ordering, so the page
                    // is cut from rows sorted newest first by rowId.
                    queryBuilder.where(MessageDao.Properties.Conversation_id.eq(conversation_id), new WhereCondition.StringCondition("1=1 order by rowId desc"));//查出的结果集按rowId降序
                    queryBuilder.distinct();
                    queryBuilder.offset(curPage * pageSize);
                    //将查出的消息放在集合里面
                    mMsgsListFromDB = queryBuilder.list();
                    // Holds the size of the page just read and is overwritten by every query.
                    upDateSize = mMsgsListFromDB.size();
                    if (isFirstInto) {
                        if (mMsgsListFromDB == null || mMsgsListFromDB.size() == 0)
                        {
                            lastRowId = 0;
                        } else {
                            // Rows come back in descending order, so element 0 of the first page
                            // has the conversation's highest rowId, which seeds getImLastRowId.
                            lastRowId = mMsgsListFromDB.get(0).getRow_Id();
                        }
                    }
                    // A full page of 10 rows keeps paging on and a short page ends it; curPage
                    // advances either way. A 25-row conversation gives pages of 10, 10 and 5. One
                    // with exactly 20 rows needs a third query that returns nothing before paging
                    // stops.
                    if (mMsgsListFromDB != null && mMsgsListFromDB.size() == 10) {
                        hasMoreData = true;
                        curPage++;
                    } else {
                        hasMoreData = false;
                        curPage++;
                    }
                }
            }

            @Override
            public void onFore() {
                // Runs after onBack. If the query was skipped because hasMoreData was false, the
                // list is still empty from the previous clear, so observers get the "no more data"
                // failure.
                if (mMsgsListFromDB != null && mMsgsListFromDB.size() > 0) {
                    fireGetRecentyMsgSuccess(mMsgsListFromDB,hasMoreData);
                } else {
                    fireGetRecentyMsgFailed("没有更多数据了");
                }
                // The list object passed to observers is emptied as soon as they return. An
                // observer that keeps the messages must copy them first.
                mMsgsListFromDB.clear();
            }
        };
    }

    //--------------------------------------------    以下均为网络请求    -----------------------------------------------------------------------------------------------------//

    //获取AccessToken
    private String getAccessTokenFromCache() {
        // Gives an empty string when SignInLogic has no token entity, so the requests below still
        // go out with an empty access_token parameter.
        TokenEntity tokenEntity = SignInLogic.getInstance().getTokenEntity();
        String accessToken = "";
        if (null != tokenEntity) {
            accessToken = tokenEntity.getAccess_token();
            Logging.d(TAG, "----------------getAccessTokenFromCache  tokenEntity.getAccess_token()-------------------");
        }
        return accessToken;
    }

    //订阅在线客服
    public void sessionAuth() {
        SessionAuthRequestEntity sessionAuthRequestEntity = new SessionAuthRequestEntity();
        sessionAuthRequestEntity.setAcc_key("YOUR_ACC_KEY");
        // The request carries the pusher's current socket id, so the pusher connection must
        // already have one when this is called.
        sessionAuthRequestEntity.setSocket_id(Pusher.getInstance().getSocketId());
        //加入TOKEN 然后访问
        PostRequest stringPostRequest = NetworkEngine.post(VallenoCommonApiConstants.API_SESSION_AUTH + "?access_token=" + getAccessTokenFromCache()).upJson(ParseJackson.parseObjectToLightString(sessionAuthRequestEntity));
        // Only onSuccess is overridden, so transport errors get just StringCallback's default
        // handling. A null response or a blank body also ends the callback without any notice.
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logging.d(TAG, "--------sessionAuth  e－－－－－－－" + s);
                Logging.d(TAG, "--------sessionAuth   response－－－－－－－" + response);
                //首先判断返回值是否为空
                if (null != response && !TextUtils.isEmpty(s)) {
                    SessionAuthResultEntity sessionAuthResultEntity = ParseJackson.parseStringToObject(s, SessionAuthResultEntity.class);
                    // Observers are notified before the code is checked. They receive the parsed
                    // entity even when the code is not 200, and null when parsing yields nothing.
                    fireSessionAuthSuccess(sessionAuthResultEntity);
                    if (sessionAuthResultEntity != null) {
                        if (sessionAuthResultEntity.getCode() == 200) {
                            // On code 200 the returned channel is recorded with type 2 in the
                            // pusher's subscription-type map, and only then subscribed with the
                            // returned auth.
                            Pusher.getInstance().mSubscribeTypeHashMap.put(sessionAuthResultEntity.getData().getChannel(),2);
                            Pusher.getInstance().subscribe(sessionAuthResultEntity.getData().getAuth(), sessionAuthResultEntity.getData().getChannel());//加入订阅
                        }
                    }
                }
            }
        });
    }

    //订阅个人消息
    public void sessionAuthSelf() {
        SessionAuthReqestSelfEntitty sessionAuthRequestEntity = new SessionAuthReqestSelfEntitty();
        List<Channel> channelList = new ArrayList<>();
        Channel channel  = new Channel();
        channel.setType(2);
        // Requests a single type-2 channel named by the signed-in user's id, so getUserInfo must
        // return a user at this point.
        channel.setChannel(SignInLogic.getInstance().getUserInfo().get_id());
        channelList.add(channel);
        sessionAuthRequestEntity.setAcc_key("YOUR_ACC_KEY");
        sessionAuthRequestEntity.setSocket_id(Pusher.getInstance().getSocketId());
        sessionAuthRequestEntity.setChannels(channelList);
        //加入TOKEN 然后访问
        PostRequest stringPostRequest = NetworkEngine.post(VallenoCommonApiConstants.API_SESSION_AUTH + "?access_token=" + getAccessTokenFromCache()).upJson(ParseJackson.parseObjectToLightString(sessionAuthRequestEntity));
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logging.d(TAG, "--------sessionAuth  e－－－－－－－" + s);
                Logging.d(TAG, "--------sessionAuth   response－－－－－－－" + response);
                //首先判断返回值是否为空
                if (null != response && !TextUtils.isEmpty(s)) {
                    // Only the first entry of the returned list is used, which fits the one
                    // channel requested. Unlike sessionAuth, no observer is notified here.
                    SessionAuthSelfResultListEntity sessionAuthResultEntity = ParseJackson.parseStringToObject(s, SessionAuthSelfResultListEntity.class);
                    if (sessionAuthResultEntity != null) {
                        if (sessionAuthResultEntity.getCode() == 200) {
                            //将这个主题订阅进来
                            Pusher.getInstance().mSubscribeTypeHashMap.put(sessionAuthResultEntity.getData().get(0).getChannel(),2);
                            Pusher.getInstance().subscribe(sessionAuthResultEntity.getData().get(0).getAuth(), sessionAuthResultEntity.getData().get(0).getChannel());
                        }
                    }
                }
            }
        });
    }


    //获取指定会话的信息
    public void pullMessages(final String accid, int type, int num, int direction, String stamp) {
        // ref_id and ref_type select the conversation and limit caps the count. direction and
        // latest_stamp are passed through unchanged, and the access token is added as one more
        // parameter.
        GetRequest sStringGetRequest = NetworkEngine.get(VallenoCommonApiConstants.API_MESSAGES).params("ref_id", accid, new boolean[0]).params("ref_type", type, new boolean[0]).params("limit", num, new boolean[0]).params("direction", direction, new boolean[0]).params("latest_stamp", stamp, new boolean[0]);
        sStringGetRequest.params("access_token", getAccessTokenFromCache(), new boolean[0]);//传进参数

        sStringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logging.d(TAG, "--------获取指定会话信息  s－－－－－－－" + s);
                Logging.d(TAG, "--------获取指定会话信息  response－－－－－－－" + response);
                // This request and the guid lookup share one parser, so observers get the same
                // onPullLiveMessageByGuid callback for both.
                onPullMessagesSuccess(s, response);
            }
        });
    }

    /**
     * 根据guid获取某条指定消息
     * @param guid guid
     */
    public void pullOnlineServiceMessageByGuid(final String guid) {
        // The guid is appended as a path segment of the messages endpoint.
        GetRequest sListGetRequest = NetworkEngine.get(VallenoCommonApiConstants.API_MESSAGES + "/" + guid);
        sListGetRequest.params("access_token", getAccessTokenFromCache(), new boolean[0]);//传进参数

        sListGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logging.d(TAG, "------pullOnlineServiceMessageByGuid -------    " + s);
                Logging.d(TAG, "------pullOnlineServiceMessageByGuid -------    " + response);
                onPullMessagesSuccess(s, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logging.d(TAG, "------pullOnlineServiceMessageByGuid   Error   e -------    " + e);
                Logging.d(TAG, "------pullOnlineServiceMessageByGuid     Error  response -------    " + response);
            }
        });
    }

    /**
     * 解析拉取到的消息，缓存发送者信息后通知观察者
     *
     */
    private void onPullMessagesSuccess(String s, Response response) {
        // Observers hear nothing when the body is blank, parsing fails, the code is not 200 or the
        // message list is empty. No failure callback exists for these cases.
        if (null != response && !TextUtils.isEmpty(s)) {
            PullMessagesResultEntity pullMsgsResultEntity = ParseJackson.parseStringToObject(s, PullMessagesResultEntity.class);
            if (pullMsgsResultEntity != null) {
                if (pullMsgsResultEntity.getCode() == 200) {
                    if (null != pullMsgsResultEntity.getData() && null != pullMsgsResultEntity.getData().getMessages() && pullMsgsResultEntity.getData().getMessages().size() > 0) {
                        //先存储用户信息
                        for (int i = 0; i < pullMsgsResultEntity.getData().getMessages().size(); i++) {
                            // Each sender is cached under its id in the no-data cache before
                            // observers are told. Messages without a sender are skipped, and a
                            // repeated sender replaces its earlier entry.
                            if (pullMsgsResultEntity.getData().getMessages().get(i).getFrom() != null)
                                CacheFactory.getInstance().buildNoDataCaCheHelper().put(String.valueOf(pullMsgsResultEntity.getData().getMessages().get(i).getFrom().get_id()), pullMsgsResultEntity.getData().getMessages().get(i).getFrom());
                        }
                    }
                    if (pullMsgsResultEntity != null && null != pullMsgsResultEntity.getData() && null != pullMsgsResultEntity.getData().getMessages() && pullMsgsResultEntity.getData().getMessages().size() > 0) {
                        firePullLiveMsgsSuccess(pullMsgsResultEntity);
                    }
                }
            }
        }
    }




    /**
     * 在线客服直播间发送消息
     *
     * @param text 输入的内容
     */
    public void createNewMessage(@NonNull final String text, @NonNull final String target, @NonNull final int type) {
        // Text longer than 150 chars is refused before any message is built: 151 fails and 150
        // passes. Length counts Java chars, so a character outside the Basic Multilingual Plane
        // counts as two.
        if (text.length() > 150) {
            fireSendTextFailed("输入内容不能超出150字");
        } else {
            // The local id comes from the signed-in user's id and is also sent as the request's
            // state value.
            final String localid = VallenoDaoFactory.createMssageId(SignInLogic.getInstance().getUserInfo().get_id());
            final Message msg = new Message();
            msg.setMsg_type(7);
            msg.setAddress("");
            msg.setMsg_id(localid);
            Logging.i("MyImTag", "发送了一条数据ID:" + localid + "tartget:" + target);
            // Local time is stored in whole seconds since the epoch.
            msg.setLocal_time(new Date().getTime() / 1000);
            msg.setText(text);
            msg.setConversation_id(target);
            // Status 2 marks the message as in flight. The callbacks below set it to 1 on success
            // and 0 on every failure path.
            msg.setSend_status(2);
            // The pending message reaches the helper before any network call. It goes back to the
            // helper with status 0 on each failure, but on success it goes to observers instead.
            OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
            new BackTask(true) {
                @Override
                public void onBack() {
                    try {
                        // The post waits 500 ms on the background thread. An interrupt only prints
                        // the stack trace, and the send still goes ahead.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    final WebliveMessageRequestEntity entity = new WebliveMessageRequestEntity();
                    entity.setContent(text);
                    entity.setTarget(target);
                    entity.setType(type);
                    entity.setState(msg.getMsg_id());
                    PostRequest postRequest = NetworkEngine.post(VallenoCommonApiConstants.API_MESSAGE + "?access_token=" + getAccessTokenFromCache()).upJson(ParseJackson.parseObjectToLightString(entity));
                    postRequest.execute(new StringCallback() {
                        // Refers to the same object as msg, so the status changes below are
                        // visible to anything holding that message.
                        Message callbackmsg = msg;
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (null != response && !TextUtils.isEmpty(s)) {
                                MessagesResultEntity messagesEntity = ParseJackson.parseStringToObject(s, MessagesResultEntity.class);
                                if (messagesEntity != null) {
                                    if (messagesEntity.getCode() == 200) {
                                        // The single returned message is wrapped in a one-element
                                        // pull result, so success observers get the same shape as
                                        // pulled messages.
                                        PullMessagesResultEntity webliveResultEntity = new PullMessagesResultEntity();
                                        ArrayList<MessagesEntity> mesageList = new ArrayList<>();
                                        mesageList.add(messagesEntity.getData());
                                        PullMessagesEntity pullMessagesEntity = new PullMessagesEntity();
                                        pullMessagesEntity.setMessages(mesageList);
                                        webliveResultEntity.setData(pullMessagesEntity);
                                        // Status is set to 1 before observers are told, so they
                                        // see the message as sent.
                                        callbackmsg.setSend_status(1);
                                        fireSendTextSuccess(webliveResultEntity,callbackmsg);

                                    } else {
                                        callbackmsg.setSend_status(0);
                                        OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                                    }
                                } else {
                                    callbackmsg.setSend_status(0);
                                    OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                                }
                            } else {
                                callbackmsg.setSend_status(0);
                                OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                            }
                            Logging.d(TAG, "------sendText-------    " + s);
                            Logging.d(TAG, "------sendText  response-------    " + response);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            callbackmsg.setSend_status(0);
                            OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                            Logging.i("MyImTag", "发送失败ID:" + msg.getMsg_id());
                            Logging.d(TAG, "--------发送消息  e－－－－－－－" + e);
                            Logging.d(TAG, "--------发送消息  response－－－－－－－" + response);
                        }
                    });
                }
            };
        }
    }


    /**
     * 重发消息
     *
     */
    public void resendTextMessage(final Message msg) {
        Logging.i("MyImTag", "重发信息:" + msg.toString());
        // A resend reuses the message's own id, text and conversation. It resets the status to 2
        // and hands the message to the helper before retrying.
        msg.setSend_status(2);
        OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
        new BackTask(true) {
            @Override
            public void onBack() {
                final WebliveMessageRequestEntity entity = new WebliveMessageRequestEntity();
                entity.setContent(msg.getText());
                entity.setTarget(msg.getConversation_id());
                // Type is always 2 on a resend, whatever type the first send used.
                entity.setType(2);
                entity.setState(msg.getMsg_id());
                try {
                    // Waits 1000 ms before posting, twice the delay of the first send. An
                    // interrupt only prints the stack trace.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                PostRequest postRequest = NetworkEngine.post(VallenoCommonApiConstants.API_MESSAGE + "?access_token=" + getAccessTokenFromCache()).upJson(ParseJackson.parseObjectToLightString(entity));
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The outcomes mirror createNewMessage: code 200 sets status 1 and
                        // notifies observers, and every other result sets status 0 and hands the
                        // message back to the helper.
                        if (null != response && !TextUtils.isEmpty(s)) {
                            MessagesResultEntity messagesEntity = ParseJackson.parseStringToObject(s, MessagesResultEntity.class);
                            if (messagesEntity != null) {
                                if (messagesEntity.getCode() == 200) {
                                    PullMessagesResultEntity webliveResultEntity = new PullMessagesResultEntity();
                                    ArrayList<MessagesEntity> mesageList = new ArrayList<>();
                                    mesageList.add(messagesEntity.getData());
                                    PullMessagesEntity pullMessagesEntity = new PullMessagesEntity();
                                    pullMessagesEntity.setMessages(mesageList);
                                    webliveResultEntity.setData(pullMessagesEntity);
                                    msg.setSend_status(1);
                                    fireSendTextSuccess(webliveResultEntity,msg);

                                } else {
                                    msg.setSend_status(0);
                                    OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                                }
                            } else {
                                msg.setSend_status(0);
                                OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                            }
                        } else {
                            msg.setSend_status(0);
                            OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                        }
                        Logging.d(TAG, "------sendText-------    " + s);
                        Logging.d(TAG, "------sendText  response-------    " + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        msg.setSend_status(0);
                        OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                        Logging.d(TAG, "--------发送消息  e－－－－－－－" + e);
                        Logging.d(TAG, "--------发送消息  response－－－－－－－" + response);
                    }
                });
            }
        };
    }

    private void sortMsgs() {
    }


    //回调连接成功
    public void fireOnConnectedSuccess() {
        // ForeTask runs the loop on the foreground side. The other notifiers wrapped in ForeTask
        // below follow the same pattern.
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (OnlineServiceObserver observer : getObservers()) {
                    observer.onConnectedSuccess();
                }

            }
        };
    }
    //回调无法连接
    public void fireOnConnectedFailed() {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (OnlineServiceObserver observer : getObservers()) {
                    observer.onConnectedFailed();
                }
            }
        };
    }
//回调连接出错
    public void fireonConnectError() {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (OnlineServiceObserver observer : getObservers()) {
                    observer.onConnectError();
                }
            }
        };
    }
    //用户主动订阅某些消息成功后触发
    public void fireSubscribed() {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (OnlineServiceObserver chatObserver : getObservers()) {
                    chatObserver.onSubscriber();
                }
            }
        };
    }

    /**
     * Serves both pullMessages and the guid lookup, since both go through onPullMessagesSuccess.
     */
    private void firePullLiveMsgsSuccess(final PullMessagesResultEntity pullMessagesResultEntity) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (OnlineServiceObserver observer : getObservers()) {
                    observer.onPullLiveMessageByGuid(pullMessagesResultEntity);
                }
            }
        };
    }




    private void fireSendTextSuccess(final PullMessagesResultEntity msgs, final Message localMessage) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (OnlineServiceObserver observer : getObservers()) {
                    observer.onSendTextSuccess(msgs,localMessage);
                }
            }
        };
    }

    /**
     * Reached only from the over-length check in createNewMessage. Network send errors never come
     * here.
     */
    private void fireSendTextFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (OnlineServiceObserver observer : getObservers()) {
                    observer.onSendTextFailed(errorMsg);
                }
            }
        };
    }

    /**
     * Not wrapped in ForeTask, so observers run on the caller's thread. Its one caller here is
     * onFore in getMsgsFromDB.
     */
    private void fireGetRecentyMsgSuccess(final List<Message> msgs, boolean hasMoreData) {
        for (OnlineServiceObserver observer : getObservers()) {
            observer.onGetRecentyMsgSuccess(msgs, hasMoreData);
        }
    }

    private void fireGetRecentyMsgFailed(final String errorMsg) {
        for (OnlineServiceObserver observer : getObservers()) {
            observer.onGetRecentyMsgFailed(errorMsg);
        }
    }

    /**
     * Called straight from the network callback without ForeTask, so observers run on whichever
     * thread delivers StringCallback results, and they may receive null.
     */
    private void fireSessionAuthSuccess(final SessionAuthResultEntity sessionAuthResultEntity) {
        for (OnlineServiceObserver observer : getObservers()) {
            observer.onSessionAuthSuccess(sessionAuthResultEntity);
        }
    }




}
