/*
 * Result wrapper whose data field holds a list of SessionAuthSelfResultEntity items, set either
 * through setData or through the one-argument constructor.
 */
package com.valleno.domain.dto.onlineservice;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 会话频道实体列表
 * 
 */
public class SessionAuthSelfResultListEntity extends BaseResultEntity implements Serializable {
	private static final long serialVersionUID = 1051557787L;

	private List<SessionAuthSelfResultEntity> data;

	public List<SessionAuthSelfResultEntity> getData() {
		return data;
	}

	public void setData(List<SessionAuthSelfResultEntity> data) {
		this.data = data;
	}

	public SessionAuthSelfResultListEntity() {
		super();
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show
	 * through getData.
	 */
	public SessionAuthSelfResultListEntity(List<SessionAuthSelfResultEntity> data) {
		super();
		this.data = data;
	}

	@Override
	public String toString() {
		return "SessionAuthSelfResultListEntity [data = " + data + "]";
	}
}
