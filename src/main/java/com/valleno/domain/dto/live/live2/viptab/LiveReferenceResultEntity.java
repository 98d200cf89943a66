/*
 * Carries a list of LiveReferenceEntity as answer data, the same element type as the report list
 * of OfficialLiveDataEntity, and the list is null until set.
 */
package com.valleno.domain.dto.live.live2.viptab;

import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.live.live2.LiveReferenceEntity;

import java.io.Serializable;
import java.util.List;

public class LiveReferenceResultEntity extends BaseResultEntity implements Serializable {
    private List<LiveReferenceEntity> data;

    public List<LiveReferenceEntity> getData() {
        return data;
    }

    public void setData(List<LiveReferenceEntity> data) {
        this.data = data;
    }
}
