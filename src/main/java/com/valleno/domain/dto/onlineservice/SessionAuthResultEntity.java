package com.valleno.domain.dto.onlineservice;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

/**
 * 会话授权返回值
 */
public class SessionAuthResultEntity extends BaseResultEntity implements Serializable {
	/** 会话授权实体 */
	private SessionAuthEntity data;

	/**
	 * getData:获取 会话授权实体.
	 * 
	 * @return SessionAuthEntity 会话授权实体
	 */
	public SessionAuthEntity getData() {
		return data;
	}

	/**
	 * setData:设置 会话授权实体.
	 * 
	 * @param data
	 *            会话授权实体
	 */
	public void setData(SessionAuthEntity data) {
		// Stores the reference as given; null is accepted and replaces any earlier value.
		this.data = data;
	}
}
