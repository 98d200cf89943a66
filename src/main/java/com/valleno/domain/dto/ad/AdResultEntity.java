/*
 * Wraps a single AdEntity as the data payload of a result whose code, message and request id are
 * held by the inherited result base.
 */
package com.valleno.domain.dto.ad;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

public class AdResultEntity extends BaseResultEntity implements Serializable{
	private static final long serialVersionUID = 398914471L;


	private AdEntity data;

	

	public AdEntity getData() {
		return data;
	}

	public void setData(AdEntity data) {
		this.data = data;
	}

	public AdResultEntity() {
		super();
	}

	public AdResultEntity(AdEntity data, long code, String message, String request_id) {
		super();
		this.data = data;
		// Narrows the long code to int, so values beyond the int range wrap, e.g. 4294967297
		// becomes 1.
		setCode((int) code);
		setMessage(message);
		setRequest_id(request_id);
	}

	@Override
	public String toString() {
		return "AdResultEntity [data = " + data + ", code = " + super.getCode() + ", message = " + super.getMessage() + ", request_id = "
				+ super.getRequest_id() + "]";
	}

	
	
}
