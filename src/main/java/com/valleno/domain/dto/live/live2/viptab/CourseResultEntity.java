/*
 * Wraps one CourseDataEntity as the data of a BaseResultEntity answer, and data stays null if
 * never set.
 */
package com.valleno.domain.dto.live.live2.viptab;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

public class CourseResultEntity extends BaseResultEntity implements Serializable {
    private CourseDataEntity data;

    public CourseDataEntity getData() {
        return data;
    }

    public void setData(CourseDataEntity data) {
        this.data = data;
    }
}
