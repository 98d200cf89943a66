/*
 * Turns live-chat messages from three sources (a pulled or pushed server result, a paged history
 * result, and a list of stored Message rows) into AssembleMessageInfo items that carry the
 * sender's name and avatar. Each path does its work in the onBack step of a BackForeTask and
 * notifies LiveMessageHelperObserver listeners from onFore. The list paths write into the shared
 * mMsgList of the LiveInteractionLogic singleton, and the two server paths hand observers that
 * whole list. Senders other than the signed-in user are read from caches keyed by sender id, so
 * the cache must already hold that sender. Paging state lives on this singleton across calls.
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
import com.valleno.domain.dto.live.LiveMsgResultEntity;
import com.valleno.domain.dto.live.response.MessagesEntity;
import com.valleno.domain.dto.live.response.PullMessagesFrom;
import com.valleno.domain.dto.live.response.PullMessagesResultEntity;
import com.valleno.domain.dto.user.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveInteractionHelperLogic extends BaseLogic<LiveMessageHelperObserver> {
    /**
     * Starts true, so history counts as available before any old page is loaded. Only the
     * isOldData branch of the paged processMessages changes it.
     */
    private boolean hasMoreOldData = true;

    /**
     * Holds the id at index limit of the last full old-data page, which is the one extra item that
     * is not shown. A short page leaves it at its earlier value, so read it together with
     * hasMoreOldData.
     */
    private String lastOldDataId;

    /**
     * A single shared instance, so the paging fields are shared by every caller.
     */
    public static LiveInteractionHelperLogic getInstance() {
        return Singlton.getInstance(LiveInteractionHelperLogic.class);
    }

    /**
     * Handles a pull or push result. Type-2 entries become text items appended after the current
     * list, and type-3 entries only start an attachment fetch.
     */
    public void processMessages(final PullMessagesResultEntity pullMessagesResultEntity,
                                final boolean isFromPusher) {
        // The size is read on the calling thread before the task starts, so getData() and
        // getMessages() must be non-null here.
        final int msgSize = pullMessagesResultEntity.getData().getMessages().size();
        final List<AssembleMessageInfo> tempList = new ArrayList<>();
        new BackForeTask(true) {
            @Override
            public void onBack() {
                for (int i = 0; i < msgSize; i++) {
                    String msgId = pullMessagesResultEntity.getData().getMessages().get(i).get_id();
                    // Skip a message that is already the last one in the list
                    if (LiveInteractionLogic.getInstance().mMsgList.size() > 0
                            && msgId.equals(LiveInteractionLogic.getInstance()
                                .mMsgList.get(LiveInteractionLogic.getInstance()
                                        .mMsgList.size() - 1).getMessage().getMsg_id())) {
                        // The last item of mMsgList does not change during this loop, because
                        // tempList is only appended afterwards. For example, if the list ends with
                        // id A and the result is [A, B], A is skipped and B is kept.
                        continue;
                    }
                    AssembleMessageInfo assembleMessageInfo
                            = new AssembleMessageInfo();
                    MessagesEntity entity = pullMessagesResultEntity.getData().getMessages().get(i);
                    Message msg = new Message();
                    msg.setMsg_id(entity.get_id());
                    msg.setMsg_server_id(entity.get_id());
                    msg.setTimestamp((long) entity.getCreate_time());
                    if (entity.getType() == 2) {
                        msg.setText(entity.getBody()
                                .getContent());
                        UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
                        String fromId = entity
                                .getFrom().get_id();
                        // The signed-in user's own messages take their name and avatar from the
                        // profile. Any other sender must be in the data cache under fromId,
                        // because the cached object is cast and read with no check.
                        if (userEntity != null && userEntity.get_id().equals(fromId)) {
                            assembleMessageInfo.setUserName(userEntity.getName());
                            assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());
                            Logging.d("LiveChatIM", "LiveMessageHelperLogic:  " + userEntity.getAvatar());
                        } else {
                            PullMessagesFrom pullMessagesFrom = (PullMessagesFrom) CacheFactory
                                    .getInstance().buildCanDataCaCheHelper().getAsObject(fromId);
                            assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                            assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                        }
                        msg.setMsg_type(2);
                        msg.setAddress(fromId);
                        msg.setTimestamp((long) entity.getCreate_time());
                        assembleMessageInfo.setMessage(msg);
                        tempList.add(assembleMessageInfo);
                        // Uses insertOrReplace, so a repeated message id overwrites its row
                        // instead of adding a second one.
                        insertMsg2Database(msg);
                    } else if (entity.getType() == 3) {
                        msg.setAttachmentId(entity.getBody().getAttachment().get_id());
                        // Attachment messages never enter tempList, so observers do not receive
                        // them through this path.
                        AttachmentLogic.getInstance().fetchAttachment(msg);
                    }

                }
                // Appended in the order received; this overload does not sort.
                LiveInteractionLogic.getInstance().mMsgList.addAll(tempList);
            }

            @Override
            public void onFore() {
                // Observers get the whole shared list, not only the new items.
                fireAssembleMessageSuccess(LiveInteractionLogic.getInstance().mMsgList, isFromPusher);
            }
        };
    }

    /**
     * Handles a paged result. The limit is the page size, and isOldData means the page is older
     * history to be placed ahead of the current list.
     */
    public void processMessages(final LiveMsgResultEntity pullMessagesResultEntity,
                                final int limit,
                                final boolean isOldData) {
        final List<AssembleMessageInfo> tempList = new ArrayList<>();
        new BackForeTask(true) {
            @Override
            public void onBack() {
                if (pullMessagesResultEntity.getData() == null
                        || pullMessagesResultEntity.getData().getMessages() == null
                        || pullMessagesResultEntity.getData().getMessages().size() <= 0) {
                    // Returns before any list or paging change, so hasMoreOldData and
                    // lastOldDataId keep their earlier values.
                    return;
                }

                int msgSize = pullMessagesResultEntity.getData().getMessages().size();
                if (msgSize > 0) {
                    if (isOldData) {
                        // One extra message beyond the limit means older data remains
                        if (msgSize == limit + 1) {
                            // With limit 20 and 21 results, the id at index 20 is saved and only
                            // indices 0 to 19 are built. With 15 results, hasMoreOldData becomes
                            // false and all 15 are built.
                            hasMoreOldData = true;
                            lastOldDataId = pullMessagesResultEntity
                                    .getData().getMessages().get(limit).get_id();
                            msgSize -= 1;
                        } else {
                            hasMoreOldData = false;
                        }
                    }
                    for (int i = 0; i < msgSize; i++) {
                        String msgId = pullMessagesResultEntity
                                .getData().getMessages().get(i).get_id();
                        // Uses the same last-item duplicate check as the other overload, with an
                        // added null check on mMsgList.
                        if (LiveInteractionLogic.getInstance().mMsgList != null
                                && LiveInteractionLogic.getInstance().mMsgList.size() > 0
                                && msgId.equals(LiveInteractionLogic.getInstance()
                                .mMsgList.get(LiveInteractionLogic.getInstance()
                                        .mMsgList.size() - 1).getMessage().getMsg_id())) {
                            continue;
                        }
                        Message msg = new Message();
                        LiveMsgResultEntity.DataBean.MessagesBean entity
                                = pullMessagesResultEntity
                                .getData().getMessages().get(i);
                        msg.setMsg_id(entity.get_id());
                        msg.setText(entity.getBody().getContent());
                        msg.setMsg_type(2);
                        msg.setAddress(entity.getFrom().get_id());
                        msg.setTimestamp(entity.getCreate_time());
                        AssembleMessageInfo assembleMessageInfo = new AssembleMessageInfo();
                        assembleMessageInfo.setMessage(msg);
                        // Reads from the same data cache as the pull path but casts to FromBean,
                        // so the cache must hold a FromBean for this sender id.
                        LiveMsgResultEntity.DataBean.MessagesBean.FromBean pullMessagesFrom
                                = (LiveMsgResultEntity.DataBean.MessagesBean.FromBean)
                                CacheFactory.getInstance().buildCanDataCaCheHelper()
                                        .getAsObject(entity.getFrom().get_id());
                        // Only this path sets the advisor type.
                        assembleMessageInfo.setAdvisor_type(pullMessagesFrom.getAdvisor_type());
                        assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                        assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                        tempList.add(assembleMessageInfo);
                        insertMsg2Database(msg);
                    }
                }
                // Reverses the batch, so results received as [C, B, A] become [A, B, C]. Old data
                // is then inserted as one block at index 0 without sorting. Newer data is
                // appended, and then the whole list is sorted by timestamp.
                Collections.reverse(tempList);
                if (isOldData) {
                    LiveInteractionLogic.getInstance().mMsgList.addAll(0, tempList);
                } else {
                    LiveInteractionLogic.getInstance().mMsgList.addAll(tempList);
                    sortMsgs();
                }
            }

            @Override
            public void onFore() {
                // Passes the paging state as it stands after onBack, along with the whole shared
                // list.
                fireAssembleMessageSuccess(isOldData, hasMoreOldData,
                        lastOldDataId,
                        LiveInteractionLogic.getInstance().mMsgList);
            }
        };
    }

    /**
     * Builds items from stored Message rows, prepends them to the shared list, and reports only
     * the new items.
     */
    public void processMessages(final List<Message> msgList) {
        final List<AssembleMessageInfo> tempList = new ArrayList<>();
        new BackForeTask(true) {
            @Override
            public void onBack() {
                int size = msgList.size();
                for (int i = 0; i < size; i++) {
                    Message message = msgList.get(i);
                    AssembleMessageInfo assembleMessageInfo
                            = new AssembleMessageInfo();
                    assembleMessageInfo.setMessage(message);
                    // TextUtils.isEmpty treats both null and "" as the signed-in user's own
                    // message, and the profile is then read without a null check.
                    if (TextUtils.isEmpty(message.getAddress())) {
                        UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
                        assembleMessageInfo.setUserName(userEntity.getName());
                        assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());
                    } else {
                        // Stored senders come from the no-data cache helper, not the data cache
                        // used by the server paths.
                        LiveMsgResultEntity.DataBean.MessagesBean.FromBean pullMessagesFrom
                                = (LiveMsgResultEntity.DataBean.MessagesBean.FromBean)
                                CacheFactory.getInstance().buildNoDataCaCheHelper()
                                        .getAsObject(message.getAddress());
                        assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                        assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                    }
                    tempList.add(assembleMessageInfo);
                }
                LiveInteractionLogic.getInstance().mMsgList.addAll(0, tempList);
                // Sorts after prepending, so each stored row's final place depends only on its
                // timestamp.
                sortMsgs();
            }

            @Override
            public void onFore() {
                fireAssembleDBMessageSuccess(tempList);
            }
        };
    }

    /**
     * Keyed on the message id, so a message pulled again replaces its earlier row.
     */
    private void insertMsg2Database(Message msg) {
        VallenoDaoFactory.getMessageDao().insertOrReplace(msg);
    }

    /**
     * Sorts the shared list in place by ascending timestamp. Collections.sort is stable, so items
     * with equal timestamps keep their current order.
     */
    private void sortMsgs() {
        Collections.sort(LiveInteractionLogic.getInstance().mMsgList,
                new Comparator<AssembleMessageInfo>() {
                    @Override
                    public int compare(AssembleMessageInfo message, AssembleMessageInfo t1) {
                        // Long.compare gives the sign directly, so the difference of two large
                        // timestamps can never overflow an int.
                        return Long.compare(message.getMessage().getTimestamp(),
                                t1.getMessage().getTimestamp());
                    }
                });
    }

    /**
     * Builds a single item for one message and reports it alone; the shared list is not changed.
     */
    public void assembleMessage(final Message message) {
        final AssembleMessageInfo assembleMessageInfo
                = new AssembleMessageInfo();
        new BackForeTask(true) {
            @Override
            public void onBack() {
                assembleMessageInfo.setMessage(message);
                if (TextUtils.isEmpty(message.getAddress())) {
                    UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
                    assembleMessageInfo.setUserName(userEntity.getName());
                    assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());
                } else {
                    // Reads from CacheHelper.getInstance() rather than the CacheFactory helpers. A
                    // non-empty address must have a PullMessagesFrom cached under it.
                    PullMessagesFrom pullMessagesFrom = (PullMessagesFrom) CacheHelper.getInstance()
                            .getAsObject(message.getAddress());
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

    private void fireAssembleMessageSuccess(AssembleMessageInfo assembleMessageInfo) {
        for (LiveMessageHelperObserver observer : getObservers()) {
            observer.onAssembleMessageSuccess(assembleMessageInfo);
        }
    }

    /**
     * Used by the pull and push path, with isFromPusher passed on unchanged.
     */
    private void fireAssembleMessageSuccess(List<AssembleMessageInfo> assembleMessageInfoList,
                                            boolean isFromPusher) {
        for (LiveMessageHelperObserver observer : getObservers()) {
            observer.onAssembleMessagesSuccess(assembleMessageInfoList, isFromPusher);
        }
    }

    /**
     * Used by the paged path, so observers can decide whether to request another old page starting
     * at lastOldDataId.
     */
    private void fireAssembleMessageSuccess(boolean isOldData,
                                            boolean hasMoreOldData,
                                            String lastOldDataId,
                                            List<AssembleMessageInfo> assembleMessageInfoList) {
        for (LiveMessageHelperObserver observer : getObservers()) {
            observer.onAssembleMessagesSuccess(isOldData,
                    hasMoreOldData, lastOldDataId,
                    assembleMessageInfoList);
        }
    }

    /**
     * Receives only the items built from stored rows, not the shared list.
     */
    private void fireAssembleDBMessageSuccess(List<AssembleMessageInfo> assembleMessageInfoList) {
        for (LiveMessageHelperObserver observer : getObservers()) {
            observer.onAssembleDBMessagesSuccess(assembleMessageInfoList);
        }
    }

}
