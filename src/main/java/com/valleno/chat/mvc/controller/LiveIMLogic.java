/*
 * Singleton controller for a live room's chat: it authorizes and subscribes Pusher channels, pulls
 * message pages over HTTP, keeps the merged message list, and notifies LiveIMObserver instances.
 * Every pull goes through pullMessages, which records the room and channel in static fields and
 * sends a GET. Its callback drops replies for any message type other than the current MSG_TYPE,
 * then merges the page into mMessageList with LiveIMHelper. seeMultiTypeMsg reuses the stored room
 * and channel, so it only reaches a room after an earlier pull. unSubscribe resets this state and
 * releases the channels of the last successful authorization.
 */
package com.valleno.chat.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.chat.constants.IMConstantsContract.LogicAction;
import com.valleno.chat.mvc.observer.LiveIMObserver;
import com.valleno.chat.pusher.Pusher;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.chat.Message;
import com.valleno.domain.dto.live.LiveMsgResultEntity;
import com.valleno.domain.dto.live.response.WebliveAuthEntity;
import com.valleno.domain.dto.live.response.WebliveAuthResultEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveIMLogic extends BaseLogic<LiveIMObserver> {

    /**
     * Message type currently shown. Pull callbacks compare against it and discard replies for any
     * other type, so requests still in flight after a type switch are ignored.
     */
    public static int MSG_TYPE = 0;
    private static final String TAG = "LiveIMLogic";
    /**
     * Sent as the page limit; a history page shorter than this is taken to mean the end of
     * history.
     */
    private static final int IM_MSG_PAGE_SIZE = 20;
    /**
     * Last room and channel passed to pullMessages; seeMultiTypeMsg reuses them and unSubscribe
     * clears them.
     */
    public static String sRoomId;
    public static String sChannelId;
    /**
     * Last authorization reply that passed isNotNull; unSubscribe iterates its channels.
     */
    private WebliveAuthResultEntity mWebliveAuthResultEntity;
    /**
     * Accumulated messages. Pull callbacks replace it with the merged, deduplicated list, and
     * observers receive that list.
     */
    private List<Message> mMessageList = new ArrayList<>();

    public static LiveIMLogic getInstance() {
        return Singlton.getInstance(LiveIMLogic.class);
    }

    /**
     * Does nothing unless Pusher reports a connection, because the request carries Pusher's socket
     * id. On a valid reply, each returned channel is recorded in mSubscribeTypeHashMap before
     * subscribe is called with its auth string. Errors are only logged.
     */
    public void gotoSessionAuth(String chat_channel_id) {
        if (Pusher.getInstance().isConnected) {
            PostRequest request = NetworkEngine.post(VallenoCommonApiConstants.API_SESSION_AUTH + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache());
            request.upJson(LiveIMHelper.getSessionAuthRequestJson(chat_channel_id)).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Logging.d(TAG, "------gotoSessionAuth   认证返回数据-------    " + s);
                    if (LiveIMHelper.isNotNull(s, response)) {
                        WebliveAuthResultEntity webliveAuthResultEntity = ParseJackson.parseStringToObject(s, WebliveAuthResultEntity.class);
                        if (LiveIMHelper.isNotNull(webliveAuthResultEntity)) {
                            mWebliveAuthResultEntity = webliveAuthResultEntity;
                            for (WebliveAuthEntity webliveAuthEntity : webliveAuthResultEntity.getData()) {
                                Pusher.getInstance().mSubscribeTypeHashMap.put(webliveAuthEntity.getChannel(), 10020);
                                Pusher.getInstance().subscribe(webliveAuthEntity.getAuth(), webliveAuthEntity.getChannel());
                            }
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Logging.d(TAG, "------gotoSessionAuth Error Exception-------    " + e.toString());
                }
            });
        }
    }

    /**
     * Resets the room, the channel and the list, then unsubscribes each channel of the stored
     * authorization if that authorization still passes isNotNull.
     */
    public void unSubscribe() {
        sRoomId = "";
        sChannelId = "";
        mMessageList.clear();
        if (LiveIMHelper.isNotNull(mWebliveAuthResultEntity)) {
            for (WebliveAuthEntity authEntity : mWebliveAuthResultEntity.getData()) {
                Pusher.getInstance().unSubscribe(authEntity.getAuth(), authEntity.getChannel());
            }
        }
    }

    /**
     * MSG_TYPE is set first so that replies still arriving for the previous type are dropped.
     * Observers then get the emptied list with scrollToBottom true, and a fresh page for the new
     * type is requested from the stored room with no time bounds.
     */
    public void seeMultiTypeMsg(int msgType) {
        MSG_TYPE = msgType;
        Logging.d("AkaPullMsg", "seeMultiTypeMsg + -----" + mMessageList.size());
        mMessageList.clear();
        firePullLiveDetailSuccess(mMessageList, true);
        pullMessages(sRoomId, sChannelId, IM_MSG_PAGE_SIZE, -1, "", null, null, LogicAction.PULL_NEW_MESSAGES_AUTO, msgType);
    }

    /**
     * Fetches the newest page (direction -1, empty latest stamp). The overloads differ only in the
     * action tag, which decides how the reply is merged and whether the view scrolls.
     */
    public void pullNewMessages(String roomId, String channelId, String begin_stamp, String end_stamp, int msgType) {
        pullMessages(roomId, channelId, IM_MSG_PAGE_SIZE, -1, "", begin_stamp, end_stamp, LogicAction.PULL_NEW_MESSAGES_FIRST, msgType);
    }

    public void pullNewMessages(String roomId, String channelId, String begin_stamp, String end_stamp, int action, int msgType) {
        pullMessages(roomId, channelId, IM_MSG_PAGE_SIZE, -1, "", begin_stamp, end_stamp, action, msgType);
    }

    public void pullNewMessagesByTimer(String roomId, String channelId, String begin_stamp, String end_stamp, int msgType) {
        pullMessages(roomId, channelId, IM_MSG_PAGE_SIZE, -1, "", begin_stamp, end_stamp, LogicAction.PULL_NEW_MESSAGES_AUTO, msgType);
    }

    /**
     * With no latest stamp the request uses direction 1, otherwise direction -1 from that stamp.
     * Both cases are tagged as manual history pulls.
     */
    public void pullHistoryMessages(String roomId, String channelId, String latest_stamp, String begin_stamp, String end_stamp, int msgType) {
        if (TextUtils.isEmpty(latest_stamp)) {
            pullMessages(roomId, channelId, IM_MSG_PAGE_SIZE, 1, latest_stamp, begin_stamp, end_stamp, LogicAction.PULL_OLD_MESSAGES_BY_HAND, msgType);
        } else {
            pullMessages(roomId, channelId, IM_MSG_PAGE_SIZE, -1, latest_stamp, begin_stamp, end_stamp, LogicAction.PULL_OLD_MESSAGES_BY_HAND, msgType);
        }
    }

    /**
     * 拉取消息
     *
     * @param action 0：默认，1：历史，2：最新的，3：我发送的
     */
    private void pullMessages(String roomId, String channelId, int limit, int direction, String latest_stamp, String begin_stamp, String end_stamp, final int action, final int msgType) {
        sRoomId = roomId;
        sChannelId = channelId;
        String requestParam = LiveIMHelper.getRequestParam(roomId, channelId, limit, direction, latest_stamp, begin_stamp, end_stamp, msgType);
        NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOM_MESSAGES + requestParam)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply is for a type that is no longer selected, so the list is left
                        // untouched.
                        if (msgType != MSG_TYPE) {
                            return;
                        }
                        LiveMsgResultEntity resultEntity = ParseJackson.parseStringToObject(s, LiveMsgResultEntity.class);
                        if (LiveIMHelper.isNotNull(resultEntity)) {
                            List<Message> processMessages = LiveIMHelper.processMessages(resultEntity);
                            // A history page with fewer than 20 messages means nothing older
                            // remains; the page is still merged below.
                            if (action == LogicAction.PULL_OLD_MESSAGES_BY_HAND && processMessages.size() < IM_MSG_PAGE_SIZE) {
                                fireNoMoreMsg("暂无更多数据");
                            }
                            // New-message actions append to the end and history pulls prepend. Any
                            // other action merges nothing but still notifies observers with the
                            // current list.
                            if (action == LogicAction.PULL_NEW_MESSAGES_AUTO || action == LogicAction.PULL_NEW_MESSAGES_FIRST || action == LogicAction.PULL_NEW_MESSAGES_SELF) {
                                mMessageList = LiveIMHelper.addLastMessages(mMessageList, processMessages);
                            } else if (action == LogicAction.PULL_OLD_MESSAGES_BY_HAND) {
                                mMessageList = LiveIMHelper.addFirstMessages(mMessageList, processMessages);
                            }

                            // Only the user's own sends ask observers to scroll to the bottom.
                            if (action == LogicAction.PULL_NEW_MESSAGES_SELF) {
                                firePullLiveDetailSuccess(mMessageList, true);
                                Logging.d("AkaPullMsg", "PULL_NEW_MESSAGES_SELF + -----" + mMessageList.size());
                            } else {
                                firePullLiveDetailSuccess(mMessageList, false);
                                Logging.d("AkaPullMsg", "else + -----" + mMessageList.size());
                            }
                        } else {
                            // An empty or non-200 reply is reported, as no more data, only for
                            // history pulls; other actions stay silent.
                            if (action == LogicAction.PULL_OLD_MESSAGES_BY_HAND) {
                                fireNoMoreMsg("暂无更多数据");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only manual history pulls report a failure to observers.
                        if (action == LogicAction.PULL_OLD_MESSAGES_BY_HAND) {
                            firePullLiveDetailFailed("数据获取失败，请重试！");
                        }
                    }
                });
    }

    public boolean alreadyHasData() {
        return mMessageList.size() > 0;
    }

    /**
     * Returns an empty string when no messages are held.
     */
    public String getFirstMsgId() {
        return mMessageList.size() > 0 ? mMessageList.get(0).getMsg_id() : "";
    }

    /**
     * Each notifier calls every observer returned by getObservers in turn.
     */
    private void firePullLiveDetailSuccess(List<Message> result, boolean scrollToBottom) {
        for (LiveIMObserver observer : getObservers())
            observer.onPullLiveDetailSuccess(result, scrollToBottom);
    }
    private void firePullLiveDetailFailed(String errorMsg) {
        for (LiveIMObserver observer : getObservers())
            observer.onPullLiveDetailFailed(errorMsg);
    }
    private void fireNoMoreMsg(String info) {
        for (LiveIMObserver observer : getObservers())
            observer.onNoMoreMsg(info);
    }
}
