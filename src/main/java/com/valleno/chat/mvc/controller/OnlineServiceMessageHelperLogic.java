/*
 * Turns chat messages into AssembleMessageInfo entries, each pairing a Message with a sender name
 * and avatar URL, and reports them to registered MessageHelperObserver instances. Messages come
 * either as a server page (PullMessagesResultEntity) or as local Message objects. For the
 * signed-in user's own messages, the name and avatar come from SignInLogic. For other senders,
 * they come from a PullMessagesFrom cached under the sender id in the no-data cache helper. The
 * two server-page methods convert in BackForeTask.onBack and notify from onFore; the local-message
 * methods do all their work in onFore. The local-list method also inserts entries into
 * OnlineServiceLogic.mMsgList and records how many it added in memorySizeChange.
 */
package com.valleno.chat.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.chat.constants.IMessageStatus;
import com.valleno.chat.domain.dto.AssembleMessageInfo;
import com.valleno.chat.mvc.observer.MessageHelperObserver;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.chat.Message;
import com.valleno.domain.dto.live.response.MessagesEntity;
import com.valleno.domain.dto.live.response.PullMessagesFrom;
import com.valleno.domain.dto.live.response.PullMessagesResultEntity;
import com.valleno.domain.dto.user.UserEntity;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class OnlineServiceMessageHelperLogic extends BaseLogic<MessageHelperObserver> {

    public static OnlineServiceMessageHelperLogic getInstance() {
        return Singlton.getInstance(OnlineServiceMessageHelperLogic.class);
    }

    /**
     * 处理从服务端返回的消息列表，主要是将PullMessagesResultEntity转换为onlineServiceLogic中的需要的List<Message>
     */
    public void processMessages(final String mSessionID, final PullMessagesResultEntity pullMessagesResultEntity) {
        // The count is read once on the calling thread; onBack loops up to this count and re-reads
        // the message list by index on each use.
        final int msgSize = pullMessagesResultEntity.getData().getMessages().size();
        // Filled in onBack and read in onFore.
        final List<AssembleMessageInfo> tempList = new ArrayList<>();

        // No reference to the task is kept and no start method is called here; the work lives in
        // the two overrides below.
        new BackForeTask(true) {

            @Override
            public void onBack() {
                for (int i = 0; i < msgSize; i++) {
                    String msgId = pullMessagesResultEntity.getData().getMessages().get(i).get_id();
                    AssembleMessageInfo assembleMessageInfo = new AssembleMessageInfo();
                    Message msg = new Message();
                    // Every message built from a server page gets send status 1, whatever its
                    // type.
                    msg.setSend_status(1);
                    //设置msg
                    if (TextUtils.isEmpty(pullMessagesResultEntity.getData().getMessages().get(i).getState())) {
                        // With no state string, the local id is the MD5 from MD5.getMD5_32 of the
                        // signed-in user's id followed by the server id; for user id u1 and server
                        // id m9 the hashed string is u1m9. If NoSuchAlgorithmException is thrown,
                        // msg_id stays unset and the message is still processed.
                        try {
                            msg.setMsg_id(MD5.getMD5_32(SignInLogic.getInstance().getUserInfo().get_id() + msgId));
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-empty state string is used as the local id as it stands.
                        msg.setMsg_id(pullMessagesResultEntity.getData().getMessages().get(i).getState());
                    }
                    // The server id is kept apart from the local msg_id, so both are available
                    // later.
                    msg.setMsg_server_id(msgId);
                    // 2: 文本消息, 3: 附件消息
                    if (pullMessagesResultEntity.getData().getMessages().get(i).getType() == 2) {
                        // For text, the body content becomes the message text, and the timestamp
                        // comes from the message's create_time.
                        msg.setText(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getContent());
                        msg.setConversation_id(mSessionID);
                        UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
                        String fromId = pullMessagesResultEntity.getData().getMessages().get(i).getFrom().get_id();
                        // A sender matching the signed-in user gets type 7 and an empty address;
                        // any other sender gets type 2 and the sender id as address. The empty
                        // address is what processMessages(List) and assembleMessage test later to
                        // choose the signed-in user's profile.
                        if (userEntity != null && userEntity.get_id().equals(fromId)) {
                            msg.setMsg_type(7);
                            msg.setAddress("");
                            assembleMessageInfo.setUserName(userEntity.getName());
                            assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());
                        } else {
                            // On a cache miss, the name and avatar stay unset but the message is
                            // still added.
                            PullMessagesFrom pullMessagesFrom = (PullMessagesFrom) CacheFactory.getInstance().buildNoDataCaCheHelper().getAsObject(fromId);
                            if (pullMessagesFrom != null) {
                                assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                                assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                            }
                            msg.setMsg_type(2);
                            msg.setAddress(fromId);
                        }

                        msg.setTimestamp((long) pullMessagesResultEntity.getData().getMessages().get(i).getCreate_time());
                        assembleMessageInfo.setMessage(msg);
                        tempList.add(assembleMessageInfo);
                    } else if (pullMessagesResultEntity.getData().getMessages().get(i).getType() == 3) {
                        // For attachments, ownership is decided by comparing the attachment's
                        // creator id with the signed-in user. The cached profile for other
                        // senders, however, is looked up by the message's from id.
                        UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
                        String fromId = pullMessagesResultEntity.getData().getMessages().get(i).getFrom().get_id();

                        // The attachment id and conversation are set before branching on assort.
                        // An attachment whose assort is neither 1 nor 2 is still added, carrying
                        // only these two fields plus the ids and send status set above.
                        msg.setAttachmentId(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getAttachment().get_id());
                        msg.setConversation_id(mSessionID);
                        if (pullMessagesResultEntity.getData().getMessages().get(i).getBody().getAttachment().getAssort() == 1) {
                            //IMAGE
                            //设置Type
                            if (SignInLogic.getInstance().getUserInfo().get_id().equals(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getAttachment().getCreator())) {
                                // Own image gets type 6 and an empty address; an image from
                                // someone else gets type 1 with the creator id as address.
                                msg.setMsg_type(6);
                                msg.setAddress("");
                                assembleMessageInfo.setUserName(userEntity.getName());
                                assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());
                            } else {
                                msg.setMsg_type(1);
                                msg.setAddress(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getAttachment().getCreator());
                                PullMessagesFrom pullMessagesFrom = (PullMessagesFrom) CacheFactory.getInstance().buildNoDataCaCheHelper().getAsObject(fromId);
                                if (pullMessagesFrom != null) {
                                    assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                                    assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                                }
                            }
                            //设置size
                            msg.setHeight(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getAttachment().getHeight());
                            msg.setWidth(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getAttachment().getWidth());
                            // For attachments, the timestamp is the attachment's created_time, not
                            // the message's create_time.
                            msg.setTimestamp(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getAttachment().getCreated_time());
                        } else if (pullMessagesResultEntity.getData().getMessages().get(i).getBody().getAttachment().getAssort() == 2) {
                            //VOICE
                            if (SignInLogic.getInstance().getUserInfo().get_id().equals(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getAttachment().getCreator())) {
                                // Own voice message gets type 9 and an empty address; a voice
                                // message from someone else gets type 4 with the creator id as
                                // address.
                                msg.setMsg_type(9);
                                msg.setAddress("");
                                assembleMessageInfo.setUserName(userEntity.getName());
                                assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());
                            } else {
                                PullMessagesFrom pullMessagesFrom = (PullMessagesFrom) CacheFactory.getInstance().buildNoDataCaCheHelper().getAsObject(fromId);
                                if (pullMessagesFrom != null) {
                                    assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                                    assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                                }
                                msg.setMsg_type(4);
                                msg.setAddress(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getAttachment().getCreator());
                            }

                            msg.setTimestamp(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getAttachment().getCreated_time());
                            // The attachment duration is narrowed to int.
                            msg.setDuration((int) pullMessagesResultEntity.getData().getMessages().get(i).getBody().getAttachment().getDuration());
                            // Voice messages start out marked NOT_READ.
                            msg.setStatus(IMessageStatus.NOT_READ);
                            // The audio path is the download endpoint, then the attachment id,
                            // then a query whose download, filename, medium and access_token keys
                            // are all empty; attachment id a1 yields the endpoint followed by
                            // a1?download=&filename=&medium=&access_token=.
                            msg.setAudio_path(VallenoCommonApiConstants.API_DOWNLOAD_ATTACHMENTS + msg.getAttachmentId() + "?download=" + "&filename=" + "&medium=" + "&access_token=");
                        }

                        // Added once after the assort branches, so each type-3 message yields
                        // exactly one entry; messages of any type other than 2 or 3 yield none.
                        assembleMessageInfo.setMessage(msg);
                        tempList.add(assembleMessageInfo);
                    }

                }

            }

            @Override
            public void onFore() {
                // Nothing is reported when no message was of type 2 or 3, which includes an empty
                // page.
                if (tempList.size() > 0) {
                    // The list is reversed before reporting, so server order A, B, C reaches
                    // observers as C, B, A.
                    Collections.reverse(tempList);
                    fireAssembleMessageSuccess(tempList);
                }
            }
        };
    }

    /**
     * 处理从服务端返回的消息列表，主要是将PullMessagesResultEntity转换为onlineServiceLogic中的需要的List<Message>
     */
    public void sysProcessMessages(final String mSessionID, final PullMessagesResultEntity pullMessagesResultEntity) {
        // The conversion matches processMessages(String, PullMessagesResultEntity), with three
        // differences. Each message also gets a local time in whole seconds, and attachment
        // messages are handed to AttachmentLogic instead of being added here.
        final int msgSize = pullMessagesResultEntity.getData().getMessages().size();
        final List<AssembleMessageInfo> tempList = new ArrayList<>();

        new BackForeTask(true) {

            @Override
            public void onBack() {
                // With 25 messages, indices 0 through 9 are converted and the rest are ignored.
                for (int i = 0; i < msgSize; i++) {
                    // 最多处理前10条
                    if (i > 9)
                        break;
                    String msgId = pullMessagesResultEntity.getData().getMessages().get(i).get_id();
                    AssembleMessageInfo assembleMessageInfo = new AssembleMessageInfo();
                    Message msg = new Message();
                    msg.setSend_status(1);
                    //设置msg
                    if (TextUtils.isEmpty(pullMessagesResultEntity.getData().getMessages().get(i).getState())) {
                        try {
                            msg.setMsg_id(MD5.getMD5_32(SignInLogic.getInstance().getUserInfo().get_id() + msgId));
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                    } else {
                        msg.setMsg_id(pullMessagesResultEntity.getData().getMessages().get(i).getState());
                    }
                    //设置sender_local 赋值为当前时间
                    msg.setLocal_time(new Date().getTime() / 1000);
                    msg.setMsg_server_id(msgId);
                    if (pullMessagesResultEntity.getData().getMessages().get(i).getType() == 2) {
                        msg.setText(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getContent());
                        msg.setConversation_id(mSessionID);
                        UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
                        String fromId = pullMessagesResultEntity.getData().getMessages().get(i).getFrom().get_id();
                        // Sender matching and the 7/2 type choice follow the text branch of
                        // processMessages(String, PullMessagesResultEntity).
                        if (userEntity != null && userEntity.get_id().equals(fromId)) {
                            msg.setMsg_type(7);
                            msg.setAddress("");
                            assembleMessageInfo.setUserName(userEntity.getName());
                            assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());
                        } else {
                            PullMessagesFrom pullMessagesFrom = (PullMessagesFrom) CacheFactory.getInstance().buildNoDataCaCheHelper().getAsObject(fromId);
                            assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                            assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                            msg.setMsg_type(2);
                            msg.setAddress(fromId);
                        }

                        msg.setTimestamp((long) pullMessagesResultEntity.getData().getMessages().get(i).getCreate_time());
                        assembleMessageInfo.setMessage(msg);
                        tempList.add(assembleMessageInfo);
                    } else if (pullMessagesResultEntity.getData().getMessages().get(i).getType() == 3) {
                        // Attachment messages get only their attachment id before going to
                        // AttachmentLogic.fetchAttachment. They never enter tempList, so a page
                        // holding only attachments reports nothing from this method.
                        msg.setAttachmentId(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getAttachment().get_id());
                        AttachmentLogic.getInstance().fetchAttachment(msg);
                    }

                }

            }

            @Override
            public void onFore() {
                if (tempList.size() > 0) {
                    // Reversed before reporting, as in processMessages(String,
                    // PullMessagesResultEntity).
                    Collections.reverse(tempList);
                    fireAssembleMessageSuccess(tempList);
                }
            }
        };
    }

    /**
     * 将本地消息组装后插入OnlineServiceLogic的消息列表，并记录列表大小的变化
     */
    public void processMessages(final List<Message> msgList) {
        final List<AssembleMessageInfo> tempList = new ArrayList<>();
        //先统一组装Message对象，构造id和用户名之间的关系
        //遍历这个msgList中每一个元素，并且填充
        new BackForeTask(true) {
            // onBack does nothing: mMsgList, which the screen's adapter reads, is changed only on
            // the main thread.
            @Override
            public void onBack() {
            }

            @Override
            public void onFore() {
                // The size before insertion, used afterward to work out memorySizeChange.
                int orginSize = OnlineServiceLogic.getInstance().mMsgList.size();
                // j starts at 0 and is never advanced, so after the first entry every new entry
                // goes to index 0. With msgList A, B, C and an empty mMsgList, A is appended, then
                // B and C are put in front, giving C, B, A.
                for (int i = 0, j = 0, size = msgList.size(); i < size; i++) {
                    Message message = msgList.get(i);
                    Logging.i("MyImTag", message.getRow_Id() + "遍历");
                    AssembleMessageInfo assembleMessageInfo = new AssembleMessageInfo();
                    assembleMessageInfo.setMessage(message);
                    // An empty address marks the signed-in user's own message; otherwise the
                    // profile is read from the cache under the address.
                    if (TextUtils.isEmpty(message.getAddress())) {
                        UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
                        assembleMessageInfo.setUserName(userEntity.getName());
                        assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());
                    } else {
                        PullMessagesFrom pullMessagesFrom = (PullMessagesFrom) CacheFactory.getInstance().buildNoDataCaCheHelper().getAsObject(message.getAddress());
                        assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                        assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                    }
                    // Duplicates are skipped through List.contains, which relies on
                    // AssembleMessageInfo.equals.
                    if(!OnlineServiceLogic.getInstance().mMsgList.contains(assembleMessageInfo)){
                        if(OnlineServiceLogic.getInstance().mMsgList.size() == 0)
                            OnlineServiceLogic.getInstance().mMsgList.add(assembleMessageInfo);
                        else
                            OnlineServiceLogic.getInstance().mMsgList.add(j, assembleMessageInfo);
                    }
                }
                // memorySizeChange ends up as the number of entries actually inserted; with three
                // messages of which one is already present, it is 2.
                if(OnlineServiceLogic.getInstance().mMsgList.size() == orginSize){
                    OnlineServiceLogic.getInstance().memorySizeChange = 0;
                }else
                    OnlineServiceLogic.getInstance().memorySizeChange = OnlineServiceLogic.getInstance().mMsgList.size() - orginSize;
                fireAssembleDBMessageSuccess(tempList);
            }
        };
    }

    /**
     * 组装Message对象，填充用户名和头像
     */
    public void assembleMessage(final Message message) {
        final AssembleMessageInfo assembleMessageInfo = new AssembleMessageInfo();
        message.getSend_status();
        new BackForeTask(true) {
            // Holds the same Message reference as the parameter, for use in onFore.
            Message thatMessage = message;

            @Override
            public void onBack() {
            }

            @Override
            public void onFore() {
                assembleMessageInfo.setMessage(thatMessage);
                if (TextUtils.isEmpty(assembleMessageInfo.getMessage().getAddress())) { //为空时，即是自己发送的
                    UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
                    assembleMessageInfo.setUserName(userEntity.getName());
                    assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());
                } else {
                    // The lookup uses the parameter, which is the same object as thatMessage.
                    PullMessagesFrom pullMessagesFrom = (PullMessagesFrom) CacheFactory.getInstance().buildNoDataCaCheHelper().getAsObject(message.getAddress());
                    assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                    assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                }
                // Reports a single entry through onAssembleMessageSuccess, unlike the list
                // methods.
                fireAssembleMessageSuccess(assembleMessageInfo);
            }
        };

    }

    /**
     * Every caller of the three fire methods in this class calls them from onFore. The overloads
     * route single entries, server-page lists and local-list results to three different observer
     * callbacks.
     */
    private void fireAssembleMessageSuccess(final AssembleMessageInfo assembleMessageInfo) {
        for (MessageHelperObserver observer : getObservers()) {
            observer.onAssembleMessageSuccess(assembleMessageInfo);
        }
    }

    private void fireAssembleMessageSuccess(final List<AssembleMessageInfo> assembleMessageInfoList) {
        for (MessageHelperObserver observer : getObservers()) {
            observer.onAssembleMessagesSuccess(assembleMessageInfoList);
        }
    }

    private void fireAssembleDBMessageSuccess(final List<AssembleMessageInfo> assembleMessageInfoList) {
        for (MessageHelperObserver observer : getObservers()) {
            observer.onAssembleDBMessagesSuccess(assembleMessageInfoList);
        }
    }
}
