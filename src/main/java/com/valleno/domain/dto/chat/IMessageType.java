/*
 * Numbers chat messages by kind and direction: received kinds use 1 to 5 and sent kinds 6 to 10,
 * each sent code being its received code plus 5, e.g. text 2 and 7.
 */
package com.valleno.domain.dto.chat;

/**
 * Im消息类型
 *
 */
public interface IMessageType {

	/**
	 * 对方信息-图片
	 */
	int From_IMAGE_TYPE = 1;
	/**
	 * 对方信息-文字
	 */
	int From_TEXT_TYPE = 2;
	/**
	 * 对方信息-emoji
	 */
	int From_EMOIJI_TYPE = 3;
	/**
	 * 对方信息-音频
	 */
	int From_Audio_TYPE = 4;

	int From_NOTIFICATION_TYPE = 5;

	/**
	 * 我发送-图片
	 */
	int Send_IMAGE_TYPE = 6;
	/**
	 * 我发送-文字
	 */
	int Send_TEXT_TYPE = 7;
	/**
	 * 我发送-emoji
	 */
	int Send_EMOIJI_TYPE = 8;
	/**
	 * 我发送-音频
	 */
	int Send_Audio_TYPE = 9;

	int Send_NOTIFICATION_TYPE = 10;

}
