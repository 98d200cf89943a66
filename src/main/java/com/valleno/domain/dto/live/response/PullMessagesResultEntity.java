/*
 * Adds a PullMessagesEntity payload to BaseResultEntity and declares Serializable without a
 * serialVersionUID, so the JVM computes one from the class shape.
 */
package com.valleno.domain.dto.live.response;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

/**
 *
 * 消息返回结果
 */
public class PullMessagesResultEntity extends BaseResultEntity implements Serializable{
	private PullMessagesEntity data;

	public PullMessagesEntity getData() {
		return data;
	}

	public void setData(PullMessagesEntity data) {
		this.data = data;
	}

}
