/*
 * In-memory list of the current conversation's messages, kept in step with the message table.
 * addOrReplace accepts only messages that have an id and belong to the conversation whose id comes
 * from PassValueVariable. It writes new messages to the database and appends them; for messages
 * already cached it updates the database row and replaces the list entry. The mSelector field
 * carries the message being added from addOrReplace into the no-argument indexOf. addAllorRepleace
 * feeds server results through that path, while addAllFromHead prepends database rows without any
 * check.
 */
package com.valleno.chat.util;

import android.text.TextUtils;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.chat.domain.dto.AssembleMessageInfo;
import com.valleno.chat.mvc.controller.OnlineServiceLogic;
import com.valleno.common.nniu.core.constants.PassValueVariable;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dto.chat.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

/**
 * IM用
 *         addOrReplace方法自动进行去重添加缓存
 */
@SuppressWarnings("serial")
public class ChatMsgCache extends ArrayList<AssembleMessageInfo> implements List<AssembleMessageInfo>, RandomAccess,
        Cloneable, Serializable {
    public AssembleMessageInfo mSelector=null;
    /**
     * Empty until the first addOrReplace loads it from the shared map; once it is non-empty, it is
     * not reloaded here.
     */
    public String conversation_id="";


    public boolean addOrReplace(AssembleMessageInfo t) {

        mSelector =new AssembleMessageInfo();
        mSelector=t;
        if (TextUtils.isEmpty(conversation_id)){
            conversation_id=PassValueVariable.getInstance().mHashMap.get("online_service_session_id");
        }
        // Messages with no id, or from another conversation, are refused and leave both the list
        // and the database untouched.
        if(TextUtils.isEmpty(t.getMessage().getMsg_id())||!mSelector.getMessage().getConversation_id().equals(conversation_id)){
            //不应该添加到缓存的消息
            return false;
        }
        // On an empty cache the database decides. A message already stored is refused. A new one
        // gets local_time from its timestamp and a row id from getImLastRowId when those are 0, is
        // written, and is appended.
        if (this.isEmpty()){
            //判断是不是已经在数据库了
             Message message=VallenoDaoFactory.getMessageDao().load(mSelector.getMessage().getMsg_id());


            if (message!=null){
                //在数据库中存在
                return false;
            }else{
                Logging.i("MyImTag","第一个位置"+mSelector.getMessage().getRow_Id()+"");

                if (mSelector.getMessage().getLocal_time()==0){
                    mSelector.getMessage().setLocal_time(mSelector.getMessage().getTimestamp());
                }
                //存入数据库
                if (mSelector.getMessage().getRow_Id()==0){
                    mSelector.getMessage().setRow_Id(OnlineServiceLogic.getInstance().getImLastRowId());
                }
                VallenoDaoFactory.getMessageDao().insertOrReplace(mSelector.getMessage());
                //添加进缓存中

                return true && add(mSelector);
            }
        }else{
            // indexOf matches by msg_id and, on a hit, copies local_time, row id and status from
            // the cached entry into mSelector, so the update below keeps those values.
            int i=indexOf();

            //判断旧消息发送状态
            if (i!=-1){
                //在缓存中存在

                //判断旧消息的发送状态
                int status=mSelector.getMessage().getSend_status();
                // Status 2 is written to the database as 0 and then restored on the object, so the
                // cache keeps 2 while the row holds 0. Any other status is written unchanged.
                if (status==2){
                    //消息在服务器返回后，状态是改为发送中
                    mSelector.getMessage().setSend_status(0);
                    VallenoDaoFactory.getMessageDao().update(mSelector.getMessage());
                }else{
                    //消息无发送状态时，不改旧消息状态
                    VallenoDaoFactory.getMessageDao().update(mSelector.getMessage());
                }
                mSelector.getMessage().setSend_status(status);
                //替换缓存中的消息对象
                set(i,mSelector);
                return true;

            }else{
                //未在缓存中存在，但此消息是和列表中消息是同一会话的
               Message message=VallenoDaoFactory.getMessageDao().load(mSelector.getMessage().getMsg_id());

                if (message!=null){
                    //数据库中存在

                    return false;
                }else{
                    //数据库中不存在
                    int status=mSelector.getMessage().getSend_status();
                    if (status==2){
                        mSelector.getMessage().setSend_status(0);
                    }

                    if (mSelector.getMessage().getLocal_time()==0){
                        mSelector.getMessage().setLocal_time(mSelector.getMessage().getTimestamp());
                    }

                    // A message that arrives with a row id keeps it; otherwise it gets the last
                    // row id, as in the empty-cache branch.
                    if (mSelector.getMessage().getRow_Id()!=0){
                        //有插入位置，直接插入数据库中
                        VallenoDaoFactory.getMessageDao().insertOrReplace(mSelector.getMessage());
                    }else{
                        //没有插入位置，重新head插入到数据库
                        mSelector.getMessage().setRow_Id(OnlineServiceLogic.getInstance().getImLastRowId());
                        VallenoDaoFactory.getMessageDao().insertOrReplace(mSelector.getMessage());
                    }
                    mSelector.getMessage().setSend_status(status);

                    return true && add(mSelector);
                }
            }
        }
    }


    /**
     * 判断是否已经在缓存中
     */
    public boolean contains(AssembleMessageInfo am) {
        // This is an overload, not an override of ArrayList.contains(Object), so a call whose
        // argument is typed as Object still uses element equality.
        for (AssembleMessageInfo obj : this) {

            if (obj.getMessage().getMsg_id().equals(am.getMessage().getMsg_id())) {
                return true;
            }
        }
        return false;
    }
    /**
     * 判断是否已经在缓存中
     */
    public boolean contains(Message am) {
        int i=0;
        for (AssembleMessageInfo obj : this) {

            if (obj.getMessage().getMsg_id().equals(am.getMsg_id())) {
                return true;
            }
            i++;
        }
        return false;
    }

    /**
     * 判断消息在缓存中的下标
     */
    public int indexOf() {


        // Reads mSelector rather than an argument, and changes it on a hit. Returns the first
        // position with the same msg_id, or -1.
        int i=0;
        for (AssembleMessageInfo obj : this) {
            if (obj.getMessage().getMsg_id().equals(mSelector.getMessage().getMsg_id())) {
                mSelector.getMessage().setLocal_time(obj.getMessage().getLocal_time());
                mSelector.getMessage().setRow_Id(obj.getMessage().getRow_Id());
                mSelector.getMessage().setStatus(obj.getMessage().getStatus());
                return i;
            }
            i++;
        }
        return -1;
    }


    /**
     * 用于把服务器拉下来的数据添加到缓存中
     * @param c
     * @return
     */
    public boolean addAllorRepleace(List<AssembleMessageInfo> c){
        // Each item goes through addOrReplace, and refused items are skipped, so the true result
        // says nothing about how many were added.
        for (AssembleMessageInfo t:c) {
            addOrReplace(t);
        }
        return true;
    }

    /**
     * 用于从数据库拉到的数据添加到缓存中
     * 用于首页加载数据
     * @param c
     * @return
     */
    public boolean addAllFromHead(List<AssembleMessageInfo> c){
        for (AssembleMessageInfo t:c) {

            // Each item is inserted at index 0, which reverses the input in front of the existing
            // entries: [a, b, c] on top of [x] gives [c, b, a, x]. No id, conversation or database
            // check is made.
            add(0,t);
        }
        return true;
    }


}
