/*
 * Adds one MessagesEntity payload to the BaseResultEntity fields; data has package access and is
 * null until set.
 */
package com.valleno.domain.dto.live.response;

import com.valleno.domain.dto.BaseResultEntity;

/**
 * 
 * 消息返回结果
 */
public class MessagesResultEntity extends BaseResultEntity{
	MessagesEntity data;

	public MessagesEntity getData() {
		return data;
	}

	public void setData(MessagesEntity data) {
		this.data = data;
	}
}
