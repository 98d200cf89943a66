/*
 * Carries a list of CourseListData as the data part of a BaseResultEntity answer.
 */
package com.valleno.domain.dto.clazz;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;
import java.util.List;

public class CourseListResultEntity extends BaseResultEntity implements Serializable {
    /**
     * Null until set, which callers must tell apart from an empty list.
     */
    private List<CourseListData> data;

    public List<CourseListData> getData() {
        return data;
    }

    public void setData(List<CourseListData> data) {
        this.data = data;
    }
}
