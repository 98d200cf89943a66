/*
 * Runs as an Android service that owns the push connection: onCreate builds a socket.io client for
 * API_PUSH, hands it to the Pusher singleton, registers its listeners, connects, then builds its
 * timers. Connection, disconnection and error events update Pusher's flags and notify the chat and
 * online-service logic singletons. Each pull-message event is routed by its channel's type code in
 * Pusher.mSubscribeTypeHashMap to the matching logic's pull or history call. Public-room channels
 * (type 1) instead count notifications and start timers, so a burst collapses into one batched
 * pull. onDestroy cancels the timers, removes the listeners, disconnects and clears the shared
 * socket.
 */
package com.valleno.chat.service;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valleno.baseplatform.core.BaseService;
import com.valleno.baseplatform.core.async.task.BaseCoundownTimer;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.chat.callback.EmitterListener;
import com.valleno.chat.domain.dto.PullMsgEntity;
import com.valleno.chat.mvc.controller.LiveChatLogic;
import com.valleno.chat.mvc.controller.LiveIMLogic;
import com.valleno.chat.mvc.controller.LiveInteractionLogic;
import com.valleno.chat.mvc.controller.OnlineServiceChatLogic;
import com.valleno.chat.mvc.controller.OnlineServiceLogic;
import com.valleno.chat.mvc.controller.TeacherInteractionLogic;
import com.valleno.chat.mvc.controller.TeacherLiveLogic;
import com.valleno.chat.pusher.IPusherEvent;
import com.valleno.chat.pusher.Pusher;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveChatService extends BaseService {

    private final String TAG = "ThinkPusher";

    private final String PUSHER_SUBSCRIPTIONSUCCEEDED = "pusher:subscription_succeeded";
    private final String PUSHER_UNSUBSCRIPTIONSUCCEEDED = "pusher:unsubscription_succeeded";
    private final String PUSHER_EVENT = "pusher:event";
    private final String PUSHER_ERROR = "pusher:error";

    static Socket socket;

    /**
     * Last public-room notification; the timers read its channel to derive the room id, so they
     * rely on calculateMsgsCount having set it before they finish.
     */
    private PullMsgEntity mPullMsgEntity;
    /**
     * Holds the two alternating debounce timers, filled in initTimer.
     */
    private List<BaseCoundownTimer> mListCoundownTimer;
    private BaseCoundownTimer mfirstTimer;
    private BaseCoundownTimer mscondTimer;
    /**
     * Two-second timer that pulls up to 200 messages; it is started only when not already running,
     * so repeated notifications do not restart it.
     */
    private BaseCoundownTimer mMustTimer;
    //要拉取的数量
    private int    mMsgsCount;


    /**
     * Stores the new socket id in Pusher, marks it connected and tells the three logic singletons;
     * a NullPointerException, such as getSocket returning null, is only logged.
     */
    private EmitterListener onConnect = new EmitterListener() {
        @Override
        public void call(Object... args) {

            try{
                Logging.d(TAG, "onConnect     id-------  " + Pusher.getInstance().getSocket().id());
                Pusher.getInstance().mSocketId = Pusher.getInstance().getSocket().id();
                Pusher.getInstance().isConnected = true;
                OnlineServiceChatLogic.getInstance().fireOnConnectedSuccess();
                LiveChatLogic.getInstance().fireOnConnectedSuccess();
                OnlineServiceLogic.getInstance().fireOnConnectedSuccess();
            }catch (NullPointerException e){
                Logging.d(TAG, "Socket!为空！！！！！！！！！！！！！！！！！！-------------------------------------------------------------");
            }


        }
    };

    /**
     * Clears the connected flag and reports failure to the same three logic singletons.
     */
    private EmitterListener onDisconnect = new EmitterListener() {
        @Override
        public void call(Object... args) {
            Pusher.getInstance().isConnected = false;
            OnlineServiceChatLogic.getInstance().fireOnConnectedFailed();
            LiveChatLogic.getInstance().fireOnConnectedFailed();
            OnlineServiceLogic.getInstance().fireOnConnectedFailed();
            Logging.d(TAG, "onDisconnect    " + args);
        }
    };

    /**
     * Registered for both connect-error and connect-timeout; it clears the flag, notifies the
     * three logic singletons and logs each argument.
     */
    private EmitterListener onConnectError = new EmitterListener() {
        @Override
        public void call(Object... args) {
            Pusher.getInstance().isConnected = false;
            OnlineServiceChatLogic.getInstance().fireonConnectError();
            LiveChatLogic.getInstance().fireonConnectError();
            OnlineServiceLogic.getInstance().fireonConnectError();
            if (args != null) {
                for (int i = 0, size = args.length; i < size; i++)
                    Logging.d(TAG, "onConnectError    " + args[i]);
            }
        }
    };


    /**
     * 订阅监听
     */
    private EmitterListener onPusherSubscriptionSucceeded = new EmitterListener() {
        @Override
        public void call(Object... args) {
            // Sets one shared flag; it does not record which channel was confirmed.
            Pusher.getInstance().isSubscribe = true;
            OnlineServiceChatLogic.getInstance().fireSubscribed();
            LiveChatLogic.getInstance().fireSubscribed();
            OnlineServiceLogic.getInstance().fireSubscribed();
            if (args != null) {

                for (int i = 0, size = args.length; i < size; i++)
                    Logging.d(TAG, "onPusherSubscriptionSucceeded    " + args[i]);
            }

        }
    };

    /**
     * 取消订阅监听
     */
    private EmitterListener onPusherUnSubscriptionSucceeded = new EmitterListener() {
        @Override
        public void call(Object... args) {

            // Only logs; isSubscribe is not cleared here.
            if (args != null) {

                for (int i = 0, size = args.length; i < size; i++)
                    Logging.d(TAG, "onPusherUnSubscriptionSucceeded    " + args[i]);
            }
        }
    };

    /**
     * 消息事件监听
     */
    private EmitterListener onPusherEvent = new EmitterListener() {
        @Override
        public void call(Object... args) {

            if (args != null) {
                if (args.length > 0) {
                    Logging.d(TAG, "onPusherEvent ------   " + args[0]);
                    // The first argument is read as a JSONObject with data, channel and event
                    // strings; getString throws at the first missing key, so the later fields stay
                    // unset, and a missing event skips all routing.
                    JSONObject jsonObject = (JSONObject) args[0];
                    PullMsgEntity pullMsgEntity = new PullMsgEntity();
                    try {
                        pullMsgEntity.setData(jsonObject.getString("data"));
                        pullMsgEntity.setChannel(jsonObject.getString("channel"));
                        pullMsgEntity.setEvent(jsonObject.getString("event"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Only pull-message events are routed, and only for channels that have an
                    // entry in mSubscribeTypeHashMap.
                    if (IPusherEvent.PULL_MESSAGE.equals(pullMsgEntity.getEvent())) {

                        if (Pusher.getInstance().mSubscribeTypeHashMap.get(pullMsgEntity.getChannel()) != null) {
                            // Type 1 increments the count under the service lock, which
                            // getPullMsgEntity also holds while it pulls and resets, so no
                            // notification is lost between the two; then the batching timers are
                            // started.
                            if (Pusher.getInstance().mSubscribeTypeHashMap.get(pullMsgEntity.getChannel()) == 1) {
                                //公共房间的
                                synchronized (LiveChatService.this) {
                                    mMsgsCount ++;
                                }
                                calculateMsgsCount(pullMsgEntity);
                            } else if (Pusher.getInstance().mSubscribeTypeHashMap.get(pullMsgEntity.getChannel()) == 2) {
                                //在线客服公共通道
                                OnlineServiceLogic.getInstance().pullOnlineServiceMessageByGuid(pullMsgEntity.getData());
                                Logging.d(TAG, "在此获取在线客服消息 ------   ");

                            }else if (Pusher.getInstance().mSubscribeTypeHashMap.get(pullMsgEntity.getChannel()) == 1006) {
                                //teacher_interaction
                                long begin_stamp = TeacherInteractionLogic.mBeginStamp;
                                long end_stamp = TeacherInteractionLogic.mEndStamp;
                                // Re-queries history with the room id and time window that
                                // TeacherInteractionLogic keeps in static fields.
                                TeacherInteractionLogic.getInstance().historyLiveMsg(TeacherInteractionLogic.sRoomId, 20, -1, "", begin_stamp, end_stamp);

                            }else if (Pusher.getInstance().mSubscribeTypeHashMap.get(pullMsgEntity.getChannel()) == 1007) {
                                //teacher_live
                                long begin_stamp = TeacherLiveLogic.mBeginStamp;
                                long end_stamp = TeacherLiveLogic.mEndStamp;
                                // Same re-query for TeacherLiveLogic, using its static room id and
                                // time window.
                                TeacherLiveLogic.getInstance().historyLiveMsg(-1, TeacherLiveLogic.sRoomId, -1, "", begin_stamp, end_stamp);



                            }else if (Pusher.getInstance().mSubscribeTypeHashMap.get(pullMsgEntity.getChannel()) == 1008) {
                                //live_interaction
                                long begin_stamp = DateUtil.getMorningTime(System.currentTimeMillis(), 0);
                                // Both stamps come from DateUtil.getMorningTime for the current
                                // time with offsets 0 and 1, and bound the history query.
                                long end_stamp = DateUtil.getMorningTime(System.currentTimeMillis(), 1);
                                LiveInteractionLogic.getInstance().historyLiveMsg(LiveInteractionLogic.mRoomID, 20, -1, "", begin_stamp, end_stamp);

                            }else if (Pusher.getInstance().mSubscribeTypeHashMap.get(pullMsgEntity.getChannel()) == 10020) {
                                //live_im查询本人消息的通道
                                long begin_stamp = DateUtil.getMorningTime(System.currentTimeMillis(), 0);
                                long end_stamp = DateUtil.getMorningTime(System.currentTimeMillis(), 1);

                                // Skips the pull until LiveIMLogic has both a room id and a
                                // channel id; the stamps are passed as strings.
                                if (!TextUtils.isEmpty(LiveIMLogic.sRoomId) && !TextUtils.isEmpty(LiveIMLogic.sChannelId)) {
                                    LiveIMLogic.getInstance().pullNewMessages(LiveIMLogic.sRoomId, LiveIMLogic.sChannelId, String.valueOf(begin_stamp), String.valueOf(end_stamp), LiveIMLogic.MSG_TYPE);

                                }

                            }
                        }
                    }
                }
            }

            Logging.d(TAG, "onPusherEvent    " + args);
        }
    };

    /**
     * pusher出错监听
     */
    private EmitterListener onPusherError = new EmitterListener() {
        @Override
        public void call(Object... args) {

            // Only logs; isPusherError is not set here.
            if (args != null) {

                for (int i = 0, size = args.length; i < size; i++)
                    Logging.d(TAG, "onPusherError    " + args[i]);
            }

        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so callers start the service rather than bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logging.i(TAG, "服务器启动");

        try {
            IO.Options options = new IO.Options();
            options.transports = new String[]{"websocket", "polling"};
            // The socket is rebuilt on every service creation, replacing any socket Pusher built
            // lazily; an invalid URI aborts creation with a RuntimeException.
            Pusher.getInstance().setSocket(IO.socket(VallenoCommonApiConstants.API_PUSH, options));
        } catch (URISyntaxException e) {
            Logging.i(TAG, "服务器启动" + e.getMessage());
            throw new RuntimeException(e);
        }
        // Listeners are attached before connect, so the connect event cannot fire before onConnect
        // is registered.
        on();
        Pusher.getInstance().getSocket().connect();

        // The timers must exist before a type-1 pull event reaches calculateMsgsCount, which
        // starts them.
        initTimer();

    }

    /**
     * Builds two 500 ms debounce timers that both pull through getPullMsgEntity when they finish,
     * and a 2 s timer that pulls up to 200 messages directly; none of them does work on ticks.
     */
    private void initTimer() {

        mListCoundownTimer = new ArrayList<BaseCoundownTimer>();
        mfirstTimer = new BaseCoundownTimer(500, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onTimerFinish() {
                getPullMsgEntity();
            }
        };

        mscondTimer = new BaseCoundownTimer(500, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onTimerFinish() {
                getPullMsgEntity();
            }
        };

        mMustTimer = new BaseCoundownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onTimerFinish() {
                Logging.d(TAG,"onTimerFinish"+mMsgsCount);

                // The room id is the text after "private-live-" in the channel: "private-live-88"
                // splits into "" and "88", giving "88"; a channel without that prefix yields a
                // single element and index 1 throws.
                String roomID = mPullMsgEntity.getChannel().split("private-live-")[1];
                String lastMsgID = "";
                if(LiveChatLogic.getInstance().mMsgList.size() >0){
                    lastMsgID = LiveChatLogic.getInstance().mMsgList.get(LiveChatLogic.getInstance().mMsgList.size() -1).getMessage().getMsg_id();
                }
                //必须拉的
                LiveChatLogic.getInstance().pullLiveMsgsBy_RefId_Limit_Latest_Stamp(roomID, 3, 200,1, "");

            }
        };


        // Pairs the two debounce timers in both directions with bundleCoundownTimer.
        mfirstTimer.bundleCoundownTimer(mscondTimer);
        mscondTimer.bundleCoundownTimer(mfirstTimer);
        mListCoundownTimer.add(mfirstTimer);
        mListCoundownTimer.add(mscondTimer);
    }

    /**
     * Synchronized with the counter increment in onPusherEvent. The request is capped at 100: 150
     * notifications pull 100, 7 pull 7, and 0 pull nothing; in every case the count then resets to
     * 0.
     */
    private synchronized void getPullMsgEntity() {
        Logging.d(TAG,"个数" + mMsgsCount);
        String roomID = mPullMsgEntity.getChannel().split("private-live-")[1];
        String lastMsgID = "";
        if(LiveChatLogic.getInstance().mMsgList.size() >0){
            lastMsgID = LiveChatLogic.getInstance().mMsgList.get(LiveChatLogic.getInstance().mMsgList.size() -1).getMessage().getMsg_id();
        }

            if(mMsgsCount>100){
                LiveChatLogic.getInstance().pullLiveMsgsBy_RefId_Limit_Latest_Stamp(roomID, 3, 100,
                        1, "");
            }else if(mMsgsCount>0){
                LiveChatLogic.getInstance().pullLiveMsgsBy_RefId_Limit_Latest_Stamp(roomID, 3, mMsgsCount,
                        1, "");
            }



            mMsgsCount = 0;

    }

    /**
     * Registers on whatever socket Pusher currently holds, creating one through getSocket if none
     * is set.
     */
    public void on(String event, EmitterListener listener) {
        Pusher.getInstance().getSocket().on(event, listener);
    }

    public void off(String event, EmitterListener listener) {
        Pusher.getInstance().getSocket().off(event, listener);
    }

    /**
     * Registers every listener; off() has to remove exactly the same pairs, including
     * onConnectError under both connect-error and connect-timeout.
     */
    private void on() {
        on(Socket.EVENT_CONNECT, onConnect);
        on(Socket.EVENT_DISCONNECT, onDisconnect);
        on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        on(PUSHER_SUBSCRIPTIONSUCCEEDED, onPusherSubscriptionSucceeded);
        on(PUSHER_UNSUBSCRIPTIONSUCCEEDED, onPusherUnSubscriptionSucceeded);
        on(PUSHER_EVENT, onPusherEvent);
        on(PUSHER_ERROR, onPusherError);
    }

    private void off() {
        off(Socket.EVENT_CONNECT, onConnect);
        off(Socket.EVENT_DISCONNECT, onDisconnect);
        off(Socket.EVENT_CONNECT_ERROR, onConnectError);
        off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        off(PUSHER_SUBSCRIPTIONSUCCEEDED, onPusherSubscriptionSucceeded);
        off(PUSHER_UNSUBSCRIPTIONSUCCEEDED, onPusherUnSubscriptionSucceeded);
        off(PUSHER_EVENT, onPusherEvent);
        off(PUSHER_ERROR, onPusherError);
    }

    /**
     * 启动倒计时 拉取数据
     */
    private void calculateMsgsCount(final PullMsgEntity pullMsgEntity) {

        // Only the latest notification is kept, and the timers read its channel, so a burst spread
        // across several type-1 channels pulls only the last channel's room.
        mPullMsgEntity = pullMsgEntity;
        Logging.i("ThreadCount", Pusher.getInstance().threadCount + "有这么多线程拉数据");
       // The timer starts run inside a ForeTask instead of directly in the socket callback.
       new ForeTask(true) {
           @Override
           public void onFore() {

               if(!mMustTimer.isRunning()){
                   mMustTimer.start();
               }

               //开始倒计时
               if (!mfirstTimer.isRunning()) {
                   mfirstTimer.start();
               } else {
                   mscondTimer.start();
               }
           }
       };


    }


    @Override
    public void onDestroy() {
        // Stops the timers, detaches the listeners, disconnects, then clears Pusher's socket so
        // that the next onCreate or getSocket builds a fresh one.
        super.onDestroy();
        mfirstTimer.cancel();
        mscondTimer.cancel();
        mMustTimer.cancel();
        off();
        Pusher.getInstance().getSocket().disconnect();
        // off() removed onDisconnect, which would have cleared the flag.
        Pusher.getInstance().isConnected = false;
        Pusher.getInstance().setSocket(null);
    }
}
