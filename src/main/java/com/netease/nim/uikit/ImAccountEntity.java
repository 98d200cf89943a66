/*
 * Serializable holder for an IM account id and its token, with getters, setters, a no-argument
 * constructor and a two-argument constructor; toString prints both fields.
 */
package com.netease.nim.uikit;

import java.io.Serializable;

public class ImAccountEntity implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1396909068L;
	
	/**账户id*/
	private String acc_id;

	/**账户token*/
	private String token;

	public String getAcc_id() {
		return acc_id;
	}

	public void setAcc_id(String acc_id) {
		this.acc_id = acc_id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public ImAccountEntity() {
		super();
	}

	public ImAccountEntity(String acc_id, String token) {
		this.acc_id = acc_id;
		this.token = token;
	}

	@Override
	public String toString() {
		return "ImAccountEntity [acc_id = "+acc_id+", token = "+token+"]";
	}

}
