/*
 * Wraps a list of ClazzChaptorEntity items with a numeric code, both readable and replaceable
 * through accessors.
 */
package com.valleno.domain.dto.clazz;

import java.io.Serializable;
import java.util.List;

public class ClazzChaptorListResultEntity implements Serializable {

	private static final long serialVersionUID = 168845797L;

	private List<ClazzChaptorEntity> data;
	private long code;

	public List<ClazzChaptorEntity> getData() {

		return data;
	}

	public void setData(List<ClazzChaptorEntity> data) {

		this.data = data;
	}

	public long getCode() {

		return code;
	}

	public void setCode(long code) {

		this.code = code;
	}

	public ClazzChaptorListResultEntity() {}

	public ClazzChaptorListResultEntity(List<ClazzChaptorEntity> data, long code) {

		super();
		this.data = data;
		this.code = code;
	}

	@Override
	public String toString() {

		// List.toString renders each element through its own toString. ClazzChaptorEntity defines
		// none, so items appear as class name and hash, and a null list prints as null.
		return "ClazzChaptorListResultEntity [data = " + data + ", code = " + code + "]";
	}

}
