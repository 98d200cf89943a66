/*
 * Carries one PullMessageEntity as its data payload on top of the BaseResultEntity fields; getData
 * returns null until setData runs.
 */
package com.valleno.domain.dto.live.response;

import com.valleno.domain.dto.BaseResultEntity;

/**
 *
 *拉取消息
 */
public class PullMessageResultEntity extends BaseResultEntity {
    private PullMessageEntity data;

    public PullMessageEntity getData() {
        return data;
    }

    public void setData(PullMessageEntity data) {
        this.data = data;
    }
}
