/*
 * Wraps a LiveListDataEntity as the data of a BaseResultEntity answer; data is null until set.
 */
package com.valleno.domain.dto.live.live2;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

public class LiveListResultEntity extends BaseResultEntity implements Serializable {
    private LiveListDataEntity data;

    public LiveListDataEntity getData() {
        return data;
    }

    public void setData(LiveListDataEntity data) {
        this.data = data;
    }
}
