/*
 * Describes one entry in a recent-conversation list: the conversation id, its last message text,
 * the unread value, a type code and a free-form ext string.
 */
package com.valleno.domain.dto.chat;

public class RecentConversation {
	private long convsersationid;
	private String lastMessage;
	/**
	 * The unread value is kept as a String, not a number, so callers must parse it before
	 * counting.
	 */
	private String unread;
	private int conversation_type;
	private String ext;

	/**
	 * Parameters follow field order, so the full constructor and the getters line up one to one.
	 */
	public RecentConversation(long convsersationid, String lastMessage, String unread, int conversation_type,
			String ext) {
		super();
		this.convsersationid = convsersationid;
		this.lastMessage = lastMessage;
		this.unread = unread;
		this.conversation_type = conversation_type;
		this.ext = ext;
	}

	public RecentConversation() {
		super();
	}

	public long getConvsersationid() {
		return convsersationid;
	}

	public void setConvsersationid(long convsersationid) {
		this.convsersationid = convsersationid;
	}

	public String getLastMessage() {
		return lastMessage;
	}

	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}

	public String getUnread() {
		return unread;
	}

	public void setUnread(String unread) {
		this.unread = unread;
	}

	public int getConversation_type() {
		return conversation_type;
	}

	public void setConversation_type(int conversation_type) {
		this.conversation_type = conversation_type;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

}
