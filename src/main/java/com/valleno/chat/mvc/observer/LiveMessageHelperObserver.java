/*
 * Callback contract for assembled message results: two overloads of onAssembleMessagesSuccess, one
 * with status, stamp and no-more flags and one with hasMore, plus single-message and database
 * callbacks.
 */
package com.valleno.chat.mvc.observer;

import com.valleno.chat.domain.dto.AssembleMessageInfo;

import java.util.List;

public interface LiveMessageHelperObserver {

    /**
     * 设置拉取消息成功
     */
    void onAssembleMessagesSuccess(boolean isSuccess , boolean noMoreMsg , String stamp , List<AssembleMessageInfo> list);

    void onAssembleMessageSuccess(AssembleMessageInfo message);

    void onAssembleMessagesSuccess(List<AssembleMessageInfo> list, boolean hasMore);

    /**
     * 封装从数据库中获取的消息
     */
    void onAssembleDBMessagesSuccess(List<AssembleMessageInfo> list);
}
