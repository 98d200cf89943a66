package com.brirovo.trade.net.entity;

/**
 * 原始的Response
 *
 * 文件名称：RawResponse.java
 */
public class RawResponse {
	/**
	 * 文本内容
	 */
	private String text;

	/**
	 * @return the text
	 */
	public String getText() {
		// May be null; parseHeader then returns null.
		return text;
	}

	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

}
