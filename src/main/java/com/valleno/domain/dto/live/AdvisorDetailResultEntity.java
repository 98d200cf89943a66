/*
 * Wraps one RecLiveBean, a live room with its last message, as the data of a BaseResultEntity
 * answer.
 */
package com.valleno.domain.dto.live;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

public class AdvisorDetailResultEntity extends BaseResultEntity implements Serializable {
    private RecLiveBean data;

    public RecLiveBean getData() {
        return data;
    }

    public void setData(RecLiveBean data) {
        this.data = data;
    }
}
