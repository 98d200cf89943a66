/*
 * Adds a single LiveRoomDataEntity as the data payload on top of what BaseResultEntity carries;
 * getData returns null until setData runs.
 */
package com.valleno.domain.dto.live.response;

import com.valleno.domain.dto.BaseResultEntity;

/**
 * live room result entity
 *
 */
public class LiveRoomResultEntity extends BaseResultEntity{

    private LiveRoomDataEntity data;

    public LiveRoomDataEntity getData() {
        return data;
    }

    public void setData(LiveRoomDataEntity data) {
        this.data = data;
    }
}
