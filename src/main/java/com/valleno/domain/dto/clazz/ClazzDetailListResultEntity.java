/*
 * Wraps one ClazzDetailListEntity with a numeric code using plain accessors.
 */
package com.valleno.domain.dto.clazz;

import java.io.Serializable;

/**
 * 课程详情课程列表
 */
public class ClazzDetailListResultEntity implements Serializable {

	private static final long serialVersionUID = 369184521L;

	private ClazzDetailListEntity data; // 课程列表数据
	private long code; // 状态码

	public ClazzDetailListEntity getData() {

		return data;
	}

	public void setData(ClazzDetailListEntity data) {

		this.data = data;
	}

	public long getCode() {

		return code;
	}

	public void setCode(long code) {

		this.code = code;
	}

	public ClazzDetailListResultEntity() {}

	public ClazzDetailListResultEntity(ClazzDetailListEntity data, long code) {

		super();
		this.data = data;
		this.code = code;
	}

	@Override
	public String toString() {

		// The nested data prints through ClazzDetailListEntity.toString, which shows both lesson
		// lists.
		return "ClazzDetailListResultEntity [data = " + data + ", code = " + code + "]";
	}

}
