/*
 * Result wrapper whose data field carries a list of SessionEntity items, returned as the same list
 * reference that setData received.
 */
package com.valleno.domain.dto.onlineservice.request;

import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.onlineservice.SessionEntity;

import java.io.Serializable;
import java.util.List;

public class SessionListResultList extends BaseResultEntity implements Serializable {
	private List<SessionEntity> data;

	public List<SessionEntity> getData() {
		return data;
	}
	
	public void setData(List<SessionEntity> data) {
		this.data = data;
	}

}
