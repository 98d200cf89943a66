/*
 * Wraps one WebliveMessageEntity as the data payload over the BaseResultEntity fields, with a
 * plain getter and setter and no default value.
 */
package com.valleno.domain.dto.live.response;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

/**
 * 获取weblive房间消息
 */
public class WebliveMessageResultEntity extends BaseResultEntity implements Serializable {

    private WebliveMessageEntity data;

    public WebliveMessageEntity getData() {
        return data;
    }

    public void setData(WebliveMessageEntity data) {
        this.data = data;
    }
}
