/*
 * Wraps one AttachmentEntity as the data payload of a result carrying the inherited code, message
 * and request id.
 */
package com.valleno.domain.dto.attachment;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

public class AttachmentResultEntity extends BaseResultEntity implements Serializable {

	private AttachmentEntity data;

	public AttachmentEntity getData() {
		return data;
	}

	public void setData(AttachmentEntity data) {
		this.data = data;
	}
}
