/*
 * Holds one message record as fourteen String fields, built either empty and filled through
 * setters or all at once through the full constructor. No field is checked or converted, so ids
 * and msg_timestamp stay text and any field may be null. It is Serializable with a fixed
 * serialVersionUID, and toString prints every field by name, so a logged instance shows the whole
 * record.
 */
package com.valleno.common.nniu.domain.office;

import java.io.Serializable;

public class HainaMessage implements Serializable{
	/**
	 * Fixed by hand, so serialized instances stay loadable while the field set stays compatible;
	 * changing this number makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1806901475L;

	private String msg_id_server;
	
	private String ext;
	
	private String to;
	
	private String t_members;
	
	private String msg_type;
	
	private String from_device_id;
	
	private String body;
	
	private String from_client_type;
	
	/**
	 * Kept with its leading underscore; the accessors are get_id and set_id, so a getter-based
	 * mapper derives the name _id, matching the field.
	 */
	private String _id;
	
	private String msg_id_client;
	
	private String from_account;
	
	/**
	 * Held as a String, so sorting or time arithmetic on it needs the caller to parse it first.
	 */
	private String msg_timestamp;
	
	private String attach;
	
	private String from_nick;

	public String getMsg_id_server() {
		return msg_id_server;
	}

	public void setMsg_id_server(String msg_id_server) {
		this.msg_id_server = msg_id_server;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getT_members() {
		return t_members;
	}

	public void setT_members(String t_members) {
		this.t_members = t_members;
	}

	public String getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}

	public String getFrom_device_id() {
		return from_device_id;
	}

	public void setFrom_device_id(String from_device_id) {
		this.from_device_id = from_device_id;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getFrom_client_type() {
		return from_client_type;
	}

	public void setFrom_client_type(String from_client_type) {
		this.from_client_type = from_client_type;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getMsg_id_client() {
		return msg_id_client;
	}

	public void setMsg_id_client(String msg_id_client) {
		this.msg_id_client = msg_id_client;
	}

	public String getFrom_account() {
		return from_account;
	}

	public void setFrom_account(String from_account) {
		this.from_account = from_account;
	}

	public String getMsg_timestamp() {
		return msg_timestamp;
	}

	public void setMsg_timestamp(String msg_timestamp) {
		this.msg_timestamp = msg_timestamp;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public String getFrom_nick() {
		return from_nick;
	}

	public void setFrom_nick(String from_nick) {
		this.from_nick = from_nick;
	}

	/**
	 * Lets an instance be built empty and filled through setters; once the full constructor is
	 * declared, Java no longer supplies a no-argument constructor on its own.
	 */
	public HainaMessage() {
		super();
	}

	/**
	 * Arguments follow the field declaration order; since all fourteen are Strings, swapped
	 * arguments still compile, so callers must keep this exact order.
	 */
	public HainaMessage(String msg_id_server, String ext, String to,
			String t_members, String msg_type, String from_device_id,
			String body, String from_client_type, String _id,
			String msg_id_client, String from_account, String msg_timestamp,
			String attach, String from_nick) {
		super();
		this.msg_id_server = msg_id_server;
		this.ext = ext;
		this.to = to;
		this.t_members = t_members;
		this.msg_type = msg_type;
		this.from_device_id = from_device_id;
		this.body = body;
		this.from_client_type = from_client_type;
		this._id = _id;
		this.msg_id_client = msg_id_client;
		this.from_account = from_account;
		this.msg_timestamp = msg_timestamp;
		this.attach = attach;
		this.from_nick = from_nick;
	}

	@Override
	public String toString() {
		// String concatenation prints an unset field as the text null rather than throwing.
		return "HainaMessage [msg_id_server = " + msg_id_server + ", ext = " + ext
				+ ", to = " + to + ", t_members = " + t_members
				+ ", msg_type = " + msg_type + ", from_device_id = "
				+ from_device_id + ", body = " + body
				+ ", from_client_type = " + from_client_type + ", _id = " + _id
				+ ", msg_id_client = " + msg_id_client + ", from_account = "
				+ from_account + ", msg_timestamp = " + msg_timestamp
				+ ", attach = " + attach + ", from_nick = " + from_nick + "]";
	}

}
