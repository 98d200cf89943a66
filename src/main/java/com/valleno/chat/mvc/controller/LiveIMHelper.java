/*
 * Converts live-room message responses into the chat Message model, merges fetched pages into an
 * existing list, and builds the request bodies and query strings that LiveIMLogic sends.
 * processMessages maps each server message. addFirstMessages and addLastMessages join a page onto
 * the front or back of the list, dropping one message where the two overlap, then pass the result
 * to distinct, which removes repeated ids and sorts through SortUtil. The isNotNull overloads
 * check responses before anything reads or parses them. Every method is static and no state is
 * shared between calls.
 */
package com.valleno.chat.mvc.controller;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.chat.pusher.Pusher;
import com.valleno.chat.util.SortUtil;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.chat.Message;
import com.valleno.domain.dto.live.LiveMsgResultEntity;
import com.valleno.domain.dto.live.request.Channel;
import com.valleno.domain.dto.live.request.SessionAuthRequestEntity;
import com.valleno.domain.dto.live.request.WebliveMessageRequestEntity;
import com.valleno.domain.dto.live.response.WebliveAuthResultEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class LiveIMHelper {

    /**
     * Builds one Message per server message, in order, so the result has the same size as the
     * source list; a list that passed isNotNull therefore gives a non-empty result.
     */
    public static List<Message> processMessages(LiveMsgResultEntity msgResultEntity) {
        List<Message> finalMessages = new ArrayList<>();
        for (LiveMsgResultEntity.DataBean.MessagesBean sourceMessage : msgResultEntity.getData().getMessages()) {
            Message message = new Message();
            message.setMsg_id(sourceMessage.get_id());
            // Messages from the signed-in user, and messages with no sender, get a null address.
            // All others get the sender's id.
            if (sourceMessage.getFrom() != null
                    && sourceMessage.getFrom().get_id().equals(SignInLogic.getInstance().getUserID())) {
                message.setAddress(null);
            } else if (sourceMessage.getFrom() != null) {
                message.setAddress(sourceMessage.getFrom().get_id());
            }
            // The attachment's assort picks the message type: 1 becomes type 1 with an image
            // download URL built from the attachment id, 2 stays 2, 3 becomes 5, and a missing
            // attachment or assort 0 becomes 3. Any other assort leaves the type unset.
            LiveMsgResultEntity.DataBean.MessagesBean.BodyBean.AttachmentBean attachmentBean =
                    sourceMessage.getBody().getAttachment();
            if (attachmentBean != null && attachmentBean.getAssort() != 0) {
                if (attachmentBean.getAssort() == 1) {
                    message.setMsg_type(1);
                    message.setImage_path(VallenoCommonApiConstants.API_DOWNLOAD_ATTACHMENTS + attachmentBean.get_id()
                            + "?download=&filename=&medium=2&access_token=");
                } else if (attachmentBean.getAssort() == 2) {
                    message.setMsg_type(2);
                } else if (attachmentBean.getAssort() == 3) {
                    message.setMsg_type(5);
                }
            } else {
                message.setMsg_type(3);
            }
            message.setText(sourceMessage.getBody().getContent());
            message.setTimestamp(sourceMessage.getCreate_time());
            // Text and timestamp are copied for every message, but sender details only when a
            // sender exists.
            if (sourceMessage.getFrom() != null) {
                message.setAdvisor_type(sourceMessage.getFrom().getAdvisor_type());
                message.setUser_avatar_url(sourceMessage.getFrom().getAvatar());
                message.setUser_name(sourceMessage.getFrom().getName());
            }
            finalMessages.add(message);
        }
        return finalMessages;
    }

    /**
     * Prepends an older page. When hasOwnList is not empty, newList must not be empty either,
     * because its last element is read. If that last message has the same id as the current first
     * one, it is dropped first, so existing [c,d] plus new [a,b,c] gives [a,b,c,d]. hasOwnList is
     * changed in place before deduplication and sorting.
     */
    public static List<Message> addFirstMessages(List<Message> hasOwnList, List<Message> newList) {
        if (hasOwnList.size() > 0) {
            String firstMsgId = hasOwnList.get(0).getMsg_id();
            String newLastMsgId = newList.get(newList.size() - 1).getMsg_id();
            if (firstMsgId.equals(newLastMsgId)) {
                newList.remove(newList.size() - 1);
            }
        }
        hasOwnList.addAll(0, newList);
        return distinct(hasOwnList);
    }

    /**
     * Appends a newer page, mirroring addFirstMessages. When the new page's first id equals the
     * current last id, that message is dropped, so existing [a,b] plus new [b,c] gives [a,b,c].
     */
    public static List<Message> addLastMessages(List<Message> hasOwnList, List<Message> newList) {
        if (hasOwnList.size() > 0) {
            String firstMsgId = hasOwnList.get(hasOwnList.size() - 1).getMsg_id();
            String newLastMsgId = newList.get(0).getMsg_id();
            if (firstMsgId.equals(newLastMsgId)) {
                newList.remove(0);
            }
        }
        hasOwnList.addAll(newList);
        return distinct(hasOwnList);
    }

    /**
     * Keeps the first occurrence of each msg_id and removes later ones in place. The inner loop
     * walks backwards so that a removal only shifts elements it has already checked. Example with
     * ids [a,b,a,c,b]: for i=0 the a at index 2 is removed, giving [a,b,c,b]; for i=1 the trailing
     * b is removed, giving [a,b,c]. The work grows with the square of the list size, and the
     * result is then ordered by SortUtil.imBubbleSort.
     */
    public static List<Message> distinct(List<Message> dataList) {
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                for (int j = dataList.size() - 1; j > i; j--) {
                    if (dataList.get(i).getMsg_id().equals(dataList.get(j).getMsg_id())) {
                        dataList.remove(j);
                    }
                }
            }
        }
        return SortUtil.imBubbleSort(dataList);
    }

    /**
     * Requests authorization for a single channel of type 1, tied to the current Pusher socket id,
     * and serializes the request as JSON for the session-auth POST.
     */
    public static String getSessionAuthRequestJson(String chat_channel_id) {
        String socketId = Pusher.getInstance().getSocketId();
        SessionAuthRequestEntity webliveAuthRequestEntity = new SessionAuthRequestEntity();
        List<Channel> channels = new ArrayList<>();
        Channel channel = new Channel();
        channel.setType(1);
        channel.setChannel(chat_channel_id);
        channels.add(channel);
        webliveAuthRequestEntity.setAcc_key("YOUR_ACC_KEY");
        webliveAuthRequestEntity.setChannels(channels);
        webliveAuthRequestEntity.setSocket_id(socketId);
        return ParseJackson.parseObjectToLightString(webliveAuthRequestEntity);
    }

    /**
     * The room id becomes the path segment and the other values become query parameters, joined
     * without URL encoding. A null string argument appears literally as "null", which is what
     * happens when seeMultiTypeMsg passes null stamps.
     */
    @NonNull
    public static String getRequestParam(String roomId, String channelId, int limit, int direction, String latest_stamp, String begin_stamp, String end_stamp, int msgType) {
        return roomId + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache() +
                "&ref_id=" + channelId + "&limit=" + limit + "&direction=" + direction + "&latest_stamp=" + latest_stamp
                + "&begin_stamp=" + begin_stamp + "&end_stamp=" + end_stamp + "&type=" + msgType;
    }

    /**
     * True only for a response with code 200 and at least one message; callers rely on this check
     * before reading the message list.
     */
    public static boolean isNotNull(LiveMsgResultEntity liveMsgResultEntity) {
        return liveMsgResultEntity != null && liveMsgResultEntity.getCode() == 200 && liveMsgResultEntity.getData() != null
                && liveMsgResultEntity.getData().getMessages() != null && liveMsgResultEntity.getData().getMessages().size() > 0;
    }

    /**
     * True only for code 200 with a non-empty auth list, which is what both the subscribe and
     * unsubscribe loops iterate.
     */
    public static boolean isNotNull(WebliveAuthResultEntity webliveAuthResultEntity) {
        return webliveAuthResultEntity != null && webliveAuthResultEntity.getCode() == 200
                && webliveAuthResultEntity.getData() != null && webliveAuthResultEntity.getData().size() > 0;
    }

    /**
     * True when a response object exists and the body string is non-empty; the body is not parsed
     * here.
     */
    public static boolean isNotNull(String s, Response response) {
        return response != null && !TextUtils.isEmpty(s);
    }

    /**
     * Returns null when the content is acceptable, otherwise an error text: for empty input, or
     * for more than 100 chars as counted by String.length.
     */
    public static String verifyContent(String content) {
        String errorMsg = null;
        if (TextUtils.isEmpty(content)) {
            errorMsg = "输入文字不能为空";
        } else if (content.length() > 100) {
            errorMsg = "输入内容不能超出100字";
        }
        return errorMsg;
    }

    /**
     * Serializes the outgoing message, using the channel id as its target.
     */
    public static String getSendMsgRequestJson(@NonNull String channelId, @NonNull String content, @NonNull int type) {
        WebliveMessageRequestEntity entity = new WebliveMessageRequestEntity();
        entity.setContent(content);
        entity.setTarget(channelId);
        entity.setType(type);
        return ParseJackson.parseObjectToLightString(entity);
    }
}
