/*
 * Wraps a list of ClazzCommonEntity records with a numeric code through plain accessors.
 */
package com.valleno.domain.dto.clazz;

import java.io.Serializable;
import java.util.List;

public class ClazzCommonListResultEntity implements Serializable {

	private static final long serialVersionUID = 696499590L;

	private List<ClazzCommonEntity> data;
	private long code;

	public List<ClazzCommonEntity> getData() {

		return data;
	}

	public void setData(List<ClazzCommonEntity> data) {

		this.data = data;
	}

	public long getCode() {

		return code;
	}

	public void setCode(long code) {

		this.code = code;
	}

	public ClazzCommonListResultEntity() {}

	public ClazzCommonListResultEntity(List<ClazzCommonEntity> data, long code) {

		super();
		this.data = data;
		this.code = code;
	}

	@Override
	public String toString() {

		// Each list element prints through ClazzCommonEntity.toString, which shows every field of
		// every record; a null list prints as null.
		return "ClazzCommonListResultEntity [data = " + data + ", code = " + code + "]";
	}

}
