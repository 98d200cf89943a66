/*
 * Adds a list of PullMessageEntity to BaseResultEntity's fields. getData returns the stored list
 * itself, not a copy, so changes a caller makes show in the entity.
 */
package com.valleno.chat.domain.dto;

import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.live.response.PullMessageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 拉取消息返回的结果
 */

public class PullMsgsResultEntity extends BaseResultEntity implements Serializable {

    private List<PullMessageEntity> data;

    public List<PullMessageEntity> getData() {
        return data;
    }

    public void setData(List<PullMessageEntity> data) {
        this.data = data;
    }
}
