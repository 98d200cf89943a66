/*
 * Turns pulled live-chat messages and stored messages into AssembleMessageInfo items that carry
 * the sender's name and avatar, then reports them to LiveMessageHelperObserver listeners. Each
 * public method builds its items in a BackForeTask's onBack step and fires observers from its
 * onFore step. The overloads that take a pull response or a stored-message list also write into
 * LiveChatLogic.getInstance().mMsgList, which is shared state owned by that other singleton. Text
 * messages from pull responses are also saved through the message DAO. The paging overload keeps
 * hasMoreOldData and lastOldDataId on this singleton between calls.
 */
package com.valleno.chat.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.cache.CacheHelper;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.chat.domain.dto.AssembleMessageInfo;
import com.valleno.chat.mvc.observer.LiveMessageHelperObserver;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dto.chat.Message;
import com.valleno.domain.dto.live.response.MessagesEntity;
import com.valleno.domain.dto.live.response.PullMessagesFrom;
import com.valleno.domain.dto.live.response.PullMessagesResultEntity;
import com.valleno.domain.dto.user.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Observer-based helper whose list-building overloads all mutate LiveChatLogic's mMsgList, so
 * callers should expect that list to change after any processMessages call.
 */
public class LiveMessageHelperLogic extends BaseLogic<LiveMessageHelperObserver> {

    /**
     * Set only by the paging overload when it loads older data: true when the response held one
     * more item than the limit. It starts true and is not reset by calls that load newer data.
     */
    private boolean hasMoreOldData = true;
    /**
     * Id of the extra item at index limit in the last full page of older data. A shorter page
     * leaves the previous value in place.
     */
    private String lastOldDataId;

    /**
     * One shared instance from Singlton, so the paging fields above are shared by every caller.
     */
    public static LiveMessageHelperLogic getInstance() {
        return Singlton.getInstance(LiveMessageHelperLogic.class);
    }

