/*
 * Callback contract for a chat session: connection state, auth, sending text, uploading records
 * and images, room lookup by number, recent messages and several kinds of live message pulls. Most
 * operations have a success and a failure method, and failures carry a text message or nothing.
 */
package com.valleno.chat.mvc.observer;

import com.valleno.domain.dto.chat.Message;
import com.valleno.domain.dto.live.LiveMsgResultEntity;
import com.valleno.domain.dto.live.response.LiveRoomResultEntity;
import com.valleno.domain.dto.live.response.MessagesResultEntity;
import com.valleno.domain.dto.live.response.PullMessagesResultEntity;
import com.valleno.domain.dto.live.response.WebliveAuthResultEntity;

import java.util.List;

public interface ChatObserver {


	void onConnectedSuccess();

	void onConnectedFailed();

	void onSubscriber();

	void onConnectError();

	void onAuthSuccess(WebliveAuthResultEntity webliveAuthResultEntity);

	void onAuthFailed(String errorMsg);

	void onSendTextSuccess(MessagesResultEntity messagesResultEntity);

	void onSendTextFailed(String errorMsg);

	void onUploadRecordFileSuccess();

	void onUploadRecordFileFailed();

	void onUploadSingleImageSuccess();

	void onUploadSingleImageFailed();

	void onGetWebLiveRoomByRoomNumberSuccess(LiveRoomResultEntity entity);

	void onGetWebLiveRoomByRoomNumberFailed();

	void onGetRecentyMsgSuccess(List<Message> messages);

	/**
	 * The int and hasMore arguments are handed through as given; hasMore is a flag and carries no
	 * count.
	 */
	void onPullLiveMsgsSuccess(PullMessagesResultEntity entity, int type, boolean hasMore);

	void onPullLiveMsgsFailed(String errorMsg);

	void onPullLiveMessageByGuidSuccess(PullMessagesResultEntity entity, boolean hadNoMoreData);

	void onPullLiveMessageByGuidFailed(String errorMsg);

	/**
	 * 获取历史直播成功的信息
	 * @param isPullToRefresh 用于判断是上拉加载还是下拉刷新
	 * @param entity LiveMsgResultEntity 直播数据
	 * @param hasMore 是否还有更多数据
	 */
	void onFetchLiveMsgSuccess(LiveMsgResultEntity entity, int isPullToRefresh, boolean hasMore);

	void onFetchLiveMsgFailed(String errorMsg);

}
