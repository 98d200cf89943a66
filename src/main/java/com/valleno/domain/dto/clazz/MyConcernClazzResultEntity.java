/*
 * Extends BaseResultEntity with a list of LiveListEntity items and a request_id field of its own.
 */
package com.valleno.domain.dto.clazz;

import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.live.live2.LiveListEntity;

import java.util.List;

public class MyConcernClazzResultEntity extends BaseResultEntity {

	private List<LiveListEntity> data; // 直播列表
	private String request_id;

	public List<LiveListEntity> getData() {

		return data;
	}

	public void setData(List<LiveListEntity> data) {

		this.data = data;
	}

	@Override
    public String getRequest_id() {

		return request_id;
	}

	@Override
    public void setRequest_id(String request_id) {

		this.request_id = request_id;
	}

}
