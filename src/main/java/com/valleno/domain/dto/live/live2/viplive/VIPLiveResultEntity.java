/*
 * Wraps one VIPLiveDataEntity as the data of a BaseResultEntity answer; data is null until set.
 */
package com.valleno.domain.dto.live.live2.viplive;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

public class VIPLiveResultEntity extends BaseResultEntity implements Serializable {
    private VIPLiveDataEntity data;

    public VIPLiveDataEntity getData() {
        return data;
    }

    public void setData(VIPLiveDataEntity data) {
        this.data = data;
    }
}
