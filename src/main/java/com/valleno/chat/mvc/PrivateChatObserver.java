/*
 * Callbacks for private chat: one for a changed list of chat entities, and three for the outcomes
 * of receiving and sending a text message.
 */
package com.valleno.chat.mvc;

import com.valleno.chat.domain.dto.ChatEntity;

import java.util.List;

public interface PrivateChatObserver {
    void onChatDataChanged(List<ChatEntity> list);

    void onReceiveTextMsgSuccess(String result);
    void onSendTextMsgSuccess();
    void onSendTextMsgFailed(String errorMsg);
}
