package com.brirovo.trade.net.common;

/**
 * One gateway answer as handed to a {@link NetCallBack}: the code and text of the answer's
 * header, the header itself and the ANS_COMM_DATA rows, both as JSON text.
 */
public class Result {
	private String msgCode;
	private String msgText;
	private String hdrContent;
	private String content;

	public String getMsgCode() {
		return msgCode;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	public String getMsgText() {
		return msgText;
	}

	public void setMsgText(String msgText) {
		this.msgText = msgText;
	}

	public String getHdrContent() {
		return hdrContent;
	}

	public void setHdrContent(String hdrContent) {
		this.hdrContent = hdrContent;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
