/*
 * Holds a response header's code and message text, with a debugging string showing both.
 */
package com.brirovo.trade.net.entity;

/**
 * 请求有返回值时的公共返回类
 *
 * 文件名称：CommonEntity.java
 */

public class CommonEntity {
	/**
	 * 返回码
	 */
	public String msgCode;
	/**
	 * 返回的文本消息
	 */
	public String msgText;

	@Override
	public String toString() {
		return "CommonEntity [MSG_CODE=" + msgCode + ", MSG_TEXT=" + msgText
				+ "]";
	}
	
}
