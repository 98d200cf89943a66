/*
 * Message list that removes duplicates by msg_id on every add. A message whose id is already
 * present replaces that entry in place, a new one is appended, and one without an id is refused.
 * contains and indexOf are overridden to match by msg_id for both message objects and id strings,
 * so the list operations built on them treat messages with the same id as equal. The
 * CopyOnWriteArrayList base makes each iteration run over a snapshot taken when it starts.
 */
package com.valleno.chat.util;

import android.text.TextUtils;

import com.valleno.chat.domain.dto.AssembleMessageInfo;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IM用
 *         重写add add方法自动进行去重添加缓存
 */
@SuppressWarnings("serial")
public class LiveMsgCache extends CopyOnWriteArrayList<AssembleMessageInfo> implements List<AssembleMessageInfo>,
        RandomAccess, Cloneable, Serializable {
    /**
     * Set to the message passed to add on an empty list, and to any message object passed to
     * indexOf.
     */
    public AssembleMessageInfo mSelector;

    @Override
    public boolean add(AssembleMessageInfo t) {


        if (TextUtils.isEmpty(t.getMessage().getMsg_id())){
            return false;
        }else{
            if (this.isEmpty()){
                mSelector =t;
                return true && super.add(t);
            }else{
                // On a match, indexOf also copies a nonzero local_time from the cached entry onto
                // t before set replaces the entry, so the incoming copy keeps the local value.
                int i=indexOf(t);
                if (i!=-1){
                    //在缓存中存在
                    set(i,t);
                    return true;
                }else{
                    return true && super.add(t);
                }
            }
        }
    }

    /**
     * 判断是否已经在缓存中
     */
    @Override
    public boolean contains(Object o) {
        if (o instanceof AssembleMessageInfo){
            Iterator<AssembleMessageInfo> iterator = iterator();
            while (iterator.hasNext()) {
                AssembleMessageInfo obj = iterator.next();
                if (obj.getMessage().getMsg_id().equals(((AssembleMessageInfo) o).getMessage().getMsg_id())) {
                    return true;
                }
            }
            // When no id matches, the check falls back to element equality.
            return super.contains(o);
        }else if (o instanceof String){
            Iterator<AssembleMessageInfo> iterator = iterator();
            while (iterator.hasNext()) {
                AssembleMessageInfo obj = iterator.next();
                if (obj.getMessage().getMsg_id().equals(o)) {
                    return true;
                }
            }
            return super.contains(o);
        }else{
            return super.contains(o);
        }
    }

    /**
     * 判断消息在缓存中的下标
     */
    @Override
    public int indexOf(Object object) {
        if (object instanceof AssembleMessageInfo){
            mSelector=(AssembleMessageInfo) object;
            int i=0;
            for (AssembleMessageInfo obj : this) {
                if (obj.getMessage().getMsg_id().equals(((AssembleMessageInfo) object).getMessage().getMsg_id())) {
                    // Only a nonzero local_time is carried over; an entry holding 0 leaves the
                    // incoming value as it is.
                    if (get(i).getMessage().getLocal_time()!=0){
                        //加入local time  位本地消息的rowId标识
                        ((AssembleMessageInfo) object).getMessage().setLocal_time(get(i).getMessage().getLocal_time());
                    }
                    return i;
                }
                i++;
            }
            return -1;
        }else if (object instanceof String){
            int i=0;
            for (AssembleMessageInfo obj : this) {
                if (obj.getMessage().getMsg_id().equals((String) object)) {
                    return i;
                }
                i++;
            }
            return -1;
        }else{
            return -1;
        }
    }



    @Override
    public boolean addAll(Collection<? extends AssembleMessageInfo> c) {
        // Routed through add, so a batch gets the same duplicate handling. Returns true even when
        // items are refused or only replace entries.
        for (AssembleMessageInfo t:c ) {
            add(t);
        }
        return true;
    }

    /**
     * 用于把服务器拉下来的数据添加到缓存中
     * @param c
     * @return
     */
    public boolean addAllorRepleace(List<AssembleMessageInfo> c){
        for (AssembleMessageInfo t:c ) {
            add(t);
        }
        return true;
    }


}
