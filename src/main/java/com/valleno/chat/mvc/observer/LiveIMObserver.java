/*
 * Callback contract for session auth outcome and pulled live detail lists, plus a notice carrying
 * text when no more messages exist.
 */
package com.valleno.chat.mvc.observer;

import com.valleno.domain.dto.chat.Message;

import java.util.List;

public interface LiveIMObserver {

	void onSessionAuthSuccess();

	void onSessionAuthFailed();

	void onPullLiveDetailSuccess(List<Message> list, boolean is);

	void onPullLiveDetailFailed(String tip);

	void onNoMoreMsg(String msg);
}