    /**
     * Handles a pushed or pulled batch. Type 2 items become text messages that are stored and
     * appended. Type 3 items only have their attachment id passed to AttachmentLogic. Any other
     * type is ignored. Observers receive the whole shared list, not just the new items.
     */
    public void processMessages(final PullMessagesResultEntity pullMessagesResultEntity, final boolean isFromPusher) {
        // Size is read once before the task starts, and the loop indexes the same response list by
        // it.
        final int msgSize = pullMessagesResultEntity.getData().getMessages().size();

        final List<AssembleMessageInfo> tempList = new ArrayList<AssembleMessageInfo>();
        new BackForeTask(true) {
            @Override
            public void onBack() {
                for (int i = 0; i < msgSize; i++) {
                    String msgId =  pullMessagesResultEntity.getData().getMessages().get(i).get_id();
                    // 跳过与列表最后一条重复的消息
                    if(!(LiveChatLogic.getInstance().mMsgList.size()>0 && msgId.equals(LiveChatLogic.getInstance().mMsgList.get(LiveChatLogic.getInstance().mMsgList.size()-1).getMessage().getMsg_id()))){

                    AssembleMessageInfo assembleMessageInfo = new AssembleMessageInfo();
                    Message msg = new Message();
                    msg.setMsg_id(pullMessagesResultEntity.getData().getMessages().get(i).get_id());
                    msg.setMsg_server_id(pullMessagesResultEntity.getData().getMessages().get(i).get_id());
                    msg.setTimestamp((long) pullMessagesResultEntity.getData().getMessages().get(i).getCreate_time());
                    if (pullMessagesResultEntity.getData().getMessages().get(i).getType() == 2) {
                        msg.setText(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getContent());
                        // When the sender id matches the signed-in user, the local profile
                        // supplies the name and avatar. Otherwise they come from a cache keyed by
                        // the sender id.
                        UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
                        String fromId = pullMessagesResultEntity.getData().getMessages().get(i).getFrom().get_id();
                        if (userEntity != null && userEntity.get_id().equals(fromId)) {
                            assembleMessageInfo.setUserName(userEntity.getName());
                            assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());
                            Logging.d("LiveChatIM", "LiveMessageHelperLogic:  "+userEntity.getAvatar());
                        } else {
                            // Reads from the buildCanDataCaCheHelper cache. The sender's
                            // PullMessagesFrom entry has to be stored there under its id before
                            // this runs.
                            PullMessagesFrom pullMessagesFrom = (PullMessagesFrom) CacheFactory.getInstance().buildCanDataCaCheHelper().getAsObject(fromId);
                            assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                            assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                        }
                        msg.setMsg_type(2);
                        // Unlike processMessages(List) and assembleMessage, which treat an empty
                        // address as the user's own message, this path stores the sender id even
                        // for the user's own messages.
                        msg.setAddress(pullMessagesResultEntity.getData().getMessages().get(i).getFrom().get_id());
                        msg.setTimestamp((long) pullMessagesResultEntity.getData().getMessages().get(i).getCreate_time());
                        assembleMessageInfo.setMessage(msg);
                        tempList.add(assembleMessageInfo);
                        insertMsg2Database(msg);

                    }else if(pullMessagesResultEntity.getData().getMessages().get(i).getType()==3){
                        // Attachment messages are neither added to tempList nor saved here;
                        // building them is left to AttachmentLogic.
                        msg.setAttachmentId(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getAttachment().get_id());
                        AttachmentLogic.getInstance().fetchAttachment(msg);
                    }
                }
                }
                // Appended in response order with no sort, unlike the paging overload.
                LiveChatLogic.getInstance().mMsgList.addAll(tempList);

            }

            @Override
            public void onFore() {
                fireAssembleMessageSuccess(LiveChatLogic.getInstance().mMsgList, isFromPusher);
            }

        };
    }

    /**
     * Paging overload. When isOldData is set, the caller is expected to have asked for limit + 1
     * items so the extra one signals more history. Example: limit 20 and 21 returned gives
     * hasMoreOldData true, lastOldDataId from index 20, and only 20 items processed; 15 returned
     * gives hasMoreOldData false.
     */
    public void processMessages(final PullMessagesResultEntity pullMessagesResultEntity, final int limit,
                                final boolean isOldData) {


        final List<AssembleMessageInfo> tempList = new ArrayList<AssembleMessageInfo>();
        new BackForeTask(true) {
            @Override
            public void onBack() {
                // A missing or empty response leaves the list unchanged, but onFore still fires
                // with the current list and paging fields.
                if(pullMessagesResultEntity.getData()!=null && pullMessagesResultEntity.getData().getMessages()!=null && pullMessagesResultEntity.getData().getMessages().size()>0){
                int msgSize = pullMessagesResultEntity.getData().getMessages().size();
                    if (msgSize > 0) {
                        if (isOldData) {
                            // 多取的一条用于判断是否还有更早的数据
                            if (msgSize == (limit + 1)) {
                                hasMoreOldData = true;

                                lastOldDataId = pullMessagesResultEntity.getData().getMessages().get(limit).get_id();
                                msgSize--;
                            } else {

                                hasMoreOldData = false;

                            }
                        }

                        for (int i = 0; i < msgSize; i++) {
                            String msgId =  pullMessagesResultEntity.getData().getMessages().get(i).get_id();
                            // Same last-item duplicate check as the push overload, with an extra
                            // null guard on the shared list.
                            if (!(LiveChatLogic.getInstance().mMsgList!=null && LiveChatLogic.getInstance().mMsgList.size()>0 && msgId.equals(LiveChatLogic.getInstance().mMsgList.get(LiveChatLogic.getInstance().mMsgList.size()-1).getMessage().getMsg_id()))) {

                            Message msg = new Message();
                            MessagesEntity entity = pullMessagesResultEntity.getData().getMessages().get(i);
                            msg.setMsg_id(entity.get_id());
                            // Every item is built as a text message (type 2), whatever type the
                            // server gave it.
                            msg.setText(entity.getBody().getContent());
                            msg.setMsg_type(2);
                            msg.setAddress(entity.getFrom().get_id());
                            msg.setTimestamp((long) entity.getCreate_time());

                            AssembleMessageInfo assembleMessageInfo = new AssembleMessageInfo();
                            assembleMessageInfo.setMessage(msg);
                            // Every sender, including the signed-in user, is looked up in the
                            // cache. This path also copies advisor_type.
                            PullMessagesFrom pullMessagesFrom = (PullMessagesFrom) CacheFactory.getInstance()
                                    .buildCanDataCaCheHelper()
                                    .getAsObject(pullMessagesResultEntity.getData().getMessages().get(i).getFrom().get_id());
                            assembleMessageInfo.setAdvisor_type(pullMessagesFrom.getAdvisor_type());
                            assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                            assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                            tempList.add(assembleMessageInfo);
                            insertMsg2Database(msg);//插入到数据库
                        }
                    }
                    }
                    // Reversing flips the response order before merging. Example: pulled [c,b,a]
                    // becomes [a,b,c].
                    Collections.reverse(tempList);
                    if (isOldData) {
                        // Older pages are prepended without sorting, so their reversed order is
                        // kept ahead of the existing items.
                        LiveChatLogic.getInstance().mMsgList.addAll(0, tempList);
                    } else {
                        LiveChatLogic.getInstance().mMsgList.addAll(tempList);

                        // Newer items are appended, then the whole list is re-ordered by
                        // timestamp.
                        sortMsgs();
                    }

                }

            }

            @Override
            public void onFore() {

                // When isOldData is false, the paging values passed here are whatever an earlier
                // call left in the fields.
                fireAssembleMessageSuccess(isOldData ,hasMoreOldData, lastOldDataId, LiveChatLogic.getInstance().mMsgList);
            }


        };
    }

    /**
     * Wraps messages read from storage. An empty address marks the user's own message and uses the
     * signed-in profile; other senders come from the buildNoDataCaCheHelper cache, not the cache
     * the pull paths use.
     */
    public void processMessages(final List<Message> msgList) {


        final List<AssembleMessageInfo> tempList = new ArrayList<AssembleMessageInfo>();
        new BackForeTask(true) {
            @Override
            public void onBack() {
                int size = msgList.size();
                for (int i = 0; i < size; i++) {
                    Message message = msgList.get(i);
                    AssembleMessageInfo assembleMessageInfo = new AssembleMessageInfo();
                    assembleMessageInfo.setMessage(message);

                    if (TextUtils.isEmpty(message.getAddress())) {// 自己发送的消息
                        UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
                        assembleMessageInfo.setUserName(userEntity.getName());
                        assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());
                    } else {
                        PullMessagesFrom pullMessagesFrom = (PullMessagesFrom) CacheFactory.getInstance()
                                .buildNoDataCaCheHelper()
                                .getAsObject(message.getAddress());
                        assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                        assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                    }

                    tempList.add(assembleMessageInfo);
                }

                // The prepend position does not matter, because sortMsgs re-orders the whole list
                // by timestamp right after.
                LiveChatLogic.getInstance().mMsgList.addAll(0, tempList);
                sortMsgs();
            }

            @Override
            public void onFore() {
                // Unlike the pull overloads, observers get only the items built in this call.
                fireAssembleDBMessageSuccess(tempList);
            }

        };
    }

    /**
     * Saves through the DAO's insertOrReplace, so pulling the same message again writes it again
     * rather than adding a second insert path.
     */
    private void insertMsg2Database(Message msg) {
        VallenoDaoFactory.getMessageDao().insertOrReplace(msg);
    }

    /**
     * Ascending by timestamp. Collections.sort is stable, so items with equal timestamps keep
     * their current relative order.
     */
    private void sortMsgs() {
        Collections.sort(LiveChatLogic.getInstance().mMsgList, new Comparator<AssembleMessageInfo>() {


            @Override
            public int compare(AssembleMessageInfo message, AssembleMessageInfo t1) {
                return Long.compare(message.getMessage().getTimestamp(), t1.getMessage().getTimestamp());
            }
        });
    }

    /**
     * Builds one display item without touching mMsgList. Senders other than the user are read
     * through CacheHelper.getInstance(), a third cache access path.
     */
    public void assembleMessage(final Message message) {
        final AssembleMessageInfo assembleMessageInfo = new AssembleMessageInfo();
        new BackForeTask(true) {
            @Override
            public void onBack() {
                assembleMessageInfo.setMessage(message);

                if (TextUtils.isEmpty(message.getAddress())) {// 自己发送的消息
                    UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
                    assembleMessageInfo.setUserName(userEntity.getName());
                    assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());
                } else {
                    PullMessagesFrom pullMessagesFrom = (PullMessagesFrom) CacheHelper.getInstance().getAsObject(message.getAddress());
                    assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                    assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                }

            }

            @Override
            public void onFore() {
                fireAssembleMessageSuccess(assembleMessageInfo);
            }

        };
    }

    /**
     * Each fire method calls every registered observer in turn with the same arguments.
     */
    private void fireAssembleMessageSuccess(AssembleMessageInfo assembleMessageInfo) {
        for (LiveMessageHelperObserver observer : getObservers()) {
            observer.onAssembleMessageSuccess(assembleMessageInfo);
        }
    }

    /**
     * Passes the full shared list together with the pusher flag from the push overload.
     */
    private void fireAssembleMessageSuccess(List<AssembleMessageInfo> assembleMessageInfoList, boolean
            isFromPusher) {
        for (LiveMessageHelperObserver observer : getObservers()) {
            observer.onAssembleMessagesSuccess(assembleMessageInfoList, isFromPusher);
        }
    }

    /**
     * Hands over the paging result so observers can tell whether to request older data and from
     * which id.
     */
    private void fireAssembleMessageSuccess(boolean isOldData,boolean hasMoreOldData,String lastOldDataId,List<AssembleMessageInfo> assembleMessageInfoList) {
        for (LiveMessageHelperObserver observer : getObservers()) {
            observer.onAssembleMessagesSuccess(isOldData, hasMoreOldData, lastOldDataId, assembleMessageInfoList);
        }
    }

    private void fireAssembleDBMessageSuccess(List<AssembleMessageInfo> assembleMessageInfoList) {
        for (LiveMessageHelperObserver observer : getObservers()) {
            observer.onAssembleDBMessagesSuccess(assembleMessageInfoList);
        }
    }


}
