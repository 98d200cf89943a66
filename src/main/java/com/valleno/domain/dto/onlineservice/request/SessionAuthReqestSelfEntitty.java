/*
 * Request payload pairing a key and socket_id with a list of Channel objects; unlike the other
 * session auth request entity, it does not implement Serializable, and the channel list is stored
 * by reference.
 */
package com.valleno.domain.dto.onlineservice.request;

import com.valleno.domain.dto.live.request.Channel;

import java.util.List;

public class SessionAuthReqestSelfEntitty {
	/**
	 * 金钥
	 */
	private String acc_key;
	private List<Channel> channels;
	private String socket_id;
	public List<Channel> getChannels() {
		return channels;
	}
	public void setChannels(List<Channel> channels) {
		this.channels = channels;
	}
	public String getAcc_key() {
		return acc_key;
	}
	public void setAcc_key(String acc_key) {
		this.acc_key = acc_key;
	}
	public String getSocket_id() {
		return socket_id;
	}
	public void setSocket_id(String socket_id) {
		this.socket_id = socket_id;
	}
	
}
