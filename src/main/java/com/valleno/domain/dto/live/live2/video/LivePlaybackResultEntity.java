/*
 * Wraps one LivePlaybackDataEntity as the data of a BaseResultEntity answer, and data is left null
 * when not set.
 */
package com.valleno.domain.dto.live.live2.video;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

public class LivePlaybackResultEntity extends BaseResultEntity implements Serializable {
    private LivePlaybackDataEntity data;

    public LivePlaybackDataEntity getData() {
        return data;
    }

    public void setData(LivePlaybackDataEntity data) {
        this.data = data;
    }
}
