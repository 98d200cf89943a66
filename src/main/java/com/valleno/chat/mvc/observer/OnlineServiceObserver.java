/*
 * Callback contract for an online service session: connection state, session auth, sending text,
 * pulls by guid, recent messages with a no-more flag, and message pulls, each with a success and
 * an error variant.
 */
package com.valleno.chat.mvc.observer;

import com.valleno.domain.dto.chat.Message;
import com.valleno.domain.dto.live.response.PullMessagesResultEntity;
import com.valleno.domain.dto.onlineservice.SessionAuthResultEntity;

import java.util.List;

public interface OnlineServiceObserver {


	void onConnectedSuccess();

	void onConnectedFailed();

	void onSubscriber();

	void onConnectError();

	void onSessionAuthSuccess(SessionAuthResultEntity resultEntity);

	void onSessionAuthFailed(String errorMsg);

	void onSendTextSuccess(PullMessagesResultEntity entity , Message message);

	void onSendTextFailed(String errorMsg);

	void onPullLiveMessageByGuid(PullMessagesResultEntity entity);

	/**
	 * Shares its name with the overload above and differs only by parameter type, so a call with a
	 * bare null literal is ambiguous and will not compile without a cast.
	 */
	void onPullLiveMessageByGuid(String errorMsg);

	void onGetRecentyMsgSuccess(List<Message> messages , boolean hasNoMoreData);

	void onGetRecentyMsgFailed(String errorMsg);

	void onPullMessagesSuccess(PullMessagesResultEntity entity);

	void onPullMessagesFailed(String errorMsg);

}
