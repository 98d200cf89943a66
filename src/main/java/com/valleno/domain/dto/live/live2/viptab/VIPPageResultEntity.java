/*
 * Wraps one VIPPageDataEntity as the data of a BaseResultEntity answer, and data is null until
 * set.
 */
package com.valleno.domain.dto.live.live2.viptab;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

public class VIPPageResultEntity extends BaseResultEntity implements Serializable {
    private VIPPageDataEntity data;

    public VIPPageDataEntity getData() {
        return data;
    }

    public void setData(VIPPageDataEntity data) {
        this.data = data;
    }
}
