/*
 * Pairs a single ClazzChaptorEntity with a numeric code, like ClazzChaptorListResultEntity but for
 * one item.
 */
package com.valleno.domain.dto.clazz;

import java.io.Serializable;

public class ClazzChaptorResultEntity implements Serializable {

	private static final long serialVersionUID = 1064475432L;

	private ClazzChaptorEntity data;
	private long code;

	public ClazzChaptorEntity getData() {

		return data;
	}

	public void setData(ClazzChaptorEntity data) {

		this.data = data;
	}

	public long getCode() {

		return code;
	}

	public void setCode(long code) {

		this.code = code;
	}

	public ClazzChaptorResultEntity() {}

	public ClazzChaptorResultEntity(ClazzChaptorEntity data, long code) {

		super();
		this.data = data;
		this.code = code;
	}

	@Override
	public String toString() {

		// A null data prints as null; otherwise the chapter shows Object's default text, since
		// ClazzChaptorEntity does not override toString.
		return "ClazzChaptorResultEntity [data = " + data + ", code = " + code + "]";
	}

}
