/*
 * Callback contract for assembled messages, delivering a full list, a single message, or a list
 * built from database records.
 */
package com.valleno.chat.mvc.observer;

import com.valleno.chat.domain.dto.AssembleMessageInfo;

import java.util.List;

public interface MessageHelperObserver {

    /**
     * 齐全了数据
     */
    void onAssembleMessagesSuccess(List<AssembleMessageInfo> list);

    void onAssembleMessageSuccess(AssembleMessageInfo message);

    /**
     * 封装从数据库中获取的消息
     */
    void onAssembleDBMessagesSuccess(List<AssembleMessageInfo> list);
}
