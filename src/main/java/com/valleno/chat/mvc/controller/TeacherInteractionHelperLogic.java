/*
 * Turns chat messages from a server pull, a history page or the local database into
 * AssembleMessageInfo entries that carry the sender's name and avatar, adds them to the mMsgList
 * of a given TeacherInteractionLogic, and notifies each registered LiveMessageHelperObserver.
 * Every public entry point creates a BackForeTask: onBack builds the entries, resolves the sender
 * from the signed-in user or from a cache keyed by sender id, saves text messages through the
 * message DAO and changes mMsgList; onFore then fires the matching observer callback. History
 * paging state lives in two fields on this instance and is carried from one history call to the
 * next.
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
import com.valleno.domain.dto.live.response.PullMessagesFrom;
import com.valleno.domain.dto.live.response.PullMessagesResultEntity;
import com.valleno.domain.dto.user.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TeacherInteractionHelperLogic extends BaseLogic<LiveMessageHelperObserver> {

    /**
     * Callers reach this logic through Singlton, and the paging fields below belong to the
     * instance, so history paging only carries over when callers use the same instance.
     */
    public static TeacherInteractionHelperLogic getInstance() {
        return Singlton.getInstance(TeacherInteractionHelperLogic.class);
    }

    /**
     * Id of the surplus (limit+1)th message from the last full history page. A short page leaves
     * it unchanged, so it keeps the value from the previous full page, or null if no full page has
     * arrived yet.
     */
    private String lastOldDataId;
    /**
     * Starts true so the first history load counts as possibly having more. It becomes false for
     * any page whose size is not exactly limit+1.
     */
    private boolean hasMoreOldData = true;

    /**
     * 处理聊天消息
     */
    public void processMessages(final TeacherInteractionLogic teacherInteractionLogic,
                                final PullMessagesResultEntity pullMessagesResultEntity, final boolean isFromPusher) {
        // The size is read before the task, so getData() and its message list must already be
        // non-null here.
        final int msgSize = pullMessagesResultEntity.getData().getMessages().size();
        final List<AssembleMessageInfo> tempList = new ArrayList<>();
        new BackForeTask(true) {
            @Override
            public void onBack() {
                // Each message is checked only against the last entry already in mMsgList. New
                // entries wait in tempList until the loop ends, so two equal ids inside one batch
                // both pass. Example: the list ends with id a and the batch is [a, b], so a is
                // skipped and b is added.
                for (int i = 0; i < msgSize; i++) {
                    String msgId = pullMessagesResultEntity.getData().getMessages().get(i).get_id();
                    //去除重复消息 判断消息的最新一条的服务端消息id和内存中的最新一条消息id是否相同 相同则不添加消息，如果不相同则添加
                    if (teacherInteractionLogic.mMsgList.size() <= 0
                            || !msgId.equals(teacherInteractionLogic.mMsgList.get(teacherInteractionLogic.mMsgList.size() - 1).getMessage().getMsg_id())) {
                        AssembleMessageInfo assembleMessageInfo = new AssembleMessageInfo();
                        Message msg = new Message();
                        msg.setMsg_id(pullMessagesResultEntity.getData().getMessages().get(i).get_id());
                        //该消息的在服务器上的Id
                        msg.setMsg_server_id(pullMessagesResultEntity.getData().getMessages().get(i).get_id());
                        msg.setTimestamp((long) pullMessagesResultEntity.getData().getMessages().get(i).getCreate_time());
                        // Type 2 becomes a text entry that is listed and saved, and type 3 only
                        // starts an attachment fetch. Any other type builds nothing.
                        if (pullMessagesResultEntity.getData().getMessages().get(i).getType() == 2) {
                            msg.setText(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getContent());
                            UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
                            String fromId = pullMessagesResultEntity.getData().getMessages().get(i).getFrom().get_id();
                            // A null signed-in user falls through to the cache lookup, the same as
                            // a message from someone else.
                            if (userEntity != null && userEntity.get_id().equals(fromId)) {
                                //这里需要判断是否是自己的消息，自己发的消息要用自己的头像和名字
                                assembleMessageInfo.setUserName(userEntity.getName());
                                assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());
                                Logging.d("LiveChatIM", "LiveMessageHelperLogic:  " + userEntity.getAvatar());
                            } else {
                                //缓存，根据发消息的Id获取对应的用户信息，设置头像
                                PullMessagesFrom pullMessagesFrom = (PullMessagesFrom) CacheFactory.getInstance().buildCanDataCaCheHelper().getAsObject(fromId);
                                // On a cache miss the entry keeps no name or avatar, but it is
                                // still added.
                                if (pullMessagesFrom != null) {
                                    assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                                    assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                                }
                            }

                            msg.setMsg_type(2);
                            msg.setAddress(pullMessagesResultEntity.getData().getMessages().get(i).getFrom().get_id());
                            msg.setTimestamp((long) pullMessagesResultEntity.getData().getMessages().get(i).getCreate_time());
                            assembleMessageInfo.setMessage(msg);
                            tempList.add(assembleMessageInfo);


                            //保存消息到本地数据库
                            insertMsg2Database(msg);

                        } else if (pullMessagesResultEntity.getData().getMessages().get(i).getType() == 3) {
                            //获取图片资源id,然后去获取图片
                            msg.setAttachmentId(pullMessagesResultEntity.getData().getMessages().get(i).getBody().getAttachment().get_id());
                            // The attachment message is not put in tempList and is not saved here.
                            // It goes only to AttachmentLogic.
                            AttachmentLogic.getInstance().fetchAttachment(msg);
                        }
                    }

                }

                // Appended at the end and only after the loop, which is why the duplicate check
                // above sees only entries that were already there.
                teacherInteractionLogic.mMsgList.addAll(tempList);

            }

            @Override
            public void onFore() {
                // Observers receive the whole shared mMsgList, not just this batch.
                fireAssembleMessageSuccess(teacherInteractionLogic.mMsgList, isFromPusher);
            }
        };
    }

    /**
     * 处理给后台返回的消息
     *
     * @param pullMessagesResultEntity
     */
    public void processMessages(final TeacherInteractionLogic teacherInteractionLogic,
                                final LiveMsgResultEntity pullMessagesResultEntity, final int limit,
                                final boolean isOldData) {
        final List<AssembleMessageInfo> tempList = new ArrayList<>();
        new BackForeTask(true) {
            @Override
            public void onBack() {
                //如果返回来的数据是空的，就直接返回了
                if (pullMessagesResultEntity.getData() == null || pullMessagesResultEntity.getData().getMessages() == null || pullMessagesResultEntity.getData().getMessages().size() <= 0) {
                    // Returning here leaves mMsgList, hasMoreOldData and lastOldDataId unchanged.
                    return;
                }
                int msgSize = pullMessagesResultEntity.getData().getMessages().size();
                if (msgSize > 0) {
                    if (isOldData) {
                        //判断获取历史记录的条数是limit+1条还是最后剩下的不足limit+1条，多出来的一条要舍弃
                        if (msgSize == limit + 1) {
                            hasMoreOldData = true;
                            lastOldDataId = pullMessagesResultEntity.getData().getMessages().get(limit).get_id();
                            msgSize--;
                        } else {
                            //获取的是最后一页的，证明已经没有更多历史数据了
                            hasMoreOldData = false;
                        }
                    }
                    // Every history row is built as a text message (type 2), whatever its server
                    // type. getBody() and getFrom() must be non-null for each row.
                    for (int i = 0; i < msgSize; i++) {
                        String msgId = pullMessagesResultEntity.getData().getMessages().get(i).get_id();
                        //去除重复消息 判断消息的最新一条的服务端消息id和内存中的最新一条消息id是否相同 相同则不添加消息，如果不相同则添加
                        if (teacherInteractionLogic.mMsgList == null || teacherInteractionLogic.mMsgList.size() <= 0
                                || !msgId.equals(teacherInteractionLogic.mMsgList.get(teacherInteractionLogic.mMsgList.size() - 1).getMessage().getMsg_id())) {
                            Message msg = new Message();
                            LiveMsgResultEntity.DataBean.MessagesBean entity = pullMessagesResultEntity.getData().getMessages().get(i);
                            msg.setMsg_id(entity.get_id());
                            msg.setText(entity.getBody().getContent());
                            msg.setMsg_type(2);
                            msg.setAddress(entity.getFrom().get_id());
                            msg.setTimestamp(entity.getCreate_time());
                            AssembleMessageInfo assembleMessageInfo = new AssembleMessageInfo();
                            assembleMessageInfo.setMessage(msg);
                            // Sender info comes from the cache built by buildCanDataCaCheHelper.
                            // On a miss the advisor type, avatar and name stay unset.
                            LiveMsgResultEntity.DataBean.MessagesBean.FromBean pullMessagesFrom = (LiveMsgResultEntity.DataBean.MessagesBean.FromBean) CacheFactory.getInstance().buildCanDataCaCheHelper().getAsObject(pullMessagesResultEntity.getData().getMessages().get(i).getFrom().get_id());
                            if (pullMessagesFrom != null) {
                                assembleMessageInfo.setAdvisor_type(pullMessagesFrom.getAdvisor_type());
                                assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                                assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                            }
                            tempList.add(assembleMessageInfo);

                            //保存消息到本地数据库
                            insertMsg2Database(msg);
                        }

                    }
                }
                //如果是旧数据，就添加到后面去
                if (isOldData) {
                    // After appending, the whole list is sorted by timestamp, so each old message
                    // ends up in time order and not at the tail.
                    teacherInteractionLogic.mMsgList.addAll(tempList);
                    sortMsgs(teacherInteractionLogic);
                } else {
                    //如果是新数据，就添加到头部去
                    teacherInteractionLogic.mMsgList.addAll(0, tempList);
                }

            }

            @Override
            public void onFore() {
                // The paging values are read from the fields when onFore runs, so they reflect the
                // latest history call.
                fireAssembleMessageSuccess(isOldData, hasMoreOldData, lastOldDataId, teacherInteractionLogic.mMsgList);
            }
        };
    }

    /**
     * Builds entries from stored messages: an empty address marks the signed-in user's own
     * message, and any other address is looked up in the cache built by buildNoDataCaCheHelper.
     */
    public void processMessages(final TeacherInteractionLogic teacherInteractionLogic, final List<Message> msgList) {
        final List<AssembleMessageInfo> tempList = new ArrayList<>();
        new BackForeTask(true) {
            @Override
            public void onBack() {
                int size = msgList.size();
                for (int i = 0; i < size; i++) {
                    Message message = msgList.get(i);
                    AssembleMessageInfo assembleMessageInfo = new AssembleMessageInfo();
                    assembleMessageInfo.setMessage(message);
                    if (TextUtils.isEmpty(message.getAddress())) {
                        //自己发的消息，使用当前登录用户的头像和名字
                        UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
                        // Nothing checks getUserInfo() for null here, so a signed-in user must
                        // exist whenever stored messages without an address are loaded.
                        assembleMessageInfo.setUserName(userEntity.getName());
                        assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());

                    } else {
                        LiveMsgResultEntity.DataBean.MessagesBean.FromBean pullMessagesFrom = (LiveMsgResultEntity.DataBean.MessagesBean.FromBean) CacheFactory.getInstance().buildNoDataCaCheHelper().getAsObject(message.getAddress());
                        // On a cache miss the entry keeps no name or avatar.
                        if (pullMessagesFrom != null) {
                            assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                            assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                        }
                    }
                    tempList.add(assembleMessageInfo);
                }
                // Inserted at the front and then the whole shared list is sorted by timestamp, so
                // the combined result is in time order.
                teacherInteractionLogic.mMsgList.addAll(0, tempList);
                sortMsgs(teacherInteractionLogic);
            }

            @Override
            public void onFore() {
                // Unlike the other batch callbacks, observers get only the entries built from
                // msgList.
                fireAssembleDBMessageSuccess(tempList);
            }
        };
    }

    /**
     * Called from onBack for each text message that survives the duplicate check, so each write
     * happens inside the task.
     */
    private void insertMsg2Database(final Message msg) {
        VallenoDaoFactory.getMessageDao().insertOrReplace(msg);
    }

    /**
     * Sorts the shared list in place, oldest timestamp first. Collections.sort is stable, so
     * messages with equal timestamps keep their relative order.
     */
    private void sortMsgs(TeacherInteractionLogic teacherInteractionLogic) {
        Collections.sort(teacherInteractionLogic.mMsgList, new Comparator<AssembleMessageInfo>() {

            @Override
            public int compare(AssembleMessageInfo message, AssembleMessageInfo t1) {
                return Long.compare(message.getMessage().getTimestamp(), t1.getMessage().getTimestamp());
            }
        });
    }

    /**
     * Wraps one message for display. An empty address means the signed-in user sent it, and
     * otherwise the sender comes from the CacheHelper instance.
     */
    public void assembleMessage(final Message message) {
        final AssembleMessageInfo assembleMessageInfo = new AssembleMessageInfo();
        new BackForeTask(true) {
            @Override
            public void onBack() {
                assembleMessageInfo.setMessage(message);
                if (TextUtils.isEmpty(message.getAddress())) {
                    //自己发的消息，使用当前登录用户的头像和名字
                    UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
                    // The signed-in user must be non-null here, because nothing checks it.
                    assembleMessageInfo.setUserName(userEntity.getName());
                    assembleMessageInfo.setUserAvatarUrl(userEntity.getAvatar());


                } else {
                    // The cached object is cast to PullMessagesFrom and used without a null check,
                    // so the sender must already be cached.
                    PullMessagesFrom pullMessagesFrom = (PullMessagesFrom) CacheHelper.getInstance().getAsObject(message.getAddress());
                    assembleMessageInfo.setUserName(pullMessagesFrom.getName());
                    assembleMessageInfo.setUserAvatarUrl(pullMessagesFrom.getAvatar());
                }
            }

            @Override
            public void onFore() {
                // Passes the single finished entry to the observers, and mMsgList is not changed.
                fireAssembleMessageSuccess(assembleMessageInfo);
            }
        };
    }

    /**
     * Reports one assembled message to every observer.
     */
    private void fireAssembleMessageSuccess(AssembleMessageInfo assembleMessageInfo) {
        for (LiveMessageHelperObserver observer : getObservers()) {
            observer.onAssembleMessageSuccess(assembleMessageInfo);
        }
    }

    /**
     * Reports a pushed or pulled batch, passing isFromPusher through so observers can tell the two
     * sources apart.
     */
    private void fireAssembleMessageSuccess(List<AssembleMessageInfo> assembleMessageInfoList, boolean isFromPusher) {
        for (LiveMessageHelperObserver observer : getObservers()) {
            observer.onAssembleMessagesSuccess(assembleMessageInfoList, isFromPusher);
        }
    }

    /**
     * Reports a history or new-message result together with the paging state observers need for
     * the next request.
     */
    private void fireAssembleMessageSuccess(boolean isOldData, boolean hasMoreOldData, String lastOldDataId, List<AssembleMessageInfo> assembleMessageInfoList) {
        for (LiveMessageHelperObserver observer : getObservers()) {
            observer.onAssembleMessagesSuccess(isOldData, hasMoreOldData, lastOldDataId, assembleMessageInfoList);
        }
    }

    /**
     * Reports entries built from the local database.
     */
    private void fireAssembleDBMessageSuccess(List<AssembleMessageInfo> assembleMessageInfoList) {
        for (LiveMessageHelperObserver observer : getObservers()) {
            observer.onAssembleDBMessagesSuccess(assembleMessageInfoList);
        }
    }
}
