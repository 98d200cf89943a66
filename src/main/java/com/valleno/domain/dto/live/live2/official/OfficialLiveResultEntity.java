/*
 * Wraps one OfficialLiveDataEntity as the data of a BaseResultEntity answer; data is null until
 * the answer supplies it.
 */
package com.valleno.domain.dto.live.live2.official;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

public class OfficialLiveResultEntity extends BaseResultEntity implements Serializable {
    private OfficialLiveDataEntity data;

    public OfficialLiveDataEntity getData() {
        return data;
    }

    public void setData(OfficialLiveDataEntity data) {
        this.data = data;
    }
}
